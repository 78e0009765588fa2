package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class DeleteAdapter implements ActionListener {
	ds adaptee;

	/**
	 * adaptee must be non-null; each event goes to it.
	 */
	DeleteAdapter(ds adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuDelete_actionPerformed(e);
	}

}
