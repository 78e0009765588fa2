/*
 * Forwards each action event unchanged to newKeyMenu_actionPerformed on the KeyMenu instance
 * supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewKeyMenuListener implements ActionListener {
	KeyMenu adaptee;

	NewKeyMenuListener(KeyMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newKeyMenu_actionPerformed(e);
	}
}
