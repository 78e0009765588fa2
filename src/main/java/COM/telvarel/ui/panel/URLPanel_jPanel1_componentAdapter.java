/*
 * Forwards resize events of the URLPanel button panel to its jPanel1_componentResized handler;
 * other component events are ignored.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class URLPanel_jPanel1_componentAdapter extends ComponentAdapter
{

	URLPanel_jPanel1_componentAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void componentResized(ComponentEvent event)
	{
		adaptee.jPanel1_componentResized(event);
	}

	URLPanel adaptee;
}
