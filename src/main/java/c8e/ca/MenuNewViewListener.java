/*
 * Forwards each action event unchanged to menuNewView_actionPerformed on the dl instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewViewListener implements ActionListener {
	dl adaptee;

	MenuNewViewListener(dl adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNewView_actionPerformed(e);
	}
}
