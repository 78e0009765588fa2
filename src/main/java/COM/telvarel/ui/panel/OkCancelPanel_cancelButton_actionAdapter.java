/*
 * Forwards Cancel clicks to OkCancelPanel.cancel, which discards edits through the edit panel and
 * disables OK and Cancel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkCancelPanel_cancelButton_actionAdapter implements ActionListener {
	OkCancelPanel adaptee;

	OkCancelPanel_cancelButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
