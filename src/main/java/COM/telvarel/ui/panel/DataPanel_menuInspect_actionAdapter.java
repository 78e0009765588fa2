/*
 * Forwards actions of the popup's Inspect item to DataPanel, which inspects the grid just as the
 * Inspect button does.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_menuInspect_actionAdapter implements ActionListener 
{
    DataPanel adaptee;

    DataPanel_menuInspect_actionAdapter(DataPanel adaptee) 
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) 
    {
      adaptee.menuInspect_actionPerformed(event);
    }
}
