/*
 * Lists the triggers of one publication so they can be selected and deleted through the visual
 * database panel. It also holds a TabbedTriggersPanel for the database-wide trigger group. That
 * panel's primary tabs appear as secondary tabs in this panel's OK/Cancel panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.PubTriggerGroupActions;
import c8e.cc._a;
import c8e.cc.TriggerGroup;
import c8e.cc.SchemaTriggers;
import c8e.cc.s;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTriggersPanel extends TabbedPubEditPanel implements PubTriggerGroupActions, SelectionReceiver {
	
	SchemaTriggers pubTriggerGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedTriggersPanel tabbedTriggersPanel;

	public TabbedPubTriggersPanel() {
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
		addTab(p_.getTextMessage("CV_PubliTrigg_1139"), domainsEditPanel);
		// Created here so that setPubTriggerGroup can pass the database trigger group to it.
		tabbedTriggersPanel = new TabbedTriggersPanel();	
		getOkCancelPanel().setSecondaryTabs(tabbedTriggersPanel.tabbedOkCancelPanel.primaryTabs);
	}
	
	public void setPubTriggerGroup(SchemaTriggers group) {
		pubTriggerGroup = group;
		// A null group is stored, so getToolBarDomain returns null, but the list and the secondary
		// panel are not cleared.
		if (pubTriggerGroup == null)
			return;
		// The group's parent is cast to s, and its triggers fill the list.
		s publication = (s)pubTriggerGroup.getParent();
		domainsEditPanel.setDomains(publication.getTriggers());
		tabbedTriggersPanel.setTriggerGroup((TriggerGroup)pubTriggerGroup.getDatabase().getTriggersGroup());
	}
	
	public _a getToolBarDomain() {
		return pubTriggerGroup;
	}
		
	public void newPubTrigger() {
		getVisualDatabasePanel().newPubTrigger();
	}
		
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
	
	public void deletePubTrigger() {
		// Deleting a single published trigger here deletes the whole selection, the same as the
		// toolbar delete.
		deletePubTriggers();
	}
	
	public void deletePubTriggers() {
		getVisualDatabasePanel().deletePubTriggers();
	}
	
	public void toolBarDelete() {
		deletePubTriggers();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getTriggerWithMenu(this);
	}
	
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
}
