/*
 * Forwards Help clicks to OkCancelPanel.help, which passes the request straight to the edit
 * panel's help method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkCancelPanel_helpButton_actionAdapter implements ActionListener {
	OkCancelPanel adaptee;

	OkCancelPanel_helpButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
