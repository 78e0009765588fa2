/*
 * Builds a popup whose only item of its own is a disabled placeholder. postInit then adds the
 * inherited select-all and deselect-all items below a separator, and those still work.
 */
package c8e.ca;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubCheckGroupPopup extends DomainPopup {
	JPopupMenu popupPubCheckGroup = new JPopupMenu();
	JMenuItem menuItem1 = new JMenuItem();

	public PubCheckGroupPopup(c8e.cc._a domain) {
		try {
			jbInit();
			postInit(domain);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		menuItem1.setLabel(c8e.e.p_.getTextMessage("CV_Impl"));
		// The item is disabled and has no listener, so choosing it does nothing.
		menuItem1.setEnabled(false);
		popupPubCheckGroup.add(menuItem1);
	}

	public void postInit(c8e.cc._a domain) {
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu() {
		addDomainGroupMenu(popupPubCheckGroup);
	}

	public JPopupMenu getPopupMenu() {
		return popupPubCheckGroup;
	}
}
