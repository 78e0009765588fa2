/*
 * Routes mouse releases on the database list to databaseList_mouseReleased on the given
 * DriverDatabaseListPanel. A double-click there acts as OK.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DriverDatabaseListPanel_databaseList_mouseAdapter extends MouseAdapter
{
    DriverDatabaseListPanel adaptee;

    DriverDatabaseListPanel_databaseList_mouseAdapter (DriverDatabaseListPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseReleased (MouseEvent e)
    {
        adaptee.databaseList_mouseReleased (e);
    }
}
