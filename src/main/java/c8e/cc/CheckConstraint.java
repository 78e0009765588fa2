/*
 * CheckConstraint holds a table's CHECK constraint: its name, schema, expression text and the
 * positions of the columns it references. The row constructor strips the outer parentheses from
 * the stored check definition. When a table is given, it links itself through setTableFromCheck,
 * which also registers the constraint with that table. getCreateString and getDropString wrap the
 * expression in ALTER TABLE ... ADD/DROP CONSTRAINT and return an empty string when the name or
 * definition is blank. getColumns resolves the referenced positions through the table.
 */
package c8e.cc;

import c8e.ca.cv;

import java.util.Vector;

public class CheckConstraint extends z  {
	
	public t_ table;
    String definition;
    int[] referencedColumns;
    
	public CheckConstraint() {
		super();
		this.id = "0";
		this.name = c8e.e.p_.getTextMessage("CV_NewChec");
	}

    public CheckConstraint (String name) {
		this();
		this.name = name;
	}

    
    public CheckConstraint(c8e.ci.l row, t_ table) {
        setId((String)row.getObject("tableid"));
        setName((String)row.getObject("constraintName"));
        // The column positions are kept as ints; getColumns later maps them to Column objects
        // through the table.
        referencedColumns = ((c8e.i_.a_)row.getObject("referencedColumns")).getReferencedColumnPositions();
        String checkDefinition =  (String)row.getObject("checkDefinition");
        // Keeps the text after the first "(" and then drops everything from the last ")", so
        // "CHECK (a > 0)" becomes "a > 0" and inner parentheses survive. With no "(", indexOf
        // gives -1 and the whole text is kept; with no ")", lastIndexOf gives -1 and substring
        // throws.
        checkDefinition =checkDefinition.substring(checkDefinition.indexOf("(")+1);
        String checkDefinition2 = checkDefinition.substring(0,checkDefinition.lastIndexOf(")"));
        setDefinition(checkDefinition2);
       
        // Without a table, the constraint stays unattached and no database is set.
        if ( table != null ) {
            setTableFromCheck(table);
            setDatabase(table.getDatabase());
        }


        setSchemaId((String)row.getObject("schemaid"));
        setSchemaName((String)row.getObject("schemaName"));

    }
	
	/**
	 * p must be a t_, or the cast throws ClassCastException. Unlike setTable, this leaves the
	 * database unchanged and does not register the constraint with the table.
	 */
	public void setParent(_a p) {
		this.table = (t_)p;
	}

	
	/**
	 * Get a vector of Columns referenced by the constraints
	 */
	public Vector getColumns() {
		// Needs referencedColumns and table to be set, as the row constructor does. Each position
		// is looked up with table.getColumn, in stored order.
		Vector v = new Vector();
		
		for (int i=0; i < referencedColumns.length; i++) {
			int colNumber = referencedColumns[i];
			v.addElement(table.getColumn(colNumber));
		}
		
		return v;
	}

    /**
     * Copies status, identity, schema, definition, database and table into that; referencedColumns
     * is not copied. setTable runs last, so that ends up with the table's database.
     */
    public void copyTo( CheckConstraint that )
    {
        that.setStatus( this.getStatus() );
        that.setId( this.getId() );
        that.setName( this.getName() );
        that.setSchemaId( this.getSchemaId() );
        that.setSchemaName( this.getSchemaName() );
        that.setDefinition( this.getDefinition() );
        that.setDatabase( this.getDatabase() );
        that.setTable( this.getTable() );
    }


	public static CheckConstraint EXAMPLECHECK (int i) {
		CheckConstraint cl = new CheckConstraint(); 
		cl.setName("Check " + i);
		return cl;
	}
    
    public Vector getAutoTextChildren() {
        Vector v = new Vector();
        v.addElement(getCheckColumnsGroup());
        v.addElement(getKeyWordGroup());
        return v;
    }

	public Vector getChildren() {
		return new Vector();
	}
	
	/**
	 * Takes the table's id, matching the row constructor, which reads "tableid" for the id. Then
	 * registers this constraint with the table through addCheck.
	 */
	public void setTableFromCheck(t_ t) {
        this.table = t;
		this.id = t.getId();
		this.table.addCheck(this);
	}

	public t_ getTable() {
		return table;
	}
    
    public Vector getTableColumns() {
        return table.getColumns();	
	}

    public h_ getCheckColumnsGroup() {
        return new y(this);
    }
    
    /**
     * Also takes the database from the table, so table must be non-null.
     */
    public void setTable(t_ table) {
        this.table = table;
        this.database = table.getDatabase();
    }
	
	public String getDefinition() {
		return definition;
	}
	
	public void setDefinition(String s) {
		definition = s;
	}
	
    /**
     * A null or blank name yields an empty string instead of a statement.
     */
    public String getDropString() {
    	if ( (getName() == null) || (getName().trim().length() == 0) ) {
    		return "";
    	}
    	
        StringBuffer buff = new StringBuffer("ALTER TABLE ");
        buff.append(getTable().getDelimitedNameWithSchema());
        buff.append("\n   DROP CONSTRAINT ");
        buff.append(getDelimitedNameWithSchema());
        return buff.toString();
    }
        
    
    public String getCreateString() {
    	if ( (getName() == null) || (getName().trim().length() == 0) ) {
    		return "";
    	}
    	
    	// Both the name and the definition must be non-blank. The definition is trimmed and
    	// wrapped in CHECK ( ... ).
    	if ( (getDefinition() == null) || (getDefinition().trim().length() == 0) ) {
    		return "";
    	}
    	
        StringBuffer buff = new StringBuffer("ALTER TABLE ");
        buff.append(getTable().getDelimitedNameWithSchema());
        buff.append("\n   ADD CONSTRAINT ");
        buff.append(getDelimitedNameWithSchema());
        buff.append("\n   CHECK (");
        buff.append(getDefinition().trim());
        buff.append(")");
        return buff.toString();
    }
    
    public String getStatements() {
        StringBuffer sql = new StringBuffer();
        sql.append(getCreateString());
        sql.append('\n');
        sql.append('\n');
        sql.append(getDropString());
        return sql.toString();
    }
    
    public c8e.ca.PopupMenuBase getMenu() {
        return new cv(this);
    }

    public _a getTreeGroup() {
        return getTable();
    }
}
