/*
 * Forwards the grid's whole-selection, single-item and range selection events to the matching
 * DataPanel methods. Those methods enable or disable the Inspect button by change code.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class DataPanel_gridData_selectionAdapter extends MatrixSelectionAdapter 
{
    DataPanel adaptee;

    DataPanel_gridData_selectionAdapter(DataPanel adaptee) 
    {
      this.adaptee = adaptee;
    }

    public void selectionChanged(MatrixSelectionEvent event) 
    {
      adaptee.gridData_selectionChanged(event);
    }

    public void selectionItemChanged(MatrixSelectionEvent event) 
    {
      adaptee.gridData_selectionItemChanged(event);
    }

    public void selectionRangeChanged(MatrixSelectionEvent event) 
    {
      adaptee.gridData_selectionRangeChanged(event);
    }
}
