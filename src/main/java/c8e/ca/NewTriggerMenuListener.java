/*
 * Forwards each action event unchanged to newTriggerMenu_actionPerformed on the ds instance
 * supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewTriggerMenuListener implements ActionListener {
	ds adaptee;

	NewTriggerMenuListener(ds adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newTriggerMenu_actionPerformed(e);
	}
}
