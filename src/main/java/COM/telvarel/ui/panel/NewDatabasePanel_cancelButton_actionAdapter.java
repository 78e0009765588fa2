/*
 * Forwards clicks on NewDatabasePanel's Cancel button to cancelButton_actionPerformed, which
 * closes the enclosing dialog without creating a database.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_cancelButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_cancelButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
