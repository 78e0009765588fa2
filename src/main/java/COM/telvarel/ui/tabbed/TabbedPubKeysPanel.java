/*
 * Lists the keys of the selected publication table in one tab and forwards new, delete and toolbar
 * actions, which concern only foreign keys, to the visual database panel. setPubKeyGroup stores
 * the group for the toolbar and fills the list from the visual database panel's selected
 * publication table, not from the group. getSelectedDomains narrows the selection to
 * PublishedForeignKey entries before callers act on it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.PubForeignKeyMenuReceiver;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.PublishedForeignKey;
import c8e.cc.g;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubKeysPanel extends TabbedPubEditPanel implements PubForeignKeyMenuReceiver, SelectionReceiver {

	g pubKeyGroup;

	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedKeysPanel tabbedKeysPanel;

	public TabbedPubKeysPanel() {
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
		addTab(p_.getTextMessage("CV_PublKeys"), domainsEditPanel);
		tabbedKeysPanel = new TabbedKeysPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedKeysPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubKeyGroup(g pubKeyGroup) {
		this.pubKeyGroup = pubKeyGroup;
		// A null group is stored, so the toolbar domain becomes null, while the list keeps its
		// previous contents.
		if (this.pubKeyGroup == null) return;
		this.pubKeyGroup.getPublication();
		domainsEditPanel.setDomains(getVisualDatabasePanel().selectedPublicationTable.getKeys());
	}

	public _a getToolBarDomain() {
		return pubKeyGroup;
	}

	public Vector getSelectedDomains() {
		Vector selectedDomains = domainsEditPanel.getSelectedDomains();
		// Removing at i shifts later entries down, so i-- makes the loop recheck the same index;
		// for a selection of foreign, other, other, foreign the two middle entries go and two
		// foreign keys remain.
		for (int i=0; i < selectedDomains.size(); i++) {
			if (! (selectedDomains.elementAt(i) instanceof PublishedForeignKey)) selectedDomains.removeElementAt(i--);
		}
		// The vector is filtered in place, so the caller gets back the very object
		// domainsEditPanel returned.
		return selectedDomains;
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getKeyWithMenu(this);
	}


	public void newPubForeignKey() {
		getVisualDatabasePanel().newPubForeignKey();
	}

	public void deletePubForeignKeys() {
		getVisualDatabasePanel().deletePubForeignKeys();
	}

	public void toolBarDelete() {
		deletePubForeignKeys();
	}


	public void selectAll() {
		domainsEditPanel.selectAll();
	}

	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
}
