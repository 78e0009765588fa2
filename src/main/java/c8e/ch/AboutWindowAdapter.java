/*
 * Routes the window-closing event of an AboutDialog to this_windowClosing, which disposes it.
 */
package c8e.ch;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutWindowAdapter extends WindowAdapter  {
	AboutDialog adaptee;

	AboutWindowAdapter(AboutDialog adaptee)  {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)  {
		adaptee.this_windowClosing(e);
	}
}
