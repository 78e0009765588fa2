/*
 * Forwards key presses on NewDatabasePanel's Cancel button to cancelButton_keyPressed, where only
 * Enter closes the dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewDatabasePanel_cancelButton_keyAdapter extends KeyAdapter {
	NewDatabasePanel adaptee;

	NewDatabasePanel_cancelButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.cancelButton_keyPressed(e);
	}
}
