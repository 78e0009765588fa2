/*
 * Lists the checks of a publication in one tab, with the tabs of a TabbedChecksPanel linked in as
 * secondary tabs of the OK/Cancel panel. setPubCheckGroup stores the group, which is also the
 * toolbar domain, and fills the list. enableNew and enableDelete both return false. Select-all and
 * deselect-all pass through to the list tab.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.ChecksNode;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

/**
 * Used to edit multiple PubChecks
 */
public class TabbedPubChecksPanel extends TabbedPubEditPanel implements SelectionReceiver {
	ChecksNode pubCheckGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedChecksPanel tabbedChecksPanel;

	public TabbedPubChecksPanel() {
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
		addTab(p_.getTextMessage("CV_PublChec_747"), domainsEditPanel);
		tabbedChecksPanel = new TabbedChecksPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedChecksPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubCheckGroup(ChecksNode pubCheckGroup) {
		// Stored before the null check, so null clears the toolbar domain and leaves the list as
		// it was.
		this.pubCheckGroup = pubCheckGroup;
		if (this.pubCheckGroup == null) return;
		this.pubCheckGroup.getPublication();
		// The checks come from the visual database panel's selectedPublicationTable, not from the
		// stored group.
		domainsEditPanel.setDomains(getVisualDatabasePanel().selectedPublicationTable.getChecks());
	}
	public _a getToolBarDomain() {
		return pubCheckGroup;
	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getCheckWithMenu(this);
	}
	public boolean enableNew() {
		return false;
	}
	public boolean enableDelete() {
		return false;
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
  }
  public void deselectAll() {
		domainsEditPanel.deselectAll();
  }
}
