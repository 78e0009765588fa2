/*
 * Edits one published index through two tabs, the index editor and an SQL statements view, with
 * the tabs of a TabbedIndexPanel linked in as secondary tabs. setPubIndex marks an unsaved index
 * as added, loads the tabs and the secondary panel, and turns edit mode on only when the index is
 * unsaved. ok calls save, which sets the status to added and then calls saveToDisk. saveToDisk
 * stores the index, reloads it and adds it to its parent. On failure an error goes to l, and ok
 * turns edit mode back on. cancel marks the index deleted and has the visual database panel remove
 * it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubIndexEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.PubIndexActions;
import c8e.cc._a;
import c8e.cc.e;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

/**
 * Used to edit a PubIndex
 */
public class TabbedPubIndexPanel extends TabbedPubEditPanel implements PubIndexActions {

	PubIndexEditPanel pubIndexEditPanel = new PubIndexEditPanel();
	TabbedIndexPanel tabbedIndexPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubIndexPanel() {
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
		addTab(p_.getTextMessage("CV_PublInde_754"), pubIndexEditPanel);
		addTab(p_.getTextMessage("CV_Sql_756"), statementsEditPanel);

		tabbedIndexPanel = new TabbedIndexPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedIndexPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubIndex(e pubIndex) {
		if (pubIndex == null) return;
		// For a new index the status becomes added and edit mode ends up on. For a saved index the
		// status is left alone and edit mode ends up off.
		if (!pubIndex.isSaved()) pubIndex.setStatusAdded();
		pubIndexEditPanel.setPubIndex(pubIndex);
  	tabbedIndexPanel.setIndex(pubIndex.getIndex());
 		statementsEditPanel.setDomain(pubIndex);
 		setEdits(!pubIndex.isSaved());
	}
	public e getPubIndex() {
		return pubIndexEditPanel.getPubIndex();
	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getIndexWithMenu(this);
	}
	public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();
	}
	public void deletePubIndex() {
		getVisualDatabasePanel().deletePubIndex();
	}
	public _a getToolBarDomain() {
		return getPubIndex();
	}
	public void toolBarDelete() {
		deletePubIndex();
	}
	public void setEdits(boolean onOff) {
		super.setEdits(onOff);
		pubIndexEditPanel.setEdits(onOff);
	}
	public boolean hasEdits() {
		// A saved index forces edit mode off before the edits flag is reported.
		if (getPubIndex() != null && getPubIndex().isSaved()) setEdits(false);
		return edits;
	}
	public void cancel() {
	 	setEdits(false);
		// getPubIndex must be non-null here. The index is marked deleted before the visual
		// database panel removes it from the UI.
		getPubIndex().setStatusDeleted();
		getVisualDatabasePanel().deletePubIndexFromUI();
	}
  public boolean ok() {
  	if (save()) {
			setEdits(false);
			statementsEditPanel.setDomain(getPubIndex());
			pubIndexEditPanel.setPubIndex(getPubIndex());
  		return true;
  	}
  	// Edit mode stays on after a failed save, so the user can press OK again.
  	setEdits(true);
  	return false;
  }
  public boolean save() {
  	// The status is set to added before every save, whatever its earlier state.
  	getPubIndex().setStatusAdded();
		return saveToDisk();
  }
  public boolean saveToDisk() {
  	try {
  		getDomainConnection().saveDomain(getPubIndex());
			setEdits(false);
			// Reloading through setPubIndex refreshes the tabs and edit mode after the save.
			// addIndex on the parent runs only after saveDomain has returned without throwing.
			setPubIndex(getPubIndex());
			getPubIndex().getParent().addIndex(getPubIndex());
  		return true;
  	}
  	catch (Exception e) {
  		// Any exception from the save, the reload or addIndex is passed to l with the frame, and
  		// the method returns false.
  		new l(getFrame(), e);
  	}
  	return false;
  }
}
