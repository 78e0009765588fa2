/*
 * Lists the views of one publication for selection and deletion through the visual database panel.
 * It also holds a TabbedViewsPanel for the database-wide views group. That panel's primary tabs
 * are linked as secondary tabs of this panel's OK/Cancel panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.PubViewActions;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.PubView;
import c8e.cc.PubViewsGroup;
import c8e.cc.s;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubViewsPanel extends TabbedPubEditPanel implements PubViewActions, SelectionReceiver {
	
	PubView pubViewGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedViewsPanel tabbedViewsPanel;

	public TabbedPubViewsPanel() {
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
		addTab(p_.getTextMessage("CV_PublView_786"), domainsEditPanel);
		// Created in postInit so setPubViewGroup can pass it the database views group.
		tabbedViewsPanel = new TabbedViewsPanel();	
		getOkCancelPanel().setSecondaryTabs(tabbedViewsPanel.tabbedOkCancelPanel.primaryTabs);
	}
	
	public void setPubViewGroup(PubView group) {
		pubViewGroup = group;
		// A null group is stored, so the toolbar domain becomes null, but neither panel is
		// cleared.
		if (pubViewGroup == null)
			return;
		// The group's parent is cast to s, and its views fill the list. The secondary panel gets
		// the PubViewsGroup of the whole database.
		s publication = (s)pubViewGroup.getParent();
		domainsEditPanel.setDomains(publication.getViews());
		tabbedViewsPanel.setViewGroup((PubViewsGroup)pubViewGroup.getDatabase().getViewsGroup());
	}
	
	public _a getToolBarDomain() {
		return pubViewGroup;
	}
	
	public void newPubView() {
		getVisualDatabasePanel().newPubView();
	}
	
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
	
	public void deletePubViews() {
		getVisualDatabasePanel().deletePubViews();
	}
	
	public void toolBarDelete() {
		deletePubViews();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getViewWithMenu(this);
	}
	
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
}
