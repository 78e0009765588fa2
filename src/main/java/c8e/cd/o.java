package c8e.cd;

import c8e.cc._a;
import c8e.cc.Column;
import c8e.e.p_;

import java.util.Vector;

/**
 * This class implements a TableModel listing names and types
 * of columns.
 */
public class o extends e {

	public o(Vector passedColumns) {
		// setDomains reallocates data with columnNames.length (two) columns.
		data = new Object[passedColumns.size()][2];
		columnNames = new String[]{
			p_.getTextMessage("CV_Name_823"), // name of column
			p_.getTextMessage("CV_Type_825") // type of column
		};
		setDomains(passedColumns);
	}

	/*** Names, types of columns
	 ***/
	public void setColumns(Vector passedColumns) {
		super.setDomains(passedColumns);
	}

	/**
	 * Fill the row in table with necessary info
	 */
	public void fillRow(_a passedColumn,int index) {
		super.fillRow(passedColumn,index);
		Column storedColumn = (Column)passedColumn;
		// Shown as the type followed directly by its options.
		data[index][1] = new StringBuffer(String.valueOf(
			storedColumn.getType())).
			append(storedColumn.getTypeOptions()).toString();
	}

}
