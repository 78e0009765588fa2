/*
 * Passes header item clicks from the grid to DataPanel, which may turn a click into a whole-row
 * selection.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.view.HeaderAdapter;
import com.borland.jbcl.view.HeaderEvent;

class DataPanel_gridData_headerAdapter extends HeaderAdapter 
{
	DataPanel adaptee;
	
	DataPanel_gridData_headerAdapter(DataPanel adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void headerItemClicked(HeaderEvent event) 
	{
		adaptee.gridData_headerItemClicked(event);
	}
}
