/*
 * Shows one published key in an edit panel and a statements panel, with the underlying key's tabs
 * in the lower pane of the ok/cancel panel. setPubKey loads all three views from one object and
 * clears the edit flag. hasEdits clears the flag again and always reports false, and enableNew and
 * enableDelete always return false, so the panel has no save, new or delete path of its own.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.cc._a;
import c8e.cc.d;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedPubKeyPanel extends TabbedPubEditPanel {

	PubKeyEditPanel pubKeyEditPanel = new PubKeyEditPanel();
	TabbedKeyPanel tabbedKeyPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubKeyPanel() {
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
		addTab(p_.getTextMessage("CV_PublKey"), pubKeyEditPanel);
		addTab(p_.getTextMessage("CV_Sql_764"), statementsEditPanel);
		tabbedKeyPanel = new TabbedKeyPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedKeyPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubKey(d pubKey) {
		// A null key leaves every view and the edit flag as they were.
		if (pubKey == null) return;
		pubKeyEditPanel.setPubKey(pubKey);
		// The lower pane shows the key returned by getKey, while the two tabs hold the published
		// key itself.
		tabbedKeyPanel.setKey(pubKey.getKey());
		statementsEditPanel.setDomain(pubKey);
		setEdits(false);
	}

	public d getPubKey() {
		return pubKeyEditPanel.getPubKey();
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getKeyWithMenu(this);
	}


	public _a getToolBarDomain() {
		return getPubKey();
	}

	public void setEdits(boolean status) {
		super.setEdits(status);
		pubKeyEditPanel.setEdits(status);
	}

	public boolean hasEdits() {
		setEdits(false);
		return false;
	}

	public boolean enableNew() {
		return false;
	}

	public boolean enableDelete() {
		return false;
	}



}
