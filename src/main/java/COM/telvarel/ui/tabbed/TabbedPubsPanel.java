/*
 * Lists every publication of the database so they can be selected, created or deleted through the
 * visual database panel. It extends TabbedEditPanel and has no secondary tabs.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.PubActions;
import c8e.cc._a;
import c8e.cc.h;
import c8e.cc.Database;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubsPanel extends TabbedEditPanel implements PubActions, SelectionReceiver {
	
	h pubGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

	public TabbedPubsPanel() {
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
		addTab(p_.getTextMessage("CV_Publ_771"), domainsEditPanel);
	}
	
	public void setPubGroup(h group) {
		pubGroup = group;
		// A null group is stored, so getToolBarDomain returns null, but the list keeps its earlier
		// contents.
		if (pubGroup == null)
			return;
		// The list shows the publications of the group's database.
		Database database = pubGroup.getDatabase();
		domainsEditPanel.setDomains(database.getPublications());
	}
	
	public _a getToolBarDomain() {
		return pubGroup;
	}
	
	public void newPublication() {
		getVisualDatabasePanel().newPublication();
	}
	
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
	
	public void deletePubs() {
		getVisualDatabasePanel().deletePubs();
	}
	
	public void toolBarDelete() {
		deletePubs();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getPublicationWithMenu(this);
	}
	
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
}
