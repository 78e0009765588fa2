/*
 * Forwards each key press in the connection panel's password field to passwordField_keyPressed,
 * which marks the panel as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConnectionPanel_passwordField_keyAdapter extends KeyAdapter
{
    ConnectionPanel adaptee;

    ConnectionPanel_passwordField_keyAdapter(ConnectionPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e)
    {
        adaptee.passwordField_keyPressed(e);
    }
}
