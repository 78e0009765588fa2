/*
 * Forwards each resize of OkCancelPanel's button strip to jPanel1_componentResized, which passes
 * the strip to k_.tuneHorizontalButtons.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OkCancelPanel_jPanel1_componentAdapter extends ComponentAdapter {
	OkCancelPanel adaptee;

	OkCancelPanel_jPanel1_componentAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void componentResized(ComponentEvent e) {
		adaptee.jPanel1_componentResized(e);
	}
}
