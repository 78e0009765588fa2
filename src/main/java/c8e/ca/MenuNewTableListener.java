/*
 * Forwards each action event unchanged to menuNewTable_actionPerformed on the dl instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewTableListener implements ActionListener {
	dl adaptee;

	MenuNewTableListener(dl adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNewTable_actionPerformed(e);
	}
}
