/*
 * Forwards key presses on NewDatabasePanel's OK button to okButton_keyPressed, where only Enter
 * starts newDatabase.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewDatabasePanel_okButton_keyAdapter extends KeyAdapter {
	NewDatabasePanel adaptee;

	NewDatabasePanel_okButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.okButton_keyPressed(e);
	}
}
