/*
 * Forwards clicks on NewDatabasePanel's browse button to browseButton_actionPerformed, which opens
 * the file dialog for choosing the load-from file.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_browseButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_browseButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.browseButton_actionPerformed(e);
	}
}
