/*
 * Edits one published alias through two tabs: the alias editor and an SQL statements view. The
 * tabs of a TabbedAliasPanel are linked into the OK/Cancel panel as secondary tabs. setPubAlias
 * loads the object into both tabs and the alias panel, and turns edit mode on when the object
 * reports isAdded. ok calls save, which stores the object through the domain connection and then
 * adds it to its publication. On success the tabs are reloaded; on failure edit mode stays on.
 * cancel marks the object deleted and has the visual database panel remove it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubAliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.PubAliasMenuReceiver;
import c8e.cc._a;
import c8e.cc.f;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

/**
 * Used to edit a PubAlias
 */
public class TabbedPubAliasPanel extends TabbedPubEditPanel implements PubAliasMenuReceiver {

	PubAliasEditPanel pubAliasEditPanel = new PubAliasEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	/**
	 * Created in postInit rather than at field initialisation; setPubAlias calls it without a null
	 * check.
	 */
	TabbedAliasPanel tabbedAliasPanel;

	public TabbedPubAliasPanel() {
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		super.jbInit();
	}
	public void postInit() {
		addTab(p_.getTextMessage("CV_PublAlia_741"), pubAliasEditPanel);
		addTab(p_.getTextMessage("CV_Sql_743"), statementsEditPanel);

		tabbedAliasPanel = new TabbedAliasPanel(null, null);
		// Links the alias panel's primary tabs into this panel's OK/Cancel panel as secondary
		// tabs.
		getOkCancelPanel().setSecondaryTabs(tabbedAliasPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubAlias(f pubAlias) {
		// A null alias is ignored, and the panel keeps showing what it had before.
		if (pubAlias == null) return;
		pubAliasEditPanel.setPubAlias(pubAlias);
  	statementsEditPanel.setDomain(pubAlias);
		tabbedAliasPanel.setAlias(pubAlias.getAlias());
		setEdits(pubAlias.isAdded());
 	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getAliasWithMenu(this);
	}
	public void newPubAlias() {
		getVisualDatabasePanel().newPubAlias();
	}
	public void deletePubAlias() {
		getVisualDatabasePanel().deletePubAlias();
	}
	public _a getToolBarDomain() {
		return getPubAlias();
	}
	public void toolBarDelete() {
		deletePubAlias();
	}
	public f getPubAlias() {
		return pubAliasEditPanel.getPubAlias();
	}
	public void setEdits(boolean onOff) {
		super.setEdits(onOff);
		pubAliasEditPanel.setEdits(onOff);
	}
	public boolean hasEdits() {
		// A pub alias that is not added forces edit mode off before the edits flag is reported;
		// otherwise the flag is returned unchanged.
		if (getPubAlias() != null && getPubAlias().isNotAdded()) setEdits(false);
		return edits;
	}
	public void cancel() {
	 	setEdits(false);
		// getPubAlias must be non-null here. The status is set to deleted before the visual
		// database panel removes the alias from the UI.
		getPubAlias().setStatusDeleted();
		getVisualDatabasePanel().deletePubAliasFromUI();
	}
  public boolean ok() {
  	if (save()) {
			setEdits(false);
			statementsEditPanel.setDomain(getPubAlias());
			pubAliasEditPanel.setPubAlias(getPubAlias());
  		return true;
  	}
  	// Edit mode is left on after a failed save, so the user can correct the alias and press OK
  	// again.
  	setEdits(true);
  	return false;
  }
  public boolean save() {
		return saveToDisk();
  }
  public boolean saveToDisk() {
  	try {
  		getDomainConnection().saveDomain(getPubAlias());
  		// addToPublication runs only if saveDomain returned without throwing. Any exception from
  		// either call is passed to l together with the frame, and the method returns false.
  		getPubAlias().addToPublication();
			setEdits(false);
  		return true;
  	}
  	catch (Exception e) {
  		new l(getFrame(), e);
  	}
  	return false;
  }
}
