package c8e.cc;

import COM.telvarel.types.ReferencedColumnsDescriptor;

import c8e.ca.ds;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A trigger read from the system tables. It builds the CREATE TRIGGER, DROP TRIGGER and SET
 * TRIGGERS text from its event, firing time, FOR EACH and REFERENCING values.
 */
public class b extends z {
    String definition = "";	
    String event = "DELETE";
    String firingTime = "AFTER";
    String forEach;
    String state = "ENABLED";
    boolean isEnabled = true;

    // tableName comes from the system tables; table is looked up from it.
    String tableName = "";
    t_ table;

    int referencedColumns[];
    String referencing;		// NEW or OLD
    String refType;		// ROW or TABLE
    String refAs;

    public b() {
    }

    public b(String name) {
	this.name = name;
    }

    public b(c8e.ci.l query, c8e.cc.Database database) {
	// Relies on the column names of the query that fetched this trigger.
	this.setDatabase(database);
	this.setFieldsFromQuery(query);
    }

    public void setFieldsFromQuery(c8e.ci.l query) {
	this.setId((String) query.getObject("triggerid"));
	this.setName((String) query.getObject("triggername"));
	this.setSchemaId((String) query.getObject("schemaId"));
	this.setSchemaName((String) query.getObject("schemaName"));
	this.setEvent((String) query.getObject("event"));
	this.setFiringTime((String) query.getObject("firingtime"));
	// FOR EACH has to be set before setReferencing on the next lines, which derives refType from
	// getForEach().
	this.setForEach((String) query.getObject("type"));
	this.setState((String) query.getObject("state"));
	this.setTableName((String) query.getObject("tableName"));
	this.setDefinition((String) query.getObject("triggerdefinition"));
	ReferencedColumnsDescriptor rcd = (ReferencedColumnsDescriptor) query.getObject("referencedcolumns");
	 if (rcd != null)
	     this.setReferencedColumns(rcd.getReferencedColumnPositions());
	 this.setReferencing((Boolean) query.getObject("referencingold"), (Boolean) query.getObject("referencingnew"));
	 this.setRefAs((String) query.getObject("referencingname"));

	 this.setStatusSaved();
    }


    /**
     * Context menu for this trigger.
     */
    public c8e.ca.PopupMenuBase getMenu () {
	return new ds(this);
    }

    public _a getTreeGroup () {
	//	Triggers are children of the Database
	return this.database;
    }


    /**
     * Get Set methods.
     */
    public void setDefinition(String definition) {
	this.definition = definition;
    }
    public String getDefinition() {
	return this.definition;
    }
    
    public String getEvent() {
	return this.event;
    }
    /**
     * This can be fed either the application-level strings
     * INSERT, UPDATE, etc or the code letters I, U, etc used
     * in the system tables.
     **/
    public void setEvent(String event) {
	// Null leaves the current value. The code letters match in any case, and other strings are
	// kept as given: "u" becomes "UPDATE", but "update" stays "update".
	if (event == null)
	    return;
	if (event.toUpperCase().equals("I"))
	    this.event = "INSERT";
	else if (event.toUpperCase().equals("D"))
	    this.event = "DELETE";
	else if (event.toUpperCase().equals("U"))
	    this.event = "UPDATE";
	else
	    this.event = event;
    }

    public String getFiringTime() {
	return this.firingTime;
    }
    /**
     * This can be fed either the application-level strings
     * BEFORE, AFTER, etc or the code letters B, A, etc used
     * in the system tables.
     **/
    public void setFiringTime(String firingTime) {
	if (firingTime == null)
	    return;
	if (firingTime.toUpperCase().equals("B"))
	    this.firingTime = "BEFORE";
	else if (firingTime.toUpperCase().equals("A"))
	    this.firingTime = "AFTER";
	else
	    this.firingTime = firingTime;
    }

    public String getForEach() {
	return this.forEach;
    }
    /**
     * This can be fed either the application-level strings
     * STATEMENT, ROW, etc or the code letters S, R, etc used
     * in the system tables.
     * Note that the String "[default]" can be fed to set the value to null.
     **/
    public void setForEach(String forEach) {
	if (forEach == null)
	    return;
	// "[default]" is matched case-sensitively and before the code letters.
	if (forEach.equals("[default]"))
	    this.forEach = null;
	else if (forEach.toUpperCase().equals("S"))
	    this.forEach = "STATEMENT";
	else if (forEach.toUpperCase().equals("R"))
	    this.forEach = "ROW";
	else
	    this.forEach = forEach;
    }

    public String getState() {
	return this.state;
    }
    /**
     * This can be fed either the application-level strings
     * ENABLED, DISABLED, etc or the code letters E, D, etc used
     * in the system tables.
     **/
    public void setState(String state) {
	if (state == null)
	    return;
	// Only E and D, in either case, change anything here. Any other string leaves both state and
	// isEnabled as they were, and the two are always updated together.
	if (state.toUpperCase().equals("E")) {
	    this.state = "ENABLED";
	    isEnabled = true;
	}
	else if (state.toUpperCase().equals("D")) {
	    this.state = "DISABLED";
	    isEnabled = false;
	}
    }
    public void setState(boolean enable) {
	if (enable)
	    setState("E");
	else
	    setState("D");
    }
    public boolean isEnabled() {
	return isEnabled;
    }
	

    public String getTableName() {
	return this.tableName;
    }
    public void setTableName(String tableName) {
	if (tableName == null)
	    return;
	this.tableName = tableName;
	// This needs the database already set. The table is looked up again on every non-null name.
	this.table = database.getTable(this.tableName);
    }

    public t_ getTable() {
	return this.table;
    }
    public Vector getTables() {
	return this.database.getTables();
    }



    /**
     * Get information for generating statements
     */
    public String getDropString() {
	// A blank name gives an empty string, so getStatements emits no DROP for it.
	if  ((getName() == null) 
	     || (getName().trim().length() == 0))
	    return "";
	StringBuffer createString = new StringBuffer();
	createString.append("DROP TRIGGER ");
	createString.append(getDelimitedNameWithSchema());
	return createString.toString();
    }

    public String getCreateString() {
	if ((getName() == null) || (getDefinition() == null)
	    || (getName().trim().length() == 0) || (getDefinition().trim().length() == 0))
	    return "";
	StringBuffer createString = new StringBuffer();
	createString.append("CREATE TRIGGER ");
	createString.append(getDelimitedNameWithSchema());
	createString.append("\n   ");
	createString.append(getFiringTime());
	createString.append(" "); 
	createString.append(getEventCreateString());
	createString.append("\n   ON ");
	// This needs the table found by setTableName.
	createString.append(getTable().getName());
	createString.append(getReferencingCreateString());
	createString.append(getForEachCreateString());
	createString.append("\n   ");
	createString.append(getDefinition().trim());
	return createString.toString();
    }

    public String getEventCreateString() {
	String createString = "";
	// This is a case-sensitive match. For example, columns {2, 5} give "UPDATE OF B, E", using the
	// table's column names.
	if (getEvent().equals("UPDATE")) {
	    createString = "UPDATE "; // Yes, this also needs a space on the end.
	    if ((referencedColumns != null) && (referencedColumns.length != 0)) {
		createString += "OF " + getColumnsAsNames();
	    }
	} else {
	    createString = getEvent(); // No space on the end here.  It gets put on above.
	}
	return createString;
    }

    public String getForEachCreateString() {
	if (forEach == null)
	    return "";
	StringBuffer createString = new StringBuffer();
	createString.append("\n   FOR EACH ");
	createString.append(getForEach());
	return createString.toString();
    }

    public String getReferencingCreateString() {
	// Example output: "\n   REFERENCING OLD ROW AS x".
	if (getReferencing() == null)
	    return "";
	StringBuffer createString = new StringBuffer();
	createString.append("\n   REFERENCING ");
	createString.append(getReferencing() + " ");
	createString.append(getRefType() + " AS ");
	createString.append(getRefAs());
	return createString.toString();
    }

    public int[] getReferenceColumns() {
	return this.referencedColumns;
    }

    public void setReferencedColumns(int[] referencedColumns) {
	this.referencedColumns = referencedColumns;
    }

    // Only new triggers take their referenced columns from column records.
    public void setReferencedColumns(Vector colRecords) {
	if (! this.isNew()) {
	    return;
	}
	// The array is exactly as long as the record list, and positions keep the record order.
	this.referencedColumns = new int[colRecords.size()];
	int countColumns = 0;
	Enumeration e = colRecords.elements();
	while (e.hasMoreElements()) {
	    Column colRec = (Column) e.nextElement();
	    this.referencedColumns[countColumns] = colRec.getColumnNumber();
	    countColumns++;
	}
    }

    public String getColumnsAsNames() {
	StringBuffer colNames = new StringBuffer();
	// This needs both table and referencedColumns to be set. For example, {3, 1} gives "C, A",
	// with no trailing comma.
	for (int i = 0; i < referencedColumns.length; i++){
	    int thisCol = referencedColumns[i];
	    colNames.append(table.getColumn(thisCol).getName());
	    if ((i+1) < referencedColumns.length) // The one expected next
		colNames.append(", ");
	}
	return colNames.toString();
    }
	
    public String getReferencing() {
	return this.referencing;
    }

    // Convert the two booleans of interest into the three values null,
    // NEW and OLD, to be used in getReferencingCreateString().
    // OLD wins when both are set.
    public void setReferencing(Boolean oldRef, Boolean newRef) {
	// Both Booleans must be non-null. When neither is set, any earlier referencing value is kept,
	// not cleared.
	boolean old = oldRef.booleanValue();
	boolean newRow = newRef.booleanValue();
	if (! (old || newRow) ) 
	    // leave it blank
	    return;
	if (old) {
	    this.setReferencing("OLD");
	}
	else if (newRow) {
	    this.setReferencing("NEW");
	}
    }

    public void setReferencing(String referencing) {
	if (referencing == null) {
	    this.referencing = null;
	    return;
	}
	// Any other value clears referencing and leaves refType as it was.
	if ( (referencing.equals("NEW") ) || (referencing.equals("OLD") ) )
	    this.referencing = referencing;
	else {
	    this.referencing = null;
	    return;
	}
	this.setRefType();
	
    }

    public void setRefType() {
	// Check to see whether this is a statement or a row
	if ((this.getForEach() == null) || this.getForEach().equals("STATEMENT"))
	    this.setRefType("TABLE");
	else // It must be "ROW"
	    this.setRefType("ROW");
    }
	
    public String getRefType() {
	return this.refType;
    }
    public void setRefType(String refType) {
	this.refType = refType;
    }
	
    public String getRefAs() {
	return this.refAs;
    }
    public void setRefAs(String refAs) {
	this.refAs = refAs;
    }

    /** 
     * Gets all the statements needed for a Trigger instance.
     */
    public String getStatements() {
	// The order is create, drop, enable, separated by blank lines. Empty parts still leave their
	// blank lines.
	StringBuffer string = new StringBuffer();
	string.append(getCreateString());
	string.append('\n');
	string.append('\n');
	string.append(getDropString());
	string.append('\n');
	string.append('\n');
	string.append(getEnabledString());
	return string.toString();
    }

    public String getEnabledString() {
	StringBuffer enabledString = new StringBuffer();
	enabledString.append("SET TRIGGERS ");
	// The plain name is used here, while create and drop use the delimited name with schema.
	enabledString.append(this.getName() + " ");
	enabledString.append(this.getState());
	return enabledString.toString();
    }
}
