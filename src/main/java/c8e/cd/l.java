package c8e.cd;

import c8e.cc.Column;
import c8e.e.p_;

import java.util.Vector;

public class l extends i_ {
	
	public l() {
		// update the names and types
		columnNames = new String[]{
			p_.getTextMessage("CV_Name_823"), // column's name
			p_.getTextMessage("CV_Type_825"), // column's type 
			p_.getTextMessage("CV_Null"),	// is column nullable
			p_.getTextMessage("CV_Leng"), // length
			p_.getTextMessage("CV_Prec"), // precision
			p_.getTextMessage("CV_Scal"), // scale
			p_.getTextMessage("CV_Defa"), /* default value of
												string type */
			p_.getTextMessage("CV_Clas_831")
		};
		// Index-parallel with columnNames; m marks cells shown as choice lists.
		columnTypes = new Class[]{
			String.class, // column's name
			m.class, // column's type 
			m.class, // is column nullable
			Integer.class, // length
			Integer.class, // precision
			Integer.class, // scale
			String.class, /* default value of
												string type */
			String.class
		};
	}

	/**
	 * We shall allow values to be modified only when table item has 
	 * not been saved yet.
	 */
	public boolean isCellEditable(int row, int col) {
		Column column = getColumn(row);
		if(column.isSaved())
			return false;
		// Length, precision, scale and class are editable only when the column's type has them;
		// otherwise the status bar explains.
		switch(col) {
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return true;
			case 3:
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
				// Default stays editable; a quoted default only adds the quoting hint.
				if(column.hasQuotedDefault()) {
					throwTypeError(columnNames[col]);
				}
				return true;
			case 7:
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
	 */
	public void setValueAt(Object value, int row, int col) {
		// Edits for rows past the end are dropped.
		if(row >= getColumns().size())
			return;
		Column column = getColumn(row);
		switch(col) {
			case 0:
				column.setName((String)value);
				break;
			case 1:
				// Cells 1 and 2 are read as m, but the editor must hand back a String.
				column.setType((String)value);
				break;
			case 2:
				column.setNullableString((String)value);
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
				column.setDefaultValue((String)value);
				break;
			case 7:
				column.setTypeClass((String)value);
				break;
		}
		// Notifies for the whole table, not just the edited cell.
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
			// A new m per call; an unknown type leaves no selection.
			Vector vectOfTypes = Column.getColumnTypes().get();
			m ctypes =
					new m(vectOfTypes);
			ctypes.setSelectedElement(column.getType());
			return ctypes;
		}
		else if(col==2) {
			Vector vectOfStrings = column.getNullableStrings();
			m ctypes = new m(vectOfStrings);
			ctypes.setSelectedElement(column.getNullableString());
			return ctypes;
		}
		else if(col==3)
			return new Integer(column.getLength());
		else if(col==4)
			return new Integer(column.getPrecision());
		else if(col==5)
			return new Integer(column.getScale());
		else if(col==6)
			return column.getDefaultValue();
		else if(col==7)
			return column.getTypeClass();
		else
			return null;
	}
}
