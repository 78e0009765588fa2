package c8e.cd;

import c8e.cc._a;
import c8e.cc.Column;
import c8e.e.p_;

import java.util.Vector;

/**
 * Table model listing columns and their widths
 */
public class y extends e {

	/**
	 * setDomains allocates data with two columns from columnNames.
	 */
	public y(Vector passedColumns) {
		columnNames = new String[]{
			p_.getTextMessage("CV_Colu_1097"), // name of column
			p_.getTextMessage("CV_Widt") // width of column
		};
		setDomains(passedColumns);
	}
	
	/*** Names, widths of columns
	 ***/
	public void setColumns(Vector passedColumns) { 
		setDomains(passedColumns);
	}
	
	/**
	 * Fill the row in table with necessary info
	 */
	public void fillRow(_a passedColumn,int index) {
		super.fillRow(passedColumn,index);
		// Width is shown as the column's width string.
		data[index][1] = 
			((Column)passedColumn).getWidthString();
	}
  
  /**
   * Make the cell editable
   */
  public boolean isCellEditable(
                    int rowIndex, int columnIndex) {
		// setEditable(false) locks every cell.
		if(!editable)
			return false;
		if(columnIndex < 1) // first column shall not be modified
			return false;
    // Edited widths go through e.setValueAt and stay as strings in data.
    return true;
  }
}
