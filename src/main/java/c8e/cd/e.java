package c8e.cd;

import c8e.cc._a;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This class provides pretty much generic AbstractTableModel for
 * columns names of the _a objects (or subtypes)
 */
public class e extends AbstractTableModel {
	/**
	 * Row i of the table is domains element i; data rows are built in the same order by
	 * setDomains.
	 */
	Vector domains;
	// 2 dim array that holds column info for table
	Object[][] data;
	// Names of columns
	String[] columnNames;
	/**
	 * Read only by subclasses that override isCellEditable.
	 */
	boolean editable = true;
	
	public e() {
		// By default there is only the name of the column
		columnNames = new String[]{
			p_.getTextMessage("CV_Name_1100") // name of column
		};
	}
	
	public e(Vector vector) {
		columnNames = new String[]{
			p_.getTextMessage("CV_Name_1100") // name of column
		};
		setDomains(vector);
	}
	
	public Object getObjectAt(int rowIndex) {
		return domains.elementAt(rowIndex);
	}
	
	/**
	 * The first column is the name of the domain, the others come
	 * from the filled data.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(columnIndex == 0)
			return ((_a)domains.elementAt(rowIndex)).
								getName();
		// Column 0 is read live from the domain, so a rename shows without rebuilding data.
		return data[rowIndex][columnIndex];
	}
	
	/**
	 * Set domains and determine number of rows
	 */
	public void setDomains(Vector passedColumns) {
		domains = passedColumns;
		// A null vector returns without rebuilding data.
		if(domains == null) {
			return;
		}
		// Sized from columnNames, so a subclass must assign columnNames before calling setDomains.
		data = new Object[domains.size()][columnNames.length];
		for(int i=0;i<domains.size();i++)
			fillRow(((_a)domains.elementAt(i)),i);
	}
	
	/**
	 * Fill the row in table with necessary info
	 */
	public void fillRow(_a passedColumn,int index) {
		data[index][0] = passedColumn;
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}
	
	public int getRowCount() {
		if(data == null)
			return 0;
		return data.length;
	}
	 
    public String getColumnName(int column) {
        return columnNames[column];
    }
	
	/**
	 * Store the edited value; editing the first column renames the domain.
	 */
	public void setValueAt(Object object,int rowIndex,int columnIndex) {
		if(columnIndex == 0) {
			((_a)domains.elementAt(rowIndex)).
							setName((String)object);
		}
		// Every column is stored as its string form, including column 0.
		data[rowIndex][columnIndex] = object.toString();
	}
	
	public void setEditable(boolean passedEditable) {
		editable = passedEditable;
	}
  	
  	/**
  	 * Column class is taken from the value in the first row
  	 */
  	 public Class getColumnClass(int columnIndex) {
        // Needs at least one row, with a non-null value in row 0 of that column.
        return getValueAt(0,columnIndex).getClass();
    }
}
