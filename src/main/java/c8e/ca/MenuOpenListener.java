/*
 * SqlPopupMenu registers this on its Open item, and it forwards each action event to that menu's
 * menuOpen_actionPerformed.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuOpenListener implements ActionListener {
	SqlPopupMenu adaptee;

	MenuOpenListener(SqlPopupMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuOpen_actionPerformed(e);
	}
}
