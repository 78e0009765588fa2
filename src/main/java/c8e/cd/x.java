package c8e.cd;

import c8e.cc.Column;
import c8e.e.p_;

import java.util.Vector;

public class x extends i_ {
	/**
	 * Fixed at construction: name/value layout when true, full type layout otherwise.
	 */
	private boolean valueOnly = false;
	
	/**
	 * Prepare the column names and types based on the passed type
	 */
	public x(boolean passedValueOnly) {
		// update the names and types
		valueOnly = passedValueOnly;
		if(passedValueOnly) {
			// only two columns
			columnNames = new String[]{
				p_.getTextMessage("CV_Name_823"), // column's name 
				p_.getTextMessage("CV_Valu") // column's value
			};
			columnTypes = new Class[]{
				String.class, // column's name 
				String.class // column's value
			};
		} else {
			columnNames = new String[]{
				p_.getTextMessage("CV_Name_823"), // column's name 
				p_.getTextMessage("CV_Type_825"), // column's type 
				p_.getTextMessage("CV_Defa"), /* default value of
													string type */
				p_.getTextMessage("CV_Leng"), // length
				p_.getTextMessage("CV_Prec"), // precision
				p_.getTextMessage("CV_Scal"), // scale
				p_.getTextMessage("CV_Clas_831")
			};
			// Here the default is column 2 and a choice list; type class is column 6.
			columnTypes = new Class[]{
				String.class, // column's name 
				m.class, // column's type 
				m.class, /* default value of
															string type */
				Integer.class, // length
				Integer.class, // precision
				Integer.class, // scale
				String.class
			};
		}
	}
		
	/**
	 * We shall allow values to be modified only when table item has 
	 * not been saved yet.
	 */
	public boolean isCellEditable(int row, int col) {
		// The row must exist even in value-only mode.
		Column column = getColumn(row);
		// Only the value is editable, and saved columns are not checked.
		if(valueOnly) {
			switch(col) {
				case 0:
					return false;
				case 1:
					return true;
				default: return false;
			}
		}
		if(column.isSaved())
			return false;
		switch(col) {
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				// Cells unsupported by the type refuse edits after a status bar hint.
				if(!column.hasLength()) {
					throwTypeError(columnNames[col]);
					return false;
				}
				return true;
			case 4:
				if(!column.hasPrecision()) {
					throwTypeError(columnNames[col]);
					return false;
				}
				return true;
			case 5:
				if(!column.hasScale()) {
					throwTypeError(columnNames[col]);
					return false;
				}
				return true;
			case 6:
				if(!column.hasTypeClass()) {
					throwTypeError(columnNames[col]);
					return false;
				}
				return true;
			default: return false;
		}
	}

	/**
	 * Save the value to be future set to cloudscape object.
	 * @see i_
	 */
	public void setValueAt(Object value, int row, int col) {
		// check if this row is actually present
		if(row >= getColumns().size())
			return;
		Column column = getColumn(row);
		switch(col) {
			case 0:
				column.setName((String)value);
				break;
			case 1:
				// Column 1 is the value in value-only mode, the type otherwise.
				if(valueOnly)
					column.setValue((String)value);
				else
					column.setType((String)value);
				break;
			case 2:
				// Read as m, but the editor must hand back a String.
				column.setDefaultValue((String)value);
				break;
			case 3:
				// Cells 3 to 5 must be edited as Integer.
				column.setLength(((Integer)value).intValue());
				break;
			case 4:
				column.setPrecision(((Integer)value).intValue());
				break;
			case 5:
				column.setScale(((Integer)value).intValue());
				break;
			case 6:
				column.setTypeClass((String)value);
				break;
		}
		fireTableDataChanged();
    }
	
	/**
	 * Provide the value of the given cell.
	 */
	public Object getValueAt(int row, int col) {
		Column column = getColumn(row);
		if(column == null)
			return null;
		if(col==0)
			return column.getName();
		else if(col==1) {
			// Value-only rows show the plain value, not a choice list.
			if(valueOnly)
				return column.getValue();
			Vector vectOfTypes = 
				Column.getColumnTypes().get();
			m ctypes =
					new m(vectOfTypes);
			ctypes.setSelectedElement(column.getType());
			return ctypes;
		}
		else if(col==2) {
			Vector vectOfDefaults = 
				column.getDefaultValues();
			// An unknown default leaves no selection.
			m ctypes = 
					new m(vectOfDefaults);
			ctypes.setSelectedElement(column.getDefaultValue());
			return ctypes;
		}
		else if(col==3)
			return new Integer(column.getLength());
		else if(col==4)
			return new Integer(column.getPrecision());
		else if(col==5)
			return new Integer(column.getScale());
		else if(col==6)
			return column.getTypeClass();
		else
			return null;
	}
}
