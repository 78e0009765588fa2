/*
 * Edits a group of published aliases. A single tab lists the publication's aliases, and a
 * TabbedAliasesPanel supplies the secondary tabs of the OK/Cancel panel. setPubAliasGroup stores
 * the group, reaches the publication through the group's parent to load the alias list, and passes
 * the database's aliases group to the secondary panel. New, delete and toolbar delete are all
 * forwarded to the visual database panel; a single delete takes the multi-delete path. Select-all,
 * deselect-all and the selection query pass through to the list tab.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.PubAliasMenuReceiver;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.i_;
import c8e.cc.s;
import c8e.cc.x_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Used to edit multiple PubAliases
 */
public class TabbedPubAliasesPanel extends TabbedPubEditPanel implements PubAliasMenuReceiver, SelectionReceiver {
	x_ pubAliasGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedAliasesPanel tabbedAliasesPanel;

	public TabbedPubAliasesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		super.jbInit();
	}
	public void postInit() {
		addTab(p_.getTextMessage("CV_PublAlia"), domainsEditPanel);
		tabbedAliasesPanel = new TabbedAliasesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedAliasesPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubAliasGroup(x_ pubAliasGroup) {
		// Stored before the null check, so passing null also makes getToolBarDomain return null.
		this.pubAliasGroup = pubAliasGroup;
		if (this.pubAliasGroup == null) return;

		// The group's parent must be an s; any other parent throws ClassCastException here.
		s publication = (s) this.pubAliasGroup.getParent();
		domainsEditPanel.setDomains(publication.getAliases());
		// The secondary panel receives the aliases group of the whole database, not just those of
		// this publication.
		tabbedAliasesPanel.setAliasGroup((i_) this.pubAliasGroup.getDatabase().getAliasesGroup());
	}
	public _a getToolBarDomain() {
		return pubAliasGroup;
	}
	public void newPubAlias() {
		getVisualDatabasePanel().newPubAlias();
	}
  public Vector getSelectedDomains() {
  	return domainsEditPanel.getSelectedDomains();
  }
	public void deletePubAlias() {
		// A single delete goes through the same multi-delete call as the toolbar.
		deletePubAliases();
	}
	public void deletePubAliases() {
		getVisualDatabasePanel().deletePubAliases();
	}
	public void toolBarDelete() {
		deletePubAliases();
	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getAliasWithMenu(this);
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
  }
  public void deselectAll() {
		domainsEditPanel.deselectAll();
  }

}
