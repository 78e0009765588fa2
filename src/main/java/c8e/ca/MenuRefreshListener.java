/*
 * Forwards each action event unchanged to menuRefresh_actionPerformed on the dl instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuRefreshListener implements ActionListener {
	dl adaptee;

	MenuRefreshListener(dl adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuRefresh_actionPerformed(e);
	}
}
