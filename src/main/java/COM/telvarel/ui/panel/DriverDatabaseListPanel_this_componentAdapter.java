/*
 * Routes componentShown events to this_componentShown on the given DriverDatabaseListPanel. That
 * method makes the database list writable once the panel appears.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DriverDatabaseListPanel_this_componentAdapter extends ComponentAdapter
{
    DriverDatabaseListPanel adaptee;

    DriverDatabaseListPanel_this_componentAdapter (DriverDatabaseListPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void componentShown (ComponentEvent e)
    {
        adaptee.this_componentShown (e);
    }
}
