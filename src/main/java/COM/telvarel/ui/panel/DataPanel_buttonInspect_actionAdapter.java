/*
 * Forwards action events from the Inspect button to the DataPanel it was built with, which then
 * inspects the grid.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_buttonInspect_actionAdapter implements ActionListener 
{
    DataPanel adaptee;

    DataPanel_buttonInspect_actionAdapter(DataPanel adaptee) 
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) 
    {
      adaptee.buttonInspect_actionPerformed(event);
    }
}
