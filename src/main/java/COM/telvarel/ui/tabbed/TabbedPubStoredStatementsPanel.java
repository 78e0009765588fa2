/*
 * Lists the stored statements of a publication in one selectable tab and forwards new, delete and
 * toolbar actions to the visual database panel. postInit builds a TabbedStoredStatementsPanel and
 * hands its primary tabs to the ok/cancel panel as secondary tabs, so setPubStoredStatementGroup
 * can later point that panel at the database's stored-statements group. deletePubStoredStatement
 * and the toolbar delete both end in deletePubStoredStatements.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.dm;
import c8e.cc._a;
import c8e.cc.StoredStatementGroup;
import c8e.cc.s;
import c8e.cc.v;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubStoredStatementsPanel extends TabbedPubEditPanel implements dm, SelectionReceiver {

	v pubStoredStatementGroup;

	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedStoredStatementsPanel tabbedStoredStatementsPanel;

	public TabbedPubStoredStatementsPanel() {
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
		addTab(p_.getTextMessage("CV_PublStorStat_776"), domainsEditPanel);
		tabbedStoredStatementsPanel = new TabbedStoredStatementsPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedStoredStatementsPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubStoredStatementGroup(v pubStoredStatementGroup) {
		this.pubStoredStatementGroup = pubStoredStatementGroup;
		// A null group is stored, so the toolbar domain becomes null, but neither view is touched.
		if (this.pubStoredStatementGroup == null) return;
		// The list comes from the group's parent cast to s; this cast, and the cast to
		// StoredStatementGroup below, throw ClassCastException if the object has another type.
		s storedStatementsGroup = (s)this.pubStoredStatementGroup.getParent();
		domainsEditPanel.setDomains(storedStatementsGroup.getStoredStatements());
		// The lower pane shows the database-wide stored-statements group, not the group stored
		// above.
		tabbedStoredStatementsPanel.setStoredStatementGroup((StoredStatementGroup)this.pubStoredStatementGroup.getDatabase().getStoredStatementsGroup());
	}

	public _a getToolBarDomain() {
		return pubStoredStatementGroup;
	}

	public void newPubStoredStatement() {
		getVisualDatabasePanel().newPubStoredStatement();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deletePubStoredStatement() {
		deletePubStoredStatements();
	}

	public void deletePubStoredStatements() {
		getVisualDatabasePanel().deletePubStoredStatements();
	}

	public void toolBarDelete() {
		deletePubStoredStatements();
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getStoredStatementWithMenu(this);
	}


	public void selectAll() {
		domainsEditPanel.selectAll();
	}

	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}

}
