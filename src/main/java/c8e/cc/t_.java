/*
 * Models a database table in the tree. Columns come from ColumnContainer. Indexes, keys, check
 * constraints and table properties are read from the domain connection the first time their
 * getters run. A null vector means that list has not been loaded yet, and initialize sets the
 * vectors back to null on existing tables so they are read again. The create methods build new
 * children with unique names and attach them. getCreateString, getDropString and
 * getOtherItemsStrings produce DDL text that getStatements joins, switching to per-column ALTER
 * statements once the table is marked changed.
 */
package c8e.cc;

import c8e.ca.dp;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class t_ extends ColumnContainer{

  /**
   * Each of these vectors is null until its getter loads it, and initialize sets them back to null
   * on tables that are not newly added.
   */
  public Vector indexes;
  public Vector keys;
  public Vector checks;

  /**
   * Each group node is built once with this table, and the group getters return these same
   * instances.
   */
  public h_ indexesGroup = new __(this);
  public h_ keysGroup = new v_(this);
  public h_ checksGroup = new d_(this);
  /**
   * Read on first use by getTableProperties, and stays null while the domain connection returns no
   * property row.
   */
  Properties tableProperties;

  /**
   * A new, unsaved table gets id "0", the APP schema and a localized default name; which of two
   * names it gets depends on the DDL case-insensitivity setting.
   */
  public t_() {
    id = "0";
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity()) {
      name = c8e.e.p_.getTextMessage("CV_NewTabl_127");
    } else {
      name = c8e.e.p_.getTextMessage("CV_NewTabl_129");
    }
    schemaName = "APP";
  }

  /**
   * Uses the same id and schema defaults as the no-argument constructor, but keeps the given name.
   */
  public t_(String name) {
    id = "0";
    this.name = name;
    schemaName = "APP";
  }

  /**
   * A newly added table returns at once, skipping the superclass reset and keeping its vectors. An
   * existing table is reset and drops its index, check and key vectors, so the next getter reads
   * them again.
   */
  public void initialize() {
    if (isAdded()) {
      return;
    }
    super.initialize();

    indexes = null;

    checks = null;
    keys = null;
  }

  /**
   * Goes through getKeys, so it may load keys. Returns true at the first key whose isPrimaryKey
   * holds and false when there are no keys.
   */
  public boolean hasPrimaryKey() {
    Vector allKeys = getKeys();
    for (Enumeration e = allKeys.elements() ; e.hasMoreElements() ;) {
      PubKey key = (PubKey) e.nextElement();
      if (key.isPrimaryKey()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Starts from the localized default index name and makes it unique through the database. The
   * index is then added through getIndexes, which loads the list first if needed, and given this
   * table as its parent.
   */
  public Index createNewIndex() {
    String id = getIndexNewName();
    id = getDatabase().getUniqueSubItemName(id, 1);
    Index in = new Index(id);
    addIndex(in);
    in.setParent(this);
    return in;
  }

  /**
   * Follows the same steps as createNewIndex, using the key default name and the key list.
   */
  public PubKey createNewKey() {
    String id = getKeyNewName();
    id = getDatabase().getUniqueSubItemName(id, 2);
    PubKey key = new PubKey(id);
    addKey(key);
    key.setParent(this);
    return key;
  }

  /**
   * Follows the same steps as createNewIndex, but links the check to this table with setTable
   * instead of setParent.
   */
  public CheckConstraint createNewCheck() {
    String id = getCheckNewName();
    id = getDatabase().getUniqueSubItemName(id, 3);
    CheckConstraint check = new CheckConstraint(id);
    addCheck(check);
    check.setTable(this);
    return check;
  }

  /**
   * This default base name, like the key and check names below, has two localized variants chosen
   * by the DDL case-insensitivity setting.
   */
  public String getIndexNewName() {
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity()) {
      return c8e.e.p_.getTextMessage("CV_NewInde");
    } else {
      return c8e.e.p_.getTextMessage("CV_NewInde_131");
    }
  }

  public String getKeyNewName() {
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity()) {
      return c8e.e.p_.getTextMessage("CV_NewKey_132");
    } else {
      return c8e.e.p_.getTextMessage("CV_NewKey_133");
    }
  }

  public String getCheckNewName() {
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity()) {
      return c8e.e.p_.getTextMessage("CV_NewChec_134");
    } else {
      return c8e.e.p_.getTextMessage("CV_NewChec_135");
    }
  }

  public h_ getIndexesGroup() {
    return indexesGroup;
  }

  public h_ getKeysGroup() {
    return keysGroup;
  }

  public h_ getChecksGroup() {
    return checksGroup;
  }

  public c8e.ca.PopupMenuBase getMenu() {
    return (new dp(this));
  }

  /**
   * Builds a table from a published row, taking its id, name and schema from the tableid,
   * tableName and schemaName columns.
   */
  public t_(c8e.ci.l publishedRow) {
    setId((String) publishedRow.getObject("tableid"));
    setName((String) publishedRow.getObject("tableName"));
    setSchemaName((String) publishedRow.getObject("schemaName"));
  }


  /**
   * Replaces the list outright; passing null makes the next getIndexes load it again.
   */
  public void setIndexes(Vector v) {
    indexes = v;
  }

  public void addIndex(Index index) {
    getIndexes().addElement(index);
  }

  public void removeIndex(Index index) {
    getIndexes().removeElement(index);
  }

  public void removeKey(PubKey key) {
    keys.removeElement(key);
  }

  public void removeCheck(CheckConstraint check) {
    checks.removeElement(check);
  }


  public void addKey(PubKey key) {
    keys.addElement(key);
  }

  public void addCheck(CheckConstraint check) {
    checks.addElement(check);
  }

  /**
   * The first call loads from the domain connection. Later calls return the same vector until
   * initialize or setIndexes clears it.
   */
  public Vector getIndexes() {
    if (indexes == null) {
      loadIndexes();
    }
    return indexes;
  }

  /**
   * Together with getNonDefaultIndexes, splits the loaded indexes by isDefaultType into two new
   * vectors that keep list order.
   */
  public Vector getDefaultTypeIndexes() {
    Vector all = new Vector();
    Index index;
    for (Enumeration e = getIndexes().elements() ; e.hasMoreElements() ;) {
      index = (Index) e.nextElement();
      if (index.isDefaultType()) {
        all.addElement(index);
      }
    }
    return all;
  }

  public Vector getNonDefaultIndexes() {
    Vector all = new Vector();
    Index index;
    for (Enumeration e = getIndexes().elements() ; e.hasMoreElements() ;) {
      index = (Index) e.nextElement();
      if (!index.isDefaultType()) {
        all.addElement(index);
      }
    }
    return all;
  }

  /**
   * Searches in list order for an exact, case-sensitive name match and returns null when there are
   * no indexes or no match. The key and check lookups below work the same way.
   */
  public Index getIndexForName(String name) {
    if (getIndexes() == null ||
            getIndexes().size() == 0) {
      return null;
    }
    Index temp = null;
    for (int i = 0; i < getIndexes().size(); i++) {
      temp = (Index) getIndexes().elementAt(i);
      if (temp.getName().equals(name)) {
        return temp;
      }
    }
    return null;
  }

  public PubKey getKeyForName(String name) {
    if (getKeys() == null || getKeys().size() == 0) {
      return null;
    }
    PubKey temp = null;
    for (int i = 0; i < getKeys().size(); i++) {
      temp = (PubKey) getKeys().elementAt(i);
      if (temp.getName().equals(name)) {
        return temp;
      }
    }
    return null;
  }


  public CheckConstraint getCheckForName(String name) {
    if (getChecks() == null || getChecks().size() == 0) {
      return null;
    }
    CheckConstraint temp = null;
    for (int i = 0; i < getChecks().size(); i++) {
      temp = (CheckConstraint) getChecks().elementAt(i);
      if (temp.getName().equals(name)) {
        return temp;
      }
    }
    return null;
  }


  public Vector getKeys() {
    if (keys == null) {
      loadKeys();
    }
    return keys;
  }


  public Vector getChecks() {
    if (checks == null) {
      loadChecks();
    }
    return checks;
  }

  public void setChecks(Vector v) {
    checks = v;
  }

  public Vector getAutoTextChildren() {
    return getColumns();
  }

  /**
   * Returns an empty string for a null or blank name, for no columns, and for a changed table with
   * no changed columns. Otherwise the text starts with ALTER for a changed table or CREATE for a
   * new one, followed by the column text from ColumnContainer. Only CREATE gets the properties
   * clause, and it is appended even when empty.
   */
  public String getCreateString() {
    if (getName() == null ||
            getName().trim().length() == 0 ||
            getColumns() == null ||
            getColumns().size() == 0) {
      return "";
    }
    if (isChanged() && getChangedColumns().size() == 0) {
      return "";
    }
    StringBuffer result = new StringBuffer();
    result.append(isChanged() ? "ALTER" : "CREATE");
    result.append(" TABLE ");
    result.append( getDelimitedNameWithSchema() );
    result.append( "\n" );
    result.append(super.getCreateString());
    if (!isChanged()) {
        result.append("\n   ");
        result.append(getTablePropertiesAsString());
    }
    return result.toString();
  }

  /**
   * Writes each property as name=value on its own line, indented six spaces. PROPERTIES comes
   * before the first entry and a comma before each later one. For a=1 and b=2 in enumeration order
   * the result is "PROPERTIES \n      a=1, \n      b=2". Any exception, including the one thrown
   * when there is no property row and the properties are null, is printed, and the text built so
   * far is returned.
   */
  public String getTablePropertiesAsString() {
    StringBuffer result = new StringBuffer("");
    try {
        Enumeration propNames = getTableProperties().propertyNames();
        if(propNames.hasMoreElements()) {
            String propName = (String)propNames.nextElement();
		    result.append("PROPERTIES ");
	  	    result.append('\n').append("      ");
            result.append(propName).append("=").append(tableProperties.getProperty(propName));
        }
        while (propNames.hasMoreElements()) {
            String propName = (String)propNames.nextElement();
	  	    result.append(", ").append('\n').append("      ");
            result.append(propName).append("=").append(tableProperties.getProperty(propName));
        }
    } catch(Exception e) {
        e.printStackTrace();
    }
    return result.toString();
  }
  /**
   * Queries the rows for this schema and table name only while the field is null. If several rows
   * come back, the first object of the last row is kept.
   */
  public Properties getTableProperties() {
    if(tableProperties == null) {
        c8e.ci.i propertyRowsCont;
        propertyRowsCont = database.getDomainConnection().getTablePropertiesContainer( getSchemaName(), getName() );
        for (Enumeration e = propertyRowsCont.getRows() ; e.hasMoreElements() ;) {
            c8e.ci.l propertyRow = (c8e.ci.l) e.nextElement();
            tableProperties = (Properties)(propertyRow.getRowObjects()[0]);
        }
    }
    return tableProperties;
  }
  public void setTableProperties(Properties props) {
    tableProperties = props;
  }

  /**
   * Each storage getter here reads its key from getTableProperties and returns a fixed default
   * when the key is unset; this one returns "1". The setters write into the same Properties
   * object, so later getTablePropertiesAsString output shows their values.
   */
  public String getMinimumRecordSize() {
    tableProperties = getTableProperties();
    String value = tableProperties.getProperty("cloudscape.storage.minimumRecordSize");
    if (value == null) value = "1";
    return value;
  }

  public void setMinimumRecordSize(String value) {
    tableProperties = getTableProperties();
    tableProperties.put("cloudscape.storage.minimumRecordSize", value);
  }

  /**
   * Returns "4096" when the page size key is unset.
   */
  public String getPageSize() {
    tableProperties = getTableProperties();
    String value = tableProperties.getProperty("cloudscape.storage.pageSize");
    if (value == null) value = "4096";
    return value;
  }

  public void setPageSize(String value) {
    tableProperties = getTableProperties();
    tableProperties.put("cloudscape.storage.pageSize", value);
  }

  public String getPageReserveSize() {
    tableProperties = getTableProperties();
    String value = tableProperties.getProperty("cloudscape.storage.pageReservedSpace");
    if (value == null) value = "20";
    return value;
  }

  public void setPageReserveSize(String value) {
    tableProperties = getTableProperties();
    tableProperties.put("cloudscape.storage.pageReservedSpace", value);
  }

  public String getInitialPages() {
    tableProperties = getTableProperties();
    String value = tableProperties.getProperty("cloudscape.storage.initialPages");
    if (value == null) value = "1";
    return value;
  }

  public void setInitialPages(String value) {
    tableProperties = getTableProperties();
    tableProperties.put("cloudscape.storage.initialPages", value);
  }

  /**
   * Returns an empty string for a null or blank name; otherwise a single DROP TABLE line with the
   * name from getDelimitedNameWithSchema.
   */
  public String getDropString() {
    if (getName() == null ||
            getName().trim().length() == 0) {
      return "";
    }
    StringBuffer result = new StringBuffer();
    result.append("DROP TABLE ");
    result.append( getDelimitedNameWithSchema() );
    return result.toString();
  }

  /**
   * An unchanged table gives its CREATE text, its DROP text and the child item text, separated by
   * blank lines. A changed table gives one ALTER statement per changed column from
   * addCreateString, each followed by ";" and a blank line.
   */
  public String getStatements() {
    if (!isChanged()) {
      StringBuffer str = new StringBuffer();
      str.append(getCreateString());
      str.append("\n\n");
      str.append(getDropString());
      str.append("\n\n");
      str.append(getOtherItemsStrings());
      return str.toString();
    } else {
      Vector createStrings = new Vector();
      addCreateString(createStrings);
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < createStrings.size(); i++) {
        result.append( (String) createStrings.elementAt(i));
        result.append(";\n\n");
      }
      return result.toString();
    }
  }

  /**
   * Returns an empty string for a newly added table. Otherwise it loads all three lists and writes
   * the create text of every index, key and check, then their drop text in the same order, each
   * followed by a blank line. A marker line is put in front when anything was written.
   */
  public String getOtherItemsStrings() {
    if (isAdded()) {
      return "";
    }
    StringBuffer result = new StringBuffer("");
    int indexesSize = getIndexes().size();
    for (int i = 0; i < indexesSize; i++) {
      Index index = (Index) getIndexes().elementAt(i);
      result.append(index.getCreateString());
      result.append('\n').append('\n');
    }
    int keysSize = getKeys().size();
    for (int i = 0; i < keysSize; i++) {
      PubKey key = (PubKey) getKeys().elementAt(i);
      result.append(key.getCreateString());
      result.append('\n').append('\n');
    }
    int checksSize = getChecks().size();
    for (int i = 0; i < checksSize; i++) {
      CheckConstraint check = (CheckConstraint) getChecks().elementAt(i);
      result.append(check.getCreateString());
      result.append('\n').append('\n');
    }
    for (int i = 0; i < indexesSize; i++) {
      Index index = (Index) getIndexes().elementAt(i);
      result.append(index.getDropString());
      result.append('\n').append('\n');
    }
    for (int i = 0; i < keysSize; i++) {
      PubKey key = (PubKey) getKeys().elementAt(i);
      result.append(key.getDropString());
      result.append('\n').append('\n');
    }
    for (int i = 0; i < checksSize; i++) {
      CheckConstraint check = (CheckConstraint) getChecks().elementAt(i);
      result.append(check.getDropString());
      result.append('\n').append('\n');
    }
    if (result.length() > 0) {
      result.insert(0, "\\***\\\n\n");
      return result.toString();
    } else {
      return result.toString();
    }
  }

  /**
   * Copies the header fields and gives dest the same index, check and properties objects rather
   * than copies. Indexes and properties are loaded first if needed, while checks are passed on
   * only if they are already loaded.
   */
  public void copyTo(t_ dest) {
    dest.setStatus(getStatus());
    dest.setId(getId());
    dest.setName(getName());
    dest.setSchemaName(getSchemaName());
    if (getIndexes() != null) {
      dest.setIndexes(getIndexes());
    }
    if (checks != null) {
      dest.setChecks(getChecks());
    }
    dest.setTableProperties(getTableProperties());
  }

  /**
   * Starts from an empty vector on every call. Each row of this table id's index container becomes
   * an Index built with this table and marked saved.
   */
  private void loadIndexes() {
    indexes = new Vector();
    c8e.ci.i indexRowsCont;
    indexRowsCont = database.getDomainConnection().getIndexesContainer(getId());
    for (Enumeration e = indexRowsCont.getRows() ; e.hasMoreElements() ;) {
      c8e.ci.l indexRow = (c8e.ci.l) e.nextElement();
      Index index = new Index(indexRow, this);
      index.setStatusSaved();
    }
  }

  /**
   * Reads two containers. Primary and unique key rows become PubKey objects, and foreign key rows
   * become b_ objects. All are built with this table and marked saved.
   */
  private void loadKeys() {
    keys = new Vector();
    c8e.ci.i primaryUniqueKeyCont;
    primaryUniqueKeyCont = database.getDomainConnection().getKeyContainer(getId());
    for (Enumeration e = primaryUniqueKeyCont.getRows() ; e.hasMoreElements() ;) {
      c8e.ci.l submissionRow = (c8e.ci.l) e.nextElement();
      PubKey key = new PubKey(submissionRow, this);
      key.setStatusSaved();
    }
    c8e.ci.i foreignKeyCont;
    foreignKeyCont = database.getDomainConnection().getForeignKeyContainer(getId());
    for (Enumeration e = foreignKeyCont.getRows() ; e.hasMoreElements() ;) {
      c8e.ci.l submissionRow = (c8e.ci.l) e.nextElement();
      b_ key = new b_(submissionRow, this);
      key.setStatusSaved();
    }
  }

  private void loadChecks() {
    checks = new Vector();
    c8e.ci.i checkCont;
    checkCont = database.getDomainConnection().getCheckContainer(getId());
    for (Enumeration e = checkCont.getRows() ; e.hasMoreElements() ;) {
      c8e.ci.l checkRow = (c8e.ci.l) e.nextElement();
      CheckConstraint check = new CheckConstraint(checkRow, this);
      check.setStatusSaved();
    }
  }


  public _a getTreeGroup() {
    return getDatabase();
  }

  public String toString() {
    return getName();
  }

  /**
   * Loads indexes if needed. contains(PubKey) does not load keys and returns false while they are
   * unloaded.
   */
  public boolean contains(Index index) {
    if (getIndexes() != null) {
      return indexes.contains(index);
    }
    return false;
  }

  public boolean contains(PubKey key) {
    if (keys != null) {
      return keys.contains(key);
    }
    return false;
  }

  /**
   * Has no effect unless isPublishable holds, which needs a primary key and may load keys.
   */
  public void setPublishState(boolean b) {
    if (isPublishable()) {
      super.setPublishState(b);
    }
  }

  public boolean isPublishable() {
    if (!hasPrimaryKey()) {
      return false;
    }
    return true;
  }
  /**
   * After the superclass revert, the columns' saved states are brought back in line as well.
   */
  public void revertChangedStatus() {
    super.revertChangedStatus();
    ensureSavedColumnsStates();
  }

  public void addChildrenSaveStrings(Vector resultSaveStrings) {
  }
  /**
   * After the superclass update, all columns are marked saved too, but only when getStatus then
   * returns 1.
   */
  public void setStatusSaved() {
    super.setStatusSaved();
    if (getStatus() == 1 ) setAllColumnsSaved();
  }

/**
 * For a changed table, each changed column adds its own statement: ALTER TABLE, the qualified
 * name, a newline, then the column's create text indented three spaces. With columns A and B where
 * only B changed, exactly one string is added. An unchanged table uses ColumnContainer's version
 * instead.
 */
protected void addCreateString(Vector createStrings) {
	if(isChanged()) {
	    StringBuffer result = null;
	    Column c = null;
	    StringBuffer temp = null;
	    for (int i = 0; i < getColumns().size(); i++) {
		  c = (Column) getColumns().elementAt(i);
		  if (c.isChanged()) {
			result = new StringBuffer();
			result.append("ALTER TABLE ");
			result.append( getDelimitedNameWithSchema() );
			result.append("\n");
			temp = new StringBuffer();
			temp.append("   ");
	    	temp.append(c.getCreateString());
		    result.append( temp.toString() );
		    createStrings.addElement(result.toString());
		  }
	    }
	}
	else {
		super.addCreateString(createStrings);
	}
}

}
