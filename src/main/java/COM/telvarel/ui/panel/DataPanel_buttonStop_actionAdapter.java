/*
 * Forwards Stop button actions to the owning DataPanel, which stops the fetch on its current
 * domain's connection.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_buttonStop_actionAdapter implements ActionListener 
{
    DataPanel adaptee;

    DataPanel_buttonStop_actionAdapter(DataPanel adaptee) 
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) 
    {
      adaptee.buttonStop_actionPerformed(event);
    }
}
