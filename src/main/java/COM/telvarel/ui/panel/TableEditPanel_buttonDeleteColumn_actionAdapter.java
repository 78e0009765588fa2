/*
 * Passes each action event to the TableEditPanel it holds, whose handler deletes a column if more
 * than one remains.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableEditPanel_buttonDeleteColumn_actionAdapter implements ActionListener {
	TableEditPanel adaptee;

	TableEditPanel_buttonDeleteColumn_actionAdapter(TableEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonDeleteColumn_actionPerformed(e);
	}
}
