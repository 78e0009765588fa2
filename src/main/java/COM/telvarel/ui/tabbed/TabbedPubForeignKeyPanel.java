/*
 * Edits one published foreign key through two tabs, the key editor and an SQL statements view,
 * with the tabs of a TabbedKeyPanel linked in as secondary tabs. setPubForeignKey marks an unsaved
 * key as added, loads the tabs and the secondary panel, and turns edit mode on only when the key
 * is unsaved. ok calls save, which sets the status to added and then calls saveToDisk. saveToDisk
 * stores the key, reloads it and adds it to its parent. On failure an error goes to l, and ok
 * turns edit mode back on. cancel marks the key deleted and has the visual database panel remove
 * it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubForeignKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.dq;
import c8e.cc._a;
import c8e.cc.PublishedForeignKey;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

/**
 * Used to edit a PubForeignKey
 */
public class TabbedPubForeignKeyPanel extends TabbedPubEditPanel implements dq {

	PubForeignKeyEditPanel pubForeignKeyEditPanel = new PubForeignKeyEditPanel();
	TabbedKeyPanel tabbedKeyPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubForeignKeyPanel() {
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
		addTab(p_.getTextMessage("CV_PublForeKey"), pubForeignKeyEditPanel);
		addTab(p_.getTextMessage("CV_Sql_751"), statementsEditPanel);

		tabbedKeyPanel = new TabbedKeyPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedKeyPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubForeignKey(PublishedForeignKey pubForeignKey) {
		if (pubForeignKey == null) return;
		// For a new, unsaved key the status becomes added and edit mode ends up on. A saved key
		// keeps its status and edit mode ends up off.
		if (!pubForeignKey.isSaved()) pubForeignKey.setStatusAdded();
		pubForeignKeyEditPanel.setPubForeignKey(pubForeignKey);
  	tabbedKeyPanel.setKey(pubForeignKey.getForeignKey());
 		statementsEditPanel.setDomain(pubForeignKey);
 		setEdits(!pubForeignKey.isSaved());
	}
	public PublishedForeignKey getPubForeignKey() {
		return pubForeignKeyEditPanel.getPubForeignKey();
	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getKeyWithMenu(this);
	}
	public void newPubForeignKey() {
		getVisualDatabasePanel().newPubForeignKey();
	}
	public void deletePubForeignKey() {
		getVisualDatabasePanel().deletePubForeignKey();
	}
	public _a getToolBarDomain() {
		return getPubForeignKey();
	}
	public void toolBarDelete() {
		deletePubForeignKey();
	}
	public void setEdits(boolean onOff) {
		super.setEdits(onOff);
		pubForeignKeyEditPanel.setEdits(onOff);
	}
	public boolean hasEdits() {
		// A key that is already saved forces edit mode off before the edits flag is reported.
		if (getPubForeignKey() != null && getPubForeignKey().isSaved()) setEdits(false);
		return edits;
	}
	public void cancel() {
	 	setEdits(false);
		// getPubForeignKey must be non-null here. The key is marked deleted before the visual
		// database panel removes it from the UI.
		getPubForeignKey().setStatusDeleted();
		getVisualDatabasePanel().deletePubForeignKeyFromUI();
	}
  public boolean ok() {
  	if (save()) {
			setEdits(false);
			statementsEditPanel.setDomain(getPubForeignKey());
			pubForeignKeyEditPanel.setPubForeignKey(getPubForeignKey());
  		return true;
  	}
  	// Edit mode stays on after a failed save, so the user can press OK again.
  	setEdits(true);
  	return false;
  }
  public boolean save() {
  	// The status is set to added before every save, even for a key that is already saved.
  	getPubForeignKey().setStatusAdded();
		return saveToDisk();
  }
  public boolean saveToDisk() {
  	try {
  		getDomainConnection().saveDomain(getPubForeignKey());
			setEdits(false);
			// Reloading through setPubForeignKey refreshes the tabs and edit mode after the save.
			// Adding the key to its parent happens only once saveDomain has returned without
			// throwing.
			setPubForeignKey(getPubForeignKey());
			getPubForeignKey().getParent().addKey(getPubForeignKey());
  		return true;
  	}
  	catch (Exception e) {
  		// Any exception from the save, the reload or addKey is passed to l with the frame, and the
  		// method returns false.
  		new l(getFrame(), e);
  	}
  	return false;
  }
}
