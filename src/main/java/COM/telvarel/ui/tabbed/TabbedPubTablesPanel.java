/*
 * Shows the tables of one publication as a selection list, with select-all, deselect-all and
 * deletion of the selected tables through the visual database panel. It also builds a
 * TabbedTablesPanel for the database-wide table group. The primary tabs of that panel are linked
 * into this panel's OK/Cancel panel as secondary tabs.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTablesEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.cp;
import c8e.cc._a;
import c8e.cc.Table;
import c8e.cc.s;
import c8e.cc.TableGroup;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTablesPanel extends TabbedPubEditPanel implements cp, SelectionReceiver {
	
	Table pubTableGroup;
	TabbedTablesPanel tabbedTablesPanel;
	PubTablesEditPanel pubTablesEditPanel = new PubTablesEditPanel();
	
	public TabbedPubTablesPanel() {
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
		addTab(p_.getTextMessage("CV_PublTabl_781"), pubTablesEditPanel);
		// This must be created here, before any setPubTableGroup call, because that method passes
		// the database table group to it.
		tabbedTablesPanel = new TabbedTablesPanel();	
		getOkCancelPanel().setSecondaryTabs(tabbedTablesPanel.tabbedOkCancelPanel.primaryTabs);
	}
	
	public void setPubTableGroup(Table group) {
		pubTableGroup = group;
		// A null group is still stored, so getToolBarDomain returns null, but both panels keep
		// their earlier contents.
		if (pubTableGroup == null)
			return;
		// The group's parent is cast to s and used as the publication for the list. The secondary
		// panel gets the whole database's tables group instead.
		s publication = (s)pubTableGroup.getParent();
		pubTablesEditPanel.setPublication(publication);
		tabbedTablesPanel.setTableGroup((TableGroup)pubTableGroup.getDatabase().getTablesGroup());
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getTableWithMenu(this);
	}
	
	public _a getToolBarDomain() {
		return pubTableGroup;
	}
	
	public void newPubTable() {
		getVisualDatabasePanel().newPubTable();
	}

	public void deletePubTables() {
		getVisualDatabasePanel().deletePubTables();
	}
	
	public Vector getSelectedDomains() {
		return pubTablesEditPanel.getSelectedDomains();
	}
	
	public void toolBarDelete() {
		deletePubTables();
	}
	
	public void selectAll() {
		pubTablesEditPanel.selectAll();
	}
	
	public void deselectAll() {
		pubTablesEditPanel.deselectAll();
	}
}
