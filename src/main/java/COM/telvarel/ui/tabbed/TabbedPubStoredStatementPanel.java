/*
 * Edits one published stored statement across two tabs, its own edit panel and a statements panel,
 * with the underlying stored statement's tabs in the lower pane of the ok/cancel panel. postInit
 * must run before setPubStoredStatement, which uses the TabbedStoredStatementPanel that postInit
 * creates. getPubStoredStatement reads the object back from the edit panel, and every later method
 * works on that. ok saves through saveToDisk, which stores the object through the domain
 * connection before adding it to the publication; cancel marks it deleted and removes it from the
 * UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubStoredStatementEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.dj;
import c8e.cc._a;
import c8e.cc.y_;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedPubStoredStatementPanel extends TabbedPubEditPanel implements dj {

	PubStoredStatementEditPanel pubStoredStatementEditPanel = new PubStoredStatementEditPanel();
	TabbedStoredStatementPanel tabbedStoredStatementPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubStoredStatementPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(p_.getTextMessage("CV_PublStorStat"), pubStoredStatementEditPanel);
		addTab(p_.getTextMessage("CV_Sql_775"), statementsEditPanel);
		tabbedStoredStatementPanel = new TabbedStoredStatementPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedStoredStatementPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubStoredStatement(y_ pubStoredStatement) {
		// A null argument leaves all three views and the edit flag unchanged.
		if (pubStoredStatement == null) return;
		pubStoredStatementEditPanel.setPubStoredStatement(pubStoredStatement);
		tabbedStoredStatementPanel.setStoredStatement(pubStoredStatement.getStoredStatement());
		statementsEditPanel.setDomain(pubStoredStatement);
		// The edit flag starts as the object's isAdded result.
		setEdits(pubStoredStatement.isAdded());
	}

	public y_ getPubStoredStatement() {
		return pubStoredStatementEditPanel.getPubStoredStatement();
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getStoredStatementWithMenu(this);
	}


	public void newPubStoredStatement() {
		getVisualDatabasePanel().newPubStoredStatement();
	}

	public void deletePubStoredStatement() {
		getVisualDatabasePanel().deletePubStoredStatement();
	}

	public _a getToolBarDomain() {
		return getPubStoredStatement();
	}

	public void toolBarDelete() {
		deletePubStoredStatement();
	}

	public void setEdits(boolean status) {
		super.setEdits(status);
		pubStoredStatementEditPanel.setEdits(status);
	}

	public boolean hasEdits() {
		// An entry reporting isNotAdded has its flag cleared first, so for it hasEdits always
		// answers false.
		if (getPubStoredStatement() != null && getPubStoredStatement().isNotAdded()) setEdits(false);
		return edits;
	}

	public void cancel() {
		setEdits(false);
		// The object is marked deleted before the visual database panel removes it from the UI.
		getPubStoredStatement().setStatusDeleted();
		getVisualDatabasePanel().deletePubStoredStatementFromUI();
	}

	public boolean ok() {
		if (save()) {
			setEdits(false);
			// After a successful save both views are reloaded from the saved object.
			statementsEditPanel.setDomain(getPubStoredStatement());
			pubStoredStatementEditPanel.setPubStoredStatement(getPubStoredStatement());
			return true;
		} else {
			// A failed save keeps the edit flag set, so hasEdits still reports pending changes.
			setEdits(true);
			return false;
		}
	}

	public boolean save() {
		return saveToDisk();
	}

	public boolean saveToDisk() {
		try {
			// addToPublication runs only when saveDomain returns without throwing; any exception
			// skips it, is passed to l with the frame, and makes save return false.
			getDomainConnection().saveDomain(getPubStoredStatement());
			getPubStoredStatement().addToPublication();
			setEdits(false);
			return true;
		}
		catch (Exception e) {
			new l(getFrame(),e);
			return false;
		}
	}


}
