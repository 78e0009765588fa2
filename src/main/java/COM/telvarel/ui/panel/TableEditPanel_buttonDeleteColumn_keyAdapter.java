/*
 * Passes each key press to the TableEditPanel it holds: Insert adds a column and Delete removes
 * one.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableEditPanel_buttonDeleteColumn_keyAdapter extends KeyAdapter {
	TableEditPanel adaptee;

	TableEditPanel_buttonDeleteColumn_keyAdapter(TableEditPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.buttonDeleteColumn_keyPressed(e);
	}
}
