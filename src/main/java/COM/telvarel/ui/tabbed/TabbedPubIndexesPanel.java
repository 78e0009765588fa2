/*
 * Shows the indexes of the selected publication table as a selectable list in one tab and forwards
 * new, delete and toolbar actions to the visual database panel. postInit builds a
 * TabbedIndexesPanel and hands its primary tabs to the ok/cancel panel as secondary tabs, so the
 * constructor has to run jbInit before postInit. setPubIndexGroup stores the group that the
 * toolbar reports, then fills the list from the visual database panel's selected publication table
 * rather than from the group.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.dt;
import c8e.cc._a;
import c8e.cc.u_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubIndexesPanel extends TabbedPubEditPanel implements dt, SelectionReceiver {

	u_ pubIndexGroup;

	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedIndexesPanel tabbedIndexesPanel;

	public TabbedPubIndexesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	//	Component initialization

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(p_.getTextMessage("CV_PublInde"), domainsEditPanel);
		tabbedIndexesPanel = new TabbedIndexesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedIndexesPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubIndexGroup(u_ pubIndexGroup) {
		this.pubIndexGroup = pubIndexGroup;
		// A null group is still stored, so getToolBarDomain returns null afterwards, while the
		// list keeps the domains it showed before.
		if (this.pubIndexGroup == null) return;
		this.pubIndexGroup.getPublication();
		domainsEditPanel.setDomains(getVisualDatabasePanel().selectedPublicationTable.getIndexes());
	}

	public _a getToolBarDomain() {
		return pubIndexGroup;
	}

	public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deletePubIndex() {
		deletePubIndexes();
	}

	/**
	 * deletePubIndex and the toolbar delete both end here, so every delete path acts on the same
	 * visual database panel call.
	 */
	public void deletePubIndexes() {
		getVisualDatabasePanel().deletePubIndexes();
	}

	public void toolBarDelete() {
		deletePubIndexes();
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getIndexWithMenu(this);
	}


	public void selectAll() {
		domainsEditPanel.selectAll();
	}

	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
}
