/*
 * Forwards key presses on the directory button to the directoryButton_keyPressed handler of the
 * panel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_directoryButton_keyAdapter extends KeyAdapter
{

	URLPanel_directoryButton_keyAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void keyPressed(KeyEvent event)
	{
		adaptee.directoryButton_keyPressed(event);
	}

	URLPanel adaptee;
}
