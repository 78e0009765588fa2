/*
 * Forwards each key press in the connection panel's attributes field to
 * attributesField_keyPressed, which marks the panel as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConnectionPanel_attributesField_keyAdapter extends KeyAdapter
{
    ConnectionPanel adaptee;

    ConnectionPanel_attributesField_keyAdapter(ConnectionPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e)
    {
        adaptee.attributesField_keyPressed(e);
    }
}
