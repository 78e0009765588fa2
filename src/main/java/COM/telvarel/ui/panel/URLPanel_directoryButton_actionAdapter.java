/*
 * Forwards action events from the directory button to URLPanel.directoryButton_actionPerformed on
 * the panel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class URLPanel_directoryButton_actionAdapter
	implements ActionListener
{

	URLPanel_directoryButton_actionAdapter(URLPanel panel)
	{
		adaptee = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		adaptee.directoryButton_actionPerformed(event);
	}

	URLPanel adaptee;
}
