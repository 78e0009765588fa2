/*
 * Tabbed editor for one published trigger, with a trigger tab and a statements tab. The underlying
 * trigger is also shown in a nested TabbedTriggerPanel, whose primary tabs appear as secondary
 * tabs of the OK/Cancel panel. The edits flag is kept in step with the trigger tab. ok() saves the
 * trigger and adds it to its publication, then reloads both tabs. cancel() marks the trigger
 * deleted and removes it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTriggerEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.ec;
import c8e.cc._a;
import c8e.cc.PublishedTrigger;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedPubTriggerPanel extends TabbedPubEditPanel implements ec {
	
	PubTriggerEditPanel pubTriggerEditPanel = new PubTriggerEditPanel();
	TabbedTriggerPanel tabbedTriggerPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	public TabbedPubTriggerPanel() {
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
		addTab(p_.getTextMessage("CV_PubliTrigg"), pubTriggerEditPanel);
		addTab(p_.getTextMessage("CV_Sql_775"), statementsEditPanel);
		// The nested panel exists only after postInit, so setPubTrigger must be called after
		// construction.
		tabbedTriggerPanel = new TabbedTriggerPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedTriggerPanel.tabbedOkCancelPanel.primaryTabs);
	}
	
	public void setPubTrigger(PublishedTrigger trig) {
		if (trig == null)
			return;
		pubTriggerEditPanel.setPubTrigger(trig);
		// The secondary panel edits the trigger that this published trigger wraps, not the
		// published trigger itself.
		tabbedTriggerPanel.setTrigger(trig.getTrigger());
		statementsEditPanel.setDomain(trig);
		// A newly added trigger opens with edits on.
		setEdits(trig.isAdded());
	}

	public PublishedTrigger getPubTrigger() {
		return pubTriggerEditPanel.getPubTrigger();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getTriggerWithMenu(this);
	}
	
	public void newPubTrigger() {
		getVisualDatabasePanel().newPubTrigger();
	}
	
	public void deletePubTrigger() {
		getVisualDatabasePanel().deletePubTrigger();
	}
	
	public _a getToolBarDomain() {
		return getPubTrigger();
	}
	
	public void toolBarDelete() {
		deletePubTrigger();
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubTriggerEditPanel.setEdits(edits);
	}
	
	public boolean hasEdits() {
		if (getPubTrigger() != null && getPubTrigger().isNotAdded())
			setEdits(false);
		return edits;	
	}
	
	public void cancel() {
		setEdits(false);
		getPubTrigger().setStatusDeleted();
		getVisualDatabasePanel().deletePubTriggerFromUI();
	}
	
	public boolean ok() {
		if (save()) {
			setEdits(false);
			statementsEditPanel.setDomain(getPubTrigger());
			pubTriggerEditPanel.setPubTrigger(getPubTrigger());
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
			// The trigger is saved first. If saveDomain throws, it is never added to the
			// publication and edits stay as they were.
			getDomainConnection().saveDomain(getPubTrigger());
			getPubTrigger().addToPublication();	
			setEdits(false);
			return true;
		} catch (Exception e) {
			new l(getFrame(), e);
		}
		return false;
	}
}
