/*
 * Forwards every key press unchanged to the adaptee's buttonOK_keyPressed method.
 */
package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OkKeyAdapter extends KeyAdapter  {
	l adaptee;

	OkKeyAdapter(l adaptee)	{
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)	{
		adaptee.buttonOK_keyPressed(e);
	}
}
