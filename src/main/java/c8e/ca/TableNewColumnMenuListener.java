/*
 * Forwards each action event unchanged to menuNewColumn_actionPerformed on the dp instance
 * supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableNewColumnMenuListener implements ActionListener {
	dp adaptee;

	TableNewColumnMenuListener(dp adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNewColumn_actionPerformed(e);
	}
}
