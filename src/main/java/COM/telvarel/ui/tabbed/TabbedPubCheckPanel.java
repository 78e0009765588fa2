/*
 * Shows one published check in two tabs, the check editor and an SQL statements view, with the
 * tabs of a TabbedCheckPanel linked in as secondary tabs. setPubCheck loads all three and always
 * turns edit mode off. hasEdits also forces edit mode off and always answers false. enableNew and
 * enableDelete both return false, and this class defines no ok, save or cancel of its own.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubCheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.cc._a;
import c8e.cc.j;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

/**
 * Used to edit a PubCheck
 */
public class TabbedPubCheckPanel extends TabbedPubEditPanel {

	PubCheckEditPanel pubCheckEditPanel = new PubCheckEditPanel();
	/**
	 * Created in postInit, after the two tabs are added; setPubCheck uses it without a null check.
	 */
	TabbedCheckPanel tabbedCheckPanel;
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubCheckPanel() {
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
		addTab(p_.getTextMessage("CV_PublChec"), pubCheckEditPanel);
		addTab(p_.getTextMessage("CV_Sql_746"), statementsEditPanel);

		tabbedCheckPanel = new TabbedCheckPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedCheckPanel.tabbedOkCancelPanel.primaryTabs);
	}
	public void setPubCheck(j pubCheck) {
		// A null check is ignored, and the earlier contents stay in place.
		if (pubCheck == null) return;
		pubCheckEditPanel.setPubCheck(pubCheck);
  	tabbedCheckPanel.setCheck(pubCheck.getCheck());
 		statementsEditPanel.setDomain(pubCheck);
 		setEdits(false);
	}
	public j getPubCheck() {
		return pubCheckEditPanel.getPubCheck();
	}
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getCheckWithMenu(this);
	}
	public _a getToolBarDomain() {
		return getPubCheck();
	}
	public void setEdits(boolean onOff) {
		super.setEdits(onOff);
		pubCheckEditPanel.setEdits(onOff);
	}
	public boolean hasEdits() {
		// Besides answering false, this switches edit mode off on the panel and the check editor
		// every time it is asked.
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
