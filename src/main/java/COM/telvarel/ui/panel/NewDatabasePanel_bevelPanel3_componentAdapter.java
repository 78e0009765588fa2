/*
 * Forwards each resize of NewDatabasePanel's OK/Cancel strip to bevelPanel3_componentResized,
 * which passes the strip to k_.tuneHorizontalButtons.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class NewDatabasePanel_bevelPanel3_componentAdapter extends ComponentAdapter {
	NewDatabasePanel adaptee;

	NewDatabasePanel_bevelPanel3_componentAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void componentResized(ComponentEvent e) {
		adaptee.bevelPanel3_componentResized(e);
	}
}
