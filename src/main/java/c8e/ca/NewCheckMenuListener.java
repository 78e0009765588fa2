/*
 * Forwards each action event unchanged to newCheckMenu_actionPerformed on the cv instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewCheckMenuListener implements ActionListener {
	cv adaptee;

	NewCheckMenuListener(cv adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newCheckMenu_actionPerformed(e);
	}
}
