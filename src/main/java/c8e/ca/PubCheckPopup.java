/*
 * Builds a popup with a single disabled item and no listeners. super(domain) passes the domain on
 * before jbInit runs, and a jbInit failure is only printed.
 */
package c8e.ca;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubCheckPopup extends PopupMenuBase{
	JPopupMenu pubCheckPopup = new JPopupMenu();
	JMenuItem menuItem1 = new JMenuItem();

	public PubCheckPopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		menuItem1.setLabel(c8e.e.p_.getTextMessage("CV_Impl_152"));
		menuItem1.setEnabled(false);
		pubCheckPopup.add(menuItem1);
	}

	public JPopupMenu getPopupMenu() {
		return pubCheckPopup;
	}
}
