/*
 * Forwards OK clicks to OkCancelPanel.ok, which saves through the edit panel and disables the
 * buttons on success.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkCancelPanel_okButton_actionAdapter implements ActionListener {
	OkCancelPanel adaptee;

	OkCancelPanel_okButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
