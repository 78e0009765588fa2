/*
 * Shows a column holder's columns for a publication, wrapping each one in an i object that carries
 * an included flag. getColumns builds the wrappers once per holder and caches them in
 * columnsCache. Flag changes made through setIncluded or setAllColumnsIncluded therefore last
 * until clearCachedColumns drops the entry. getColumnsCreateString turns the flags into an
 * optional column list for DDL. The id and database come from the holder; only getName copes with
 * a missing holder.
 */
package c8e.cc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class w extends w_{

  /**
   * Supplies the columns, the id and the database, and is also returned as the published object.
   */
  ColumnContainer columnHolder;
  /**
   * Maps each column holder to its vector of wrappers, so switching holders keeps every holder's
   * list separate.
   */
  private Hashtable columnsCache = new Hashtable();


  public ColumnContainer getColumnHolder() {
    return columnHolder;
  }

  public Database getDatabase() {
    return columnHolder.getDatabase();
  }

  public String getId() {
    return columnHolder.getId();
  }


  public String getName() {
    if (columnHolder == null) {
      return c8e.e.p_.getTextMessage("CV_Newp");
    }
    return columnHolder.getName();
  }

  public void setColumnHolder(ColumnContainer cHolder) {
    columnHolder = cHolder;
  }

  public Vector getColumns() {
    // if columns for the columnholder are in cache, return it
    Vector result = (Vector) columnsCache.get(columnHolder);
    if (result != null) {
      return result;
    }
    // else calculate the columns, put it in cache and return them
    result = new Vector();
    Column column;
    i includedColumn;
    Enumeration columns = columnHolder.getColumns().elements();
    Enumeration pubColumnsEnum;
    // These are the columns the database has recorded as published for this item; a name match
    // below turns a column's flag on.
    Vector pubColumns =  getDatabase().getPubColumnHolderColumns(this);
    while (columns.hasMoreElements()) {
      pubColumnsEnum = pubColumns.elements();
      column = (Column) columns.nextElement();
      includedColumn = new i();
      includedColumn.setColumn(column);
      // The flag starts true for a newly added item and false otherwise, and a name match forces
      // it true. For a saved item over columns A, B and C where only B is published, the flags end
      // as false, true, false.
      if (isAdded()) {
        includedColumn.setIncluded(true);
      } else {
       includedColumn.setIncluded(false);
      }
      while (pubColumnsEnum.hasMoreElements()) {
        i pColumn = (i) pubColumnsEnum.nextElement();
        if (pColumn.getName().equals(column.getName())) {
          includedColumn.setIncluded(true);
          break;
        }
      }
      result.addElement(includedColumn);
    }
    columnsCache.put(columnHolder, result);
    return result;
  }
  /**
   * Replaces the cached wrappers for the given holder, which need not be the current one.
   */
  public void setColumns(ColumnContainer cHolder, Vector columns) {
    columnsCache.put(cHolder, columns);
  }


  public Vector getIncludedColumns() {

    Vector result = new Vector();
    Enumeration columns = getColumns().elements();
    w_ includedColumn;
    while(columns.hasMoreElements()) {
      includedColumn = (i) columns.nextElement();
      if(includedColumn.getIncluded()) {
        result.addElement(includedColumn);
      }
    }
    return result;
  }


  public z getPublishedObject() {
    return columnHolder;
  }

  /**
   * Joins the delimited names of included columns, as in "(A, C)". first turns true after the
   * first name is written, so every later name gets a comma before it. Returns an empty string
   * when no column is included, since "()" has length 2, and when there are no columns at all.
   */
  public String getColumnsCreateString() {
    boolean allInclude = true;
    StringBuffer result = new StringBuffer("");
    i includedColumn;
    Enumeration columns = getColumns().elements();
    boolean appendColumns = false;
    if (columns.hasMoreElements()) {
      result.append("(");
      appendColumns = true;
    }
    boolean first = false;
    while (columns.hasMoreElements()) {
      includedColumn = (i) columns.nextElement();
      if (includedColumn.getIncluded()) {
        if(first) {
          result.append(", ");
        }
        first = true;
        result.append(includedColumn.getDelimitedName(getDatabase().getDomainConnection()));
      }
      else {
        allInclude = false;
      }
    }
    if(appendColumns) {
      result.append(")");
    }
    // a column list is only emitted when some columns are excluded
    if(allInclude || result.length()<=2) {
      result = new StringBuffer("");
    }
    return result.toString();
  }


  /**
   * Sets the flag on the cached wrappers themselves, so the change lasts until the cache entry is
   * cleared.
   */
  public void setAllColumnsIncluded(){
    Vector columns = getColumns();
    if(columns == null || columns.size()==0) {
      return;
    }
    i includedColumn = null;
    for( int i = 0; i < columns.size(); i++) {
      includedColumn = (i) columns.elementAt(i);
      includedColumn.setIncluded(true);
    }
  }


  /**
   * Drops only the current holder's entry; the next getColumns rebuilds it from the database.
   */
  public void clearCachedColumns() {
    columnsCache.remove(columnHolder);
  }

}
