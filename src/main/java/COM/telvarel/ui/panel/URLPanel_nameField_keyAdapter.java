/*
 * Forwards key presses in the name field to URLPanel.nameField_keyPressed; other key events do
 * nothing.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_nameField_keyAdapter extends KeyAdapter
{

	URLPanel_nameField_keyAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void keyPressed(KeyEvent event)
	{
		adaptee.nameField_keyPressed(event);
	}

	URLPanel adaptee;
}
