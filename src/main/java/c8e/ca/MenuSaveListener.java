/*
 * SqlPopupMenu registers this on its Save item, and it forwards each action event to that menu's
 * menuSave_actionPerformed.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuSaveListener implements ActionListener {
	SqlPopupMenu adaptee;

	MenuSaveListener(SqlPopupMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuSave_actionPerformed(e);
	}
}
