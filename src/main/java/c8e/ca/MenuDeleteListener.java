/*
 * Forwards each action event unchanged to menuDelete_actionPerformed on the cm instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuDeleteListener implements ActionListener {
	cm adaptee;

	MenuDeleteListener(cm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuDelete_actionPerformed(e);
	}
}
