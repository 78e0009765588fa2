/*
 * Forwards clicks on NewDatabasePanel's OK button to okButton_actionPerformed, which runs the same
 * newDatabase path as pressing Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_okButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_okButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
