/*
 * Passes mouse releases on the grid to DataPanel, where a right-button release opens the Inspect
 * popup.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DataPanel_gridData_mouseAdapter extends MouseAdapter 
{
    DataPanel adaptee;

    DataPanel_gridData_mouseAdapter(DataPanel adaptee) 
    {
      this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent event) 
    {
      adaptee.gridData_mouseReleased(event);
    }
}
