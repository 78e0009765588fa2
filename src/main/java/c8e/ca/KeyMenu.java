package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class KeyMenu extends PopupMenuBase {

	JPopupMenu popupKey = new JPopupMenu();
	JMenuItem menuDelete = new JMenuItem();
	JMenu menu1 = new JMenu();
	JMenuItem newKeyMenu = new JMenuItem();

	public KeyMenu(c8e.cc._a domain1) {
		super(domain1);
		try {
			jbInit();
			// Runs after jbInit and dereferences domain. A null domain throws here, the catch only
			// prints it, and the already built menu stays usable.
			setEnabled();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Member initialization.
	 */
	public void jbInit() throws Exception {
		popupKey.setLabel(c8e.e.p_.getTextMessage("CV_Key_146"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleKey"));
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_149"));
		newKeyMenu.setLabel(c8e.e.p_.getTextMessage("CV_Key_146"));

		// Both listeners call handlers that cast menuReceiver to bu, so it must be set to one
		// before use.
		newKeyMenu.addActionListener(new NewKeyMenuListener(this));

		menuDelete.addActionListener(new c8e.ca.KeyDeleteAdapter(this));
		popupKey.add(menu1);
		popupKey.add(menuDelete);
		menu1.add(newKeyMenu);
	}

	/**
	 * Queries the saved state of the domain; the result is not used.
	 */
	public void setEnabled() {
		domain.isSaved();
	}

	/**
	 * Returns a JPopupMenu object for key menu.
	 * @return javax.swing.JPopupMenu key menu
	 */
	public javax.swing.JPopupMenu getPopupMenu() {
		return popupKey;
	}

	/**
	 * Invoked by menuDelete
	 * @param e action event
	 */
	void menuDelete_actionPerformed(ActionEvent e) {
			((KeyMenuReceiver) menuReceiver).deleteKey();
	}

	/**
	 * Invoked by newKeyMenu
	 * @param e action event
	 */
	void newKeyMenu_actionPerformed(ActionEvent e) {
			((KeyMenuReceiver) menuReceiver).newKey();
	}

}
