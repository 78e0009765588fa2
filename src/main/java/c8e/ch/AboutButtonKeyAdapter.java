/*
 * Key listener that forwards each key press on the About dialog's OK button to button1_keyPressed.
 */
package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AboutButtonKeyAdapter extends KeyAdapter  {
	AboutDialog adaptee;

	AboutButtonKeyAdapter(AboutDialog adaptee)  {
	   this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)  {
		adaptee.button1_keyPressed(e);
	}
}
