/*
 * Forwards each action event unchanged to menuNewAlias_actionPerformed on the dl instance supplied
 * at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewAliasListener implements ActionListener {
	dl adaptee;

	MenuNewAliasListener(dl adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNewAlias_actionPerformed(e);
	}
}
