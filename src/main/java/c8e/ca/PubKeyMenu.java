/*
 * Builds a key popup with one item whose label comes from getTextMessage and which starts
 * disabled. The base constructor stores the domain, and getPopupMenu returns the popup.
 */
package c8e.ca;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubKeyMenu extends PopupMenuBase {

	JPopupMenu pubKeyPopup = new JPopupMenu();
	JMenuItem menuItem1 = new JMenuItem();

	public PubKeyMenu(c8e.cc._a domain1) {
		super(domain1);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Member initialization.
	 */
	public void jbInit() throws Exception {

		menuItem1.setLabel(c8e.e.p_.getTextMessage("CV_Impl_177"));
		// No listener is attached, so the item does nothing even if it is enabled later.
		menuItem1.setEnabled(false);
		pubKeyPopup.add(menuItem1);

	}

	/**
	 * Returns a JPopupMenu object for key menu.
	 * @return javax.swing.JPopupMenu key menu
	 */
	public javax.swing.JPopupMenu getPopupMenu() {
		return pubKeyPopup;
	}

}
