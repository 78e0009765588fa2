/*
 * Forwards selection changes of NewDatabasePanel's type combo box to
 * replicationType_itemStateChanged, which enables or disables the load-from controls.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NewDatabasePanel_replicationType_itemAdapter implements ItemListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_replicationType_itemAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.replicationType_itemStateChanged(e);
	}
}
