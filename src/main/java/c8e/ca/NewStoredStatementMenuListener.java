/*
 * Forwards each action event unchanged to newStoredStatementMenu_actionPerformed on the
 * StoredStatementPopup instance supplied at construction.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewStoredStatementMenuListener implements ActionListener {
	StoredStatementPopup adaptee;

	NewStoredStatementMenuListener(StoredStatementPopup adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newStoredStatementMenu_actionPerformed(e);
	}
}
