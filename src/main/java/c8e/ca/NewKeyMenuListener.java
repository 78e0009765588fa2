package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the holder's new-key handler.
 */
class NewKeyMenuListener implements ActionListener {
	u adaptee;

	NewKeyMenuListener(u adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.newKeyMenu_actionPerformed(e);
	}
}
