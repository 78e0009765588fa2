/*
 * Forwards each ActionEvent it receives to menuNew_actionPerformed on the SqlPopupMenu it wraps.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewAdapter implements ActionListener
{
	SqlPopupMenu adaptee;

	MenuNewAdapter(SqlPopupMenu adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuNew_actionPerformed(e);
	}
}
