/*
 * Forwards each action event unchanged to tableMenu_actionPerformed on the dp instance supplied at
 * construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableMenuListener implements ActionListener {
	dp adaptee;

	TableMenuListener(dp adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.tableMenu_actionPerformed(e);
	}
}
