/*
 * Passes each key press to the TableEditPanel it holds: Insert adds a column and Delete removes
 * one.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableEditPanel_buttonNewColumn_keyAdapter extends KeyAdapter {
	TableEditPanel adaptee;

	TableEditPanel_buttonNewColumn_keyAdapter(TableEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.buttonNewColumn_keyPressed(e);
	}
}
