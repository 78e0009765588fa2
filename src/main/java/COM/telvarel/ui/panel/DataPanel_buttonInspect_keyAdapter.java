/*
 * Forwards key presses on the Inspect button to the owning DataPanel, which inspects only for key
 * code 10.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DataPanel_buttonInspect_keyAdapter extends KeyAdapter 
{
    DataPanel adaptee;

    DataPanel_buttonInspect_keyAdapter(DataPanel _adaptee) 
    {
      this.adaptee = _adaptee;
    }

    public void keyPressed(KeyEvent event) 
    {
      adaptee.buttonInspect_keyPressed(event);
    }
}
