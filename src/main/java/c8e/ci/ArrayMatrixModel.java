package c8e.ci;

import c8e.e.p_;

import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.WritableMatrixModel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>A supporter of WritableMatrixModel, which contains a Vector of Object[] rows that store the data.</p>
 *
 */

public class ArrayMatrixModel implements WritableMatrixModel {
	
// number of columns in this matrix
	private int columnCount;
	
// number of rows
	private int rowCount;
	
// number of rows of storage allocated
	private int allocatedRows;
	
// vector of arrays, each representing a row of data.

	private Vector rowData = new Vector();
	
// listeners to handle events
	private EventMulticaster listeners = new EventMulticaster();
	
// are we dealing with a variable-rows table
	private boolean variableRows = true;
	
// are we dealing with a variable-columns table
	private boolean variableColumns = true;
	
// set to false to disable event firing
	private boolean eventsEnabled = true;

/**
 * Constructs a new ArrayMatrixModel with the specified capacity to start with. 
 *
 */
	public ArrayMatrixModel(int rows, int columns) 
	{
		// All rows are allocated as storage up front, but rowCount starts at 0. get() and set()
		// check bounds against allocatedRows, not rowCount. Example: new ArrayMatrixModel(10, 3)
		// reports 0 rows, yet set(9, 2, x) stores x.
		this.allocatedRows = rows;
		this.columnCount = columns;
		this.rowCount = 0;
		// The starting capacity equals rows, so the fill loop in addRow() starts from this
		// capacity.
		this.rowData = new Vector(rows);
		for (int i=0; i< rows; i++)
			rowData.addElement(new Object [columns]);
	}

/**
 * Constructs a new ArrayMatrixModel with variable rows and columns and no data to start.
 * 
 */
public ArrayMatrixModel() {
}

/** The count of columns in this matrix. */
	public int getColumnCount() 
	{
		return columnCount;
	}
	
/** The count of rows in this matrix. */
	public int getRowCount() 
	{
		return rowCount;
	}

	public boolean isVariableColumns()
	{
		return variableColumns;
	}

/** Adds a column to the columns already in the model. This method 
  * is usually called by a controlling component responding to user
  * requests to add to the data.  It is not called automatically.
  * It does not change the data.
  */
	public void addColumn()
	{
		if (!variableColumns)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV"));
	} 

/** Adds a column to the columns already in the model. This method 
  * is usually called by a controlling component responding to user
  * requests to add to the data.  It is not called automatically.
  * It does not change the data.
  *
  * @param position The column number that should hold this new column.
  */
	public void addColumn(int position)
	{
		if (!variableColumns)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV"));
	} 

// add a row to the model. This is usually triggered by a controlling
// component responding to user requests for new data.
	public void addRow() {

		if (!variableRows)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV_65"));

		// The count always grows, but storage grows only once rowCount reaches allocatedRows.
		// Example: with 10 rows allocated and rowCount 9, this call makes rowCount 10 and appends
		// a row.
		rowCount++;
		
// if we haven't allocated too many rows yet, we don't really do anything.
		if (rowCount < allocatedRows)
			return;

// we reached the maximum number of rows allocated, make more storage
// and send the "rows added at end" event.

		rowData.addElement(new Object[columnCount]);

// this code just fills up the capacity of the vector.
		int potentialRows = rowData.capacity();

// the first new row has already been added, so count it.
		allocatedRows++;

// while there is more extra space, fill it
		while (allocatedRows < potentialRows) {
			// Every row the Vector already has room for is filled, so allocatedRows ends equal to
			// the capacity. With Vector's default doubling, 10 rows grow to 20 here. The event
			// then points at the last allocated row.
			rowData.addElement(new Object[columnCount]);
			allocatedRows++;
		}

// notify the observers that a new model change has occurred.
		processModelEvent(new MatrixModelEvent(this, 18,
			new MatrixLocation(allocatedRows-1, 0)));						
	}
	
// fire the model changed event.
	public void fireEvent() {

		// This sends the same event addRow() sends, located at the last allocated row. It is
		// dropped if events are disabled or nobody listens.
		processModelEvent(new MatrixModelEvent(this, 18,
			new MatrixLocation(allocatedRows-1, 0)));			
	}

// add a new row to the model, making room for one at the given index.
// this causes the insertion of a new row of empty data, and not
// the addition of one new value of data.
	public void addRow(int row) {

		if (!variableRows)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV_65"));

		// The empty row always goes in at row, so later rows shift down by one. A row outside
		// 0..size makes the Vector throw.
		rowCount++;
		rowData.insertElementAt(new Object[columnCount], row);
		
// if we haven't allocated too many rows yet, the last spare row makes way for it.
		if (rowCount <= allocatedRows) {
			rowData.removeElementAt(allocatedRows);
			return;
		}

// we reached the maximum number of rows allocated: count the newly inserted row storage
// and send the "rows added" event.
		allocatedRows++;

// notify the observers that a new model change has occurred.
		processModelEvent(new MatrixModelEvent(this, 18,
			new MatrixLocation(row, 0)));						
	}

/** Is the count of rows variable? This fact can be used to
  * determine whether or not to display facilities to add and delete rows in the display.
  */
	public boolean isVariableRows()
	{
		return variableRows;
	}

// add a model listener to the list, so that it gets notified of changes
	public void addModelListener(MatrixModelListener listener) 
	{
		listeners.add(listener);
	}

// remove a model listener from the list, so that it doesn't get notified of changes anymore
	public void removeModelListener(MatrixModelListener listener) 
	{
		listeners.remove(listener);
	}

// does nothing by default.
	public void touched(int row, int column)
	{
	}

/** Subclasses must call this method to process an event which is intended to be delivered
  * to any objects that are listening to this model's events.
  *
  * @param e The event to send to all listeners.
 */
	protected void processModelEvent(MatrixModelEvent e) 
	{
		// Events raised while disabled are discarded, not queued. Enabling again does not replay
		// them.
		if (eventsEnabled)
		{
			if (listeners.hasListeners())
				listeners.dispatch(e);
		}
	}

/** Obtain the value of type Object found at the cell location specified.
  *
  * @param row The value of the row of the cell from which the value is to be derived.
  * @param column The value of the column of the cell from which the value is to be derived.
  */

// gets the value of the cell given by row and column
	public Object get(int row, int column) {

// bounds check the request: allow reads on allocated row space only
		if ((row < 0) || (row >= allocatedRows))
			return null;
			
// bounds check columns
		if ((column < 0) || (column >= columnCount))
			return null;

		// A null result means either an empty cell or an index out of range; callers cannot tell
		// which.
		Object d = rowData.elementAt(row);

// if the storage isn't a row array, there is no value
		if (!(d instanceof Object[]))
			return null;
					
// fetch the value out and return it
		return ((Object[])d)[column];		
	}
	
/** Sets the value of the cell in this <code>MatrixModel<code> specified by (row, column) to the Object 'value'.
* 
* @param row The number of the row of the cell to be set.
* @param column The number of the column of the cell to be set.
*/

// puts a new value into the row arrays which store the model data
	public void set(int row, int column, Object value) {

// store the data into the correct location in rows and columns
// check row bounds; can't set beyond row limit
		if ((row < 0) || (row >= allocatedRows))
			return;

// check column bounds; can't set beyond column limit
		if (column < 0 || column >= columnCount)
			return; 

// get the data pointed to by the row pointer
		Object data = rowData.elementAt(row);

// if it isn't a row array, ignore the value; otherwise set it
		if (!(data instanceof Object[]))
			return;
		
		((Object[])data)[column] = value;
									
		return;
	}

/** Checks to see if the cell in this <code>MatrixModel<code> given by (row, column) can 
    be written to (set).
  * @param row The number of the row of the cell to be set.
  * @param column The number of the column of the cell to be set.
  * @param allocate Allocate as needed if this is a variable array.
  */
	public boolean canSet(int row, int column, boolean allocate)
	{
		// The allocate flag is ignored. The bounds are the same ones set() checks.
		return ((row >= 0) && (row < allocatedRows) && (column >= 0) && (column < columnCount));
	}
	
/* Looks for the first occurrence of find and, if it finds it within the range of data,
	* returns the location of that value.
	*
	* @param find The Object to look for in the cells of this MatrixModel
	* @return A MatrixLocation where find first occurrs, or null if it is not found.
	*/
	public MatrixLocation find(Object find) {
		// Rows are searched in storage order, then columns left to right. The == test lets
		// find(null) match the first empty cell. Preallocated rows beyond rowCount are searched
		// too.
		Enumeration e = rowData.elements();
		int row = 0;
		int column = 0;
		boolean notFound = true;

// search over the rows
		while (e.hasMoreElements() && notFound) {
			Object d = e.nextElement();
			
			if (d instanceof Object[]) {
				Object[] elements = (Object[])d;

// search over the columns
				for (column = 0; column < columnCount; column++) {
					if ((elements[column] == find) || (elements[column] != null && elements[column].equals(find)))
						return new MatrixLocation(row, column);
				}
				row++;
			}
		}
		return null;
	}
	
/** Removes the column at the index location.
  * @param location The column number which is to be removed.
  */
	public void removeColumn(int location)
	{
		if (!variableColumns)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV"));

		// The later columns of each row array shift left by one and the last cell is cleared.
		// Row arrays keep their length.
		for (int i = 0; i < rowData.size(); i++) {
			Object d = rowData.elementAt(i);
			if (d instanceof Object[]) {
				Object[] r = (Object[])d;
				System.arraycopy(r, location + 1, r, location, r.length - location - 1);
				r[r.length - 1] = null;
			}
		}
		columnCount--;
	}

/** Removes all columns from this MatrixModel.
  */
	public void removeAllColumns()
	{
		if (!variableColumns)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV"));

		for(int i=0; i<allocatedRows; ++i) {
			rowData.setElementAt(new Object[columnCount], i);
		}

		columnCount = 0;
	}



/** Removes the row at the index location.
  * @param location The row number which is to be removed.
  */
	public void removeRow(int location)
	{
		if (!variableRows)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV_65"));

      // An index outside the Vector throws here, before the counters are touched.
      rowData.removeElementAt(location);

		if (location < rowCount)
			rowCount--;
		if (location > allocatedRows)
			return;
		allocatedRows--;
	}

/** Removes all rows from this MatrixModel.
  */
	public void removeAllRows()
	{
		if (!variableRows)
			throw new IllegalStateException(p_.getTextMessage("CV_ThisModeDoesNotSuppV_65"));

		// With allocatedRows at 0, get() and set() reject every row until addRow() allocates
		// storage again.
		rowData = new Vector(0);
		allocatedRows = 0;
		rowCount = 0;
	}

/** Enables or disables the firing of model events.
  * @param state Set to true to enable model events and false to disable model events.
  */
	public void enableModelEvents(boolean state)
	{
		if (eventsEnabled != state)
		{
			eventsEnabled = state;
		}
	}
}
