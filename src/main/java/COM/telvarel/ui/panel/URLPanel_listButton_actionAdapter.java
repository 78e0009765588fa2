/*
 * Forwards action events from the list button to URLPanel.listButton_actionPerformed on the panel
 * given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class URLPanel_listButton_actionAdapter
	implements ActionListener
{

	URLPanel_listButton_actionAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		adaptee.listButton_actionPerformed(event);
	}

	URLPanel adaptee;
}
