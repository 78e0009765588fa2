/*
 * Forwards each action event unchanged to newIndexMenu_actionPerformed on the cl instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewIndexMenuListener implements ActionListener {
	cl adaptee;

	NewIndexMenuListener(cl adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newIndexMenu_actionPerformed(e);
	}
}
