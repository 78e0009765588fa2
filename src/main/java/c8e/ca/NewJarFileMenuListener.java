/*
 * Forwards each action event unchanged to newJarFileMenu_actionPerformed on the cm instance
 * supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewJarFileMenuListener implements ActionListener {
	cm adaptee;

	NewJarFileMenuListener(cm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newJarFileMenu_actionPerformed(e);
	}
}
