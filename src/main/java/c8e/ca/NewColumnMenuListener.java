/*
 * Forwards each action event unchanged to menuNewColumn_actionPerformed on the ColumnsMenu
 * instance supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewColumnMenuListener implements ActionListener {
	ColumnsMenu adaptee;

	NewColumnMenuListener(ColumnsMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNewColumn_actionPerformed(e);
	}
}
