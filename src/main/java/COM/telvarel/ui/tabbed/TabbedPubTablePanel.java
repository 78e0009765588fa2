/*
 * Tabbed editor for one published table, with a table tab and a statements tab that both show the
 * same PubTable. The edits flag of this panel is kept in step with the table tab. Toolbar requests
 * to create or delete go to the visual database panel. ok() saves and then reloads both tabs from
 * the saved table, and cancel() marks the table deleted and removes it from the UI. Leaving the
 * table tab also stores the column choices.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTableEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.PubTableActions;
import c8e.cc._a;
import c8e.cc.PubTable;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Table Tabs
public class TabbedPubTablePanel extends TabbedPubEditPanel implements PubTableActions {

	PubTableEditPanel pubTableEditPanel = new PubTableEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	public TabbedPubTablePanel() {
		try {
			// jbInit registers the tab change listener before postInit adds the tabs.
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabs_stateChanged(e);
			}
		});		
	}
	
	public void postInit() {
		addTab(p_.getTextMessage("CV_PublTabl"), pubTableEditPanel);	
		addTab(p_.getTextMessage("CV_Sql_780"), statementsEditPanel);	
	}
	
	public void setPubTable(PubTable table) {
		// A null table leaves the current table and the edit state as they were.
		if (table == null)
			return;
		pubTableEditPanel.setPubTable(table);
		statementsEditPanel.setDomain(table);
		// A newly added table opens with edits on, and an existing one opens with edits off.
		setEdits(table.isAdded());
	}

	public ImageIcon getToolBarIcon() {
		return ImageAccess.getTableWithMenu(this);
	}
	
	public void newPubTable() {
		getVisualDatabasePanel().newPubTable();
	}
	
	public void toolBarDelete() {
		deletePubTable();
	}
	
	public void deletePubTable() {
		getVisualDatabasePanel().deletePubTable();
	}
	
	public _a getToolBarDomain() {
		return getPubTable();
	}
	
	public PubTable getPubTable() {
		return pubTableEditPanel.getPubTable();
	}

	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubTableEditPanel.setEdits(edits);
	}
	
	public boolean hasEdits() {
		// A table whose status is not-added forces edits off before the flag is read, so calling
		// hasEdits can change state.
		if (getPubTable() != null && getPubTable().isNotAdded())
			setEdits(false);
		return edits;	
	}
		
	public void cancel() {
		setEdits(false);
		// The table is marked deleted before the visual database panel removes it from the UI.
		getPubTable().setStatusDeleted();
		getVisualDatabasePanel().deletePubTableFromUI();
	}
	
	public boolean ok() {
		if (save()) {
			setEdits(false);
			// Both tabs are reloaded from the same table so they show its saved state.
			statementsEditPanel.setDomain(getPubTable());
			pubTableEditPanel.setPubTable(getPubTable());
			return true;
		} else {
			// On a failed save, edits stay on so the user can correct the input and retry.
			setEdits(true);
			return false;
		}
	}
	
	public boolean save() {
		return saveToDisk();
	}

	public boolean saveToDisk() {
		try {
			// Column choices are copied into the table before it is saved. If any step throws, the
			// later steps are skipped and the method returns false.
			pubTableEditPanel.saveColumnsForTable();
			getDomainConnection().saveDomain(getPubTable());
			getPubTable().addToPublication();	
			getPubTable().invalidateKeysCache();
			setEdits(false);
			return true;
		} catch (Exception e) {
			// The exception is passed, together with the frame, to l.
			new c8e.ch.l(getFrame(), e);
		}
		return false;
	}
	
	void tabs_stateChanged(ChangeEvent e) {
		// Switching to any tab other than the table tab stores the column choices. Any exception
		// is swallowed, so switching tabs never fails.
		if (!(getTabbedPane().getSelectedComponent() instanceof PubTableEditPanel)) {
			// store the column choices when another tab is selected
			try {
				pubTableEditPanel.saveColumnsForTable();
			} catch (Exception ex) {
			}
		}
	}
}
