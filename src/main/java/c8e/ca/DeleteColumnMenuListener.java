/*
 * Adapts a menu click into a call to menuDeleteColumn_actionPerformed on the ColumnsMenu given at
 * construction, passing the event through.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteColumnMenuListener implements ActionListener {
	ColumnsMenu adaptee;

	DeleteColumnMenuListener(ColumnsMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuDeleteColumn_actionPerformed(e);
	}
}
