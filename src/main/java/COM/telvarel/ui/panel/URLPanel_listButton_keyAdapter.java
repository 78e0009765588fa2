/*
 * Forwards key presses on the list button to the panel's listButton_keyPressed handler; releases
 * and typed keys are ignored.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_listButton_keyAdapter extends KeyAdapter
{

	URLPanel_listButton_keyAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void keyPressed(KeyEvent event)
	{
		adaptee.listButton_keyPressed(event);
	}

	URLPanel adaptee;
}
