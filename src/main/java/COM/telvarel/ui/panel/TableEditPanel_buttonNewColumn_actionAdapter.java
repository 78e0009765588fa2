/*
 * Passes each action event to the TableEditPanel it holds, whose handler adds a new column and
 * flags edits.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableEditPanel_buttonNewColumn_actionAdapter implements ActionListener {
	TableEditPanel adaptee;

	TableEditPanel_buttonNewColumn_actionAdapter(TableEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonNewColumn_actionPerformed(e);
	}
}
