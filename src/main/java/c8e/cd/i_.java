package c8e.cd;

import COM.telvarel.ui.panel.ColumnsPanelParent;

import c8e.cc._a;
import c8e.cc.Column;
import c8e.cc.ColumnContainer;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Rows come live from columnHolder, so columnHolder must be set before any row or cell query.
 */
public abstract class i_ extends AbstractTableModel {
	public ColumnContainer columnHolder;
	public ColumnsPanelParent parentPanel;
	String[] columnNames = {
		p_.getTextMessage("CV_Name_823") // name of column
	};
	Class[] columnTypes = {
		String.class
	};
	
	public void setParentPanel(ColumnsPanelParent cpp) {
		parentPanel = cpp;
	}
	
	public void setColumnHolderAndColumns(ColumnContainer passedColumnHolder) {
		columnHolder = passedColumnHolder;
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}
	
	public int getRowCount() {
		Vector columns = getColumns();
		// A null vector gives zero rows; a null columnHolder does not.
		if(columns == null)
			return 0;
		return columns.size();
	}
	 
    public String getColumnName(int column) {
        return columnNames[column];
    }
	 
	public Vector getColumns() {
		// most specific getColunms is defined in columnHolder implementation
		return columnHolder.getColumns();
	}
		
	public Column getColumn(int selectedRow) {
		return (Column)getColumns().elementAt(selectedRow);
	}
	
	/**
	 * We shall allow values to be modified only when table item has 
	 * not been saved yet.
	 */
	public boolean isCellEditable(int row, int col) {
		// Saved columns are read-only in every column.
		if(getColumn(row).isSaved())
			return false;
		return true;
	}

  	/**
  	 * Class determination
  	 */
    public Class getColumnClass(int col) {
        return columnTypes[col];
    }
    
    /**
     * Default implementation only looks up the column of an edited
     * name and stores nothing.
     */
	 public void setValueAt(Object value, int row, int col) {
		if(col == 0 && value.getClass() == columnTypes[0]) {
			getColumn(row);
		}
    }
		
	/**
	 * Provide generic column names.
	 */
	public Object getValueAt(int row, int col) {
		_a column = getColumn(row);
		if(column == null)
			return null;
		return column.getName();
	}
	
	/**
	 * Add a new column to a collection of columns after the
	 * selected one.
	 */
	public int newColumn(int selected) {
		// The holder may move the position, e.g. selected 2 asks for 3; no selection (-1) asks for
		// 0.
		Column newColumn =  columnHolder.getNewColumn();
		// find the proper position for add
		int properPosition = columnHolder.findProperAddPosition(selected+1);
		columnHolder.addColumn(newColumn,properPosition);
		return properPosition;
	}
	
	/**
	 * Delete the selected row and return the position select after
	 * deletion.
	 * @return -1 if deletion was unsuccessful
	 */
	public int deleteColumn(int selected) {
		int columnsCount = getColumns().size();
		if(columnsCount == 0)
			return -1;
		// Out-of-range selection falls back to the last column, e.g. 5 columns and -1 gives 4.
		if(selected < 0 || selected >= columnsCount) {
			selected = columnsCount-1;
		}
		Column column = getColumn(selected);
		// Saved columns are never removed; the result is then -1.
		if(!column.isSaved()) {
			columnHolder.removeColumn(column);
			// select the new last column automatically
			if(selected == columnsCount-1)
				return selected-1;
			else if(columnsCount-1 == 0)
				return 0;
			else
				return selected;
		}
		return -1;
	}
	
	/**
	 * Sets a status bar hint and throws nothing; no parent panel means no hint.
	 */
	protected void throwTypeError(String passedProperty) {
		if(parentPanel == null)
			return;
		// Matched against localized headers, so callers pass columnNames[col].
		if(passedProperty.equals(p_.getTextMessage("CV_Clas_831"))) {
			parentPanel.getStatusBar().setText(
				p_.getTextMessage("CV_ClasNotValiForThisType"));
		}
		else if(passedProperty.equals(p_.getTextMessage("CV_Leng"))) {
			parentPanel.getStatusBar().setText(
				p_.getTextMessage("CV_LengNotValiForThisType"));
		}
		else if(passedProperty.equals(p_.getTextMessage("CV_Prec"))) {
			parentPanel.getStatusBar().setText(
				p_.getTextMessage("CV_PrecNotValiForThisType"));
		}
		else if(passedProperty.equals(p_.getTextMessage("CV_Scal"))) {
			parentPanel.getStatusBar().setText(
				p_.getTextMessage("CV_ScalNotValiForThisType"));
		}
		else if(passedProperty.equals(p_.getTextMessage("CV_Defa"))) {
			parentPanel.getStatusBar().setText(
				p_.getTextMessage("CV_MayRequSingQuot"));
		}
	}
}
