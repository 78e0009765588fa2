/*
 * ColumnGroup keeps a set of column positions and resolves them to Column objects through its
 * parent container. Whenever a container is set, getColumnObjects refreshes the cached columns
 * vector from it, so names follow the numbers. Without a parent, the vector given to
 * setColumnObjects is returned as is.
 */
package c8e.cc;

import java.util.Vector;

public class ColumnGroup extends z {

	private ColumnContainer relation;
	Vector columns = new Vector();
	public int[] columnNumbers = new int[0];
	public String type;

	public Vector getColumns() {
		return getColumnObjects();
	}

	public Vector getColumnObjects() {
		if (relation != null) {	
			columns = relation.getColumnObjects(columnNumbers);
		}

		return columns;      
	}

	public void setColumnObjects(Vector columns) {
		this.columns = columns;
	}

	/**
	 * Joins the positions with commas; for example, {1,3} gives "1,3".
	 */
	public String getColumnsString() {
		if (columnNumbers == null) {
			return "";
		}
		
		StringBuffer buff = new StringBuffer();
		int i = 0;
		for (i = 0; i < columnNumbers.length; i++) {
			if (i > 0) {
				buff.append(',');
			}
			
			buff.append(columnNumbers[i]);
		}
		return buff.toString();
	}

	public String getColumnNames() {
		if (columnNumbers == null) {
			return "";
		}
		
		StringBuffer buff = new StringBuffer();
		int i = 0;
		// Refreshes columns so the names match the current columnNumbers.
		getColumnObjects();
		for (i = 0; i < columns.size(); i++) {
			if (i > 0) {
				buff.append(", ");
			}			
			buff.append(((Column)columns.elementAt(i)).getName());
		}
		return buff.toString();
	}  
	
	public int[] getColumnNumbers() {
		return columnNumbers;
	}

	public void setColumnNumbers(int[] ff) {
		columnNumbers = ff;
	}

	/**
	 * Rebuilds the positions from Column objects, in vector order.
	 */
	public void setColumnNumbers(Vector ff) {
		columnNumbers = new int[ff.size()];
		Column f = null;
		for (int i = 0; i < columnNumbers.length; i++) {
			f = (Column)ff.elementAt(i);
			columnNumbers[i] = f.getColumnNumber(); 
		}		
	}
	
	public void setParent(_a p) {
		this.relation = (ColumnContainer)p;
	}

	public String[] getTypes() {
	    String [] types = {""};
		return types;
	}
    
    public String getType()
	{
	    return type;
	}
	
	public void setType (String s)
	{
	    // s must be non-null; setting the same type again leaves it unchanged.
	    if (s.equals(type)) return;
	    
	    type = s;
	}

}
