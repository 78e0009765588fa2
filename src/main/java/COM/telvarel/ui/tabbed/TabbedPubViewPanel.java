/*
 * Tabbed editor for one published view, with a view tab and a statements tab. The edits flag is
 * kept in step with the view tab. ok() saves the view and adds it to its publication, then clears
 * the view's cached columns and reloads both tabs. cancel() marks the view deleted and removes it
 * from the UI. Toolbar requests to create or delete go to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubViewEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.n_;
import c8e.cc._a;
import c8e.cc.g_;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedPubViewPanel extends TabbedPubEditPanel implements n_ {

	PubViewEditPanel pubViewEditPanel = new PubViewEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	public TabbedPubViewPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}
	
	public void postInit() {
		addTab(p_.getTextMessage("CV_PublView"), pubViewEditPanel);	
		addTab(p_.getTextMessage("CV_Sql_785"), statementsEditPanel);	
	}
	
	public void setPubView(g_ view) {
		pubViewEditPanel.setPubView(view);
		statementsEditPanel.setDomain(view);
		// A newly added view opens with edits on, and an existing one with edits off.
		setEdits(view.isAdded());
	}
	
	public g_ getPubView() {
		return pubViewEditPanel.getPubView();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getViewWithMenu(this);
	}
	
	public void newPubView() {
		getVisualDatabasePanel().newPubView();
	}
	
	public void deletePubView() {
		getVisualDatabasePanel().deletePubView();
	}
	
	public _a getToolBarDomain() {
		return getPubView();
	}
	
	public void toolBarDelete() {
		deletePubView();
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubViewEditPanel.setEdits(edits);
	}
	
	public boolean hasEdits() {
		// A not-added view forces edits off before the flag is read.
		if (getPubView() != null && getPubView().isNotAdded())
			setEdits(false);
		return edits;	
	}
		
	public void cancel() {
		setEdits(false);
		getPubView().setStatusDeleted();
		getVisualDatabasePanel().deletePubViewFromUI();
	}
	
	public boolean ok() {
		if (save()) {
			setEdits(false);
			// Cached columns are cleared after a successful save and before the two tabs reload
			// from the view.
			getPubView().clearCachedColumns();
			statementsEditPanel.setDomain(getPubView());
			pubViewEditPanel.setPubView(getPubView());
			return true;
		} else {
			// A failed save keeps edits on so the user can retry.
			setEdits(true);
			return false;
		}
	}
	
	public boolean save() {
		return saveToDisk();
	}
	
	public boolean saveToDisk() {
		try {
			// If the save throws, the view is not added to the publication, and the method returns
			// false after passing the exception to l.
			getDomainConnection().saveDomain(getPubView());
			getPubView().addToPublication();	
			setEdits(false);
			return true;
		} catch (Exception e) {
			new l(getFrame(), e);
		}
		return false;
	}
}
