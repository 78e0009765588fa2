/*
 * SqlPopupMenu registers this on its Save As item, and it forwards each action event to that
 * menu's menuSaveAs_actionPerformed.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuSaveAsListener implements ActionListener {
	SqlPopupMenu adaptee;

	MenuSaveAsListener(SqlPopupMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuSaveAs_actionPerformed(e);
	}
}
