/*
 * Forwards resize events of the connection panel's password label to jLabel2_componentResized, so
 * k_.tuneLabelFieldBoxes runs on that panel each time the label changes size.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ConnectionPanel_jLabel2_componentAdapter extends ComponentAdapter
{
    ConnectionPanel adaptee;

    ConnectionPanel_jLabel2_componentAdapter(ConnectionPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void componentResized(ComponentEvent e)
    {
        adaptee.jLabel2_componentResized(e);
    }
}
