/*
 * View holds a view's name, schema and definition, and builds CREATE VIEW and DROP VIEW text.
 * getQueryText supplies the body of the CREATE text. For an added view it is the query given to
 * setQueryText; otherwise it is the part of the definition after the first " AS ".
 */
package c8e.cc;

import c8e.ca.ViewTablePopup;

public class View extends ColumnContainer {
	public String def;
	public String query;

	public View() {
		super();
		this.id = "0";
		this.name = c8e.e.p_.getTextMessage("CV_NewView_140");
        // New views default to schema APP.
        this.schemaName = "APP";
		
	}

    public View (String aviewname) {
		this();
		this.name = aviewname;
	}

	/**
	 * Fetched from the database on first use and then cached in def.
	 */
	public String getDefinition() {
		if (def == null) {
			def = getDatabase().getViewDefinition(this);
		}
		return def;
	}

	public void setDefinition(String s) {
		this.def = s;
	}

	public View(c8e.ci.l row) {
		setId((String)row.getObject("tableid"));
		setName((String)row.getObject("tableName"));
		setDefinition((String)row.getObject("viewdefinition"));
        setSchemaName((String)row.getObject("schemaName"));
		
	}

    public c8e.ca.PopupMenuBase getMenu()
    {
        return new ViewTablePopup(this);
    }

    public _a getTreeGroup() {
        return getDatabase();
    }

    public String getStatements() {
		StringBuffer sql = new StringBuffer();
		sql.append(getCreateString());
		sql.append('\n');
		sql.append('\n');
		sql.append(getDropString());
		return sql.toString();
    }

    public String getCreateString() {
    	// A null or blank name or query text yields an empty string.
    	if ( (getName() == null) || (getQueryText() == null) ) {
    		return "";
    	}

    	if ( (getName().trim().length() == 0) || (getQueryText().trim().length() == 0) ) {
    		return "";
    	}
    	
        StringBuffer buff = new StringBuffer("CREATE VIEW ");
        buff.append(getDelimitedNameWithSchema());
        buff.append("\n   AS ");
        buff.append(getQueryText().trim());
        return buff.toString();
    }

    public String getDropString() {
    	if ( (getName() == null) || (getName().trim().length() == 0) ) {
    		return "";
    	}

        StringBuffer buff = new StringBuffer("DROP VIEW ");
        buff.append(getDelimitedNameWithSchema());
        
        return buff.toString();
    }

	public void setQueryText(String query) 
	{
		this.query = query;
	}

	public String getQueryText() 
	{
		// When isAdded() is true, the query given to setQueryText is used, and null counts as
		// empty.
		if ( isAdded() )
		{
			if ( query == null )    return "";
			else    return query;
		}
		
		if ( getDefinition() == null )  { return ""; }
		
		// The search runs on an upper-cased copy of equal length, so the offset also applies to
		// def. For example, "CREATE VIEW v AS SELECT 1" gives "SELECT 1". Without " AS ", the
		// whole definition is returned.
		int actualQueryPosition = def.toUpperCase().indexOf(" AS ");
		
		if ( actualQueryPosition >= 0 ) { return def.substring( actualQueryPosition + 4 ); }
		else    { return def; }
	}

}
