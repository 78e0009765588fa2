/*
 * Index represents a table index, built new with defaults or from a catalog row holding an
 * IndexDescriptor, and renders CREATE and DROP INDEX text. setType keeps the type string and the
 * unique flag in step, setting unique only for "Unique". When a parent table is given, the row
 * constructor registers the index with it and resolves its column objects. Initial-pages and
 * page-size settings are read through the conglomerate's properties, and a non-empty property
 * string is appended as a PROPERTIES clause after the column list.
 */
package c8e.cc;

import COM.telvarel.types.IndexDescriptor;

import c8e.ca.cl;

import java.util.Enumeration;
import java.util.Properties;

public class Index extends PubConstraint {

	public boolean unique = false;
    public boolean isConstraint = false;

	/**
	 * A new index defaults to non-unique on column position 1, with an empty conglomerate name.
	 */
	public Index() {
		super();
		this.id = "0";
		this.name = c8e.e.p_.getTextMessage("CV_Newi");
		setType("Non-unique");
        isConstraint = false;
		this.setColumnNumbers(new int[] {1});
        this.conglomerateName = "";
	}

    public Index (String aindexname) {
		this();
		this.name = aindexname;
	}

	public Index(c8e.ci.l irowSet) {
		this(irowSet, null);
	}

	public Index(c8e.ci.l irowSet, t_ parentTable) {
		IndexDescriptor descriptor = (IndexDescriptor)irowSet.getObject("descriptor");
        isConstraint = false;

		// setType also sets unique, so the later setUnique call repeats the descriptor's value.
		if (descriptor.isUnique()) {
			setType("Unique");
		} else {
			setType("Non-unique");
		}
		
        setName((String)irowSet.getObject("indexName"));
        setId((String)irowSet.getObject("indexId"));
        setConglomerateName((String)irowSet.getObject("conglomerateName"));
        setUnique(descriptor.isUnique());
        setColumnNumbers( descriptor.baseColumnPositions() );


		// The index is registered with a table, has its columns resolved and gets a database only
		// when a parent table is given.
		if ( parentTable != null ) {
            setTableFromIndex(parentTable);
			getColumnObjects();
            setDatabase(parentTable.getDatabase());
        }
        
        setSchemaId((String)irowSet.getObject("schemaid"));
		setSchemaName((String)irowSet.getObject("schemaName"));
	}

    /**
     * setType runs before setUnique, so the explicit unique value is the one that stays. The table
     * is passed to setParent last.
     */
    public void copyTo( Index that )
    {
        that.setStatus( this.getStatus() );
        that.setId( this.getId() );
        that.setName( this.getName() );
        that.setConglomerateName( this.getConglomerateName() );
        that.setType( this.getType() );
        that.setUnique( this.getUnique() );
        that.setColumnNumbers( this.getColumnNumbers() );
        that.setColumnObjects( this.getColumnObjects() );
        that.setSchemaId( this.getSchemaId() );
        that.setSchemaName( this.getSchemaName() );
        that.setDatabase( this.getDatabase() );
        that.setParent( this.getTable() );
    }

	public static Index EXAMPLEINDEX (int i) {
		Index instance = new Index(); 
		instance.setName("Index " + i);
		return instance;
	}

	/**
	 * Links this index to t and registers it with t through addIndex.
	 */
	public void setTableFromIndex(t_ t) {
		setParent(t);
		table.addIndex(this);
	}



    public boolean isDefaultType() {
        return getType().equals("Non-unique");
    }

	public boolean getUnique() {
		return this.unique;
	}
	
	public void setUnique(boolean b)
	{
	    unique = b;
	}
	
	/**
	 * Any type other than "Unique", including "Non-unique", clears unique; s must be non-null.
	 */
	public void setType (String s) {
	    if(s.equals("Unique")) {
		    setUnique(true);
	    } else {
		    setUnique(false);
		}
	    super.setType(s);
	}

	public String getUniqueString() {
		if (this.unique) {
			return c8e.e.p_.getTextMessage("CV_Yes");
		}
		return c8e.e.p_.getTextMessage("CV_No");
	}

	/**
	 * Compares against the localized "yes" text, and any other value clears unique. Unlike
	 * setType, this leaves the type string unchanged.
	 */
	public void setUniqueString(String val) {
		if (val.equals(c8e.e.p_.getTextMessage("CV_Yes"))) {
			this.unique = true;
		} else {
			this.unique = false;
		}
	}

    public String getDropString() {
    	if ( (getName() == null) || (getName().trim().length() == 0) ) {
    		return "";
    	}

        StringBuffer buff = new StringBuffer("DROP INDEX ");
        buff.append(getDelimitedNameWithSchema());
        return buff.toString();
    }

    /**
     * Produces text such as "CREATE UNIQUE BTREE INDEX s.i ON s.t (", followed by the column
     * clause, which also closes the parenthesis.
     */
    public String getCreateString() {
    	if ( (getName() == null) || (getName().trim().length() == 0) ) {
    		return "";
    	}

        StringBuffer buff = new StringBuffer("CREATE ");
        if ( getUnique() )
            {
            buff.append("UNIQUE ");
            }
        buff.append("BTREE");
        buff.append(" INDEX ");
        buff.append(getDelimitedNameWithSchema());
        buff.append(" ON ");
        buff.append(getTable().getDelimitedNameWithSchema());
        buff.append(" (");
        
        buff.append(columnsClause());
        
        return buff.toString();
    }
    
    /**
     * Lists the delimited column names one per indented line, comma-separated, and then closes the
     * list; an empty column set gives just ") ". A non-empty property string is appended on its
     * own lines under PROPERTIES.
     */
    private String columnsClause() {
    	StringBuffer sql = new StringBuffer("");
        Enumeration cols = getColumnObjects().elements();
        if ( cols.hasMoreElements() ) {
			sql.append('\n');
			sql.append("      ");	
			sql.append(((Column)cols.nextElement()).
                getDelimitedName(getDatabase().getDomainConnection()));
		
            while (cols.hasMoreElements()) {
				sql.append(", ");
				sql.append('\n');
				sql.append("      ");

				sql.append(((Column)cols.nextElement()).
                    getDelimitedName(getDatabase().getDomainConnection()));
            }
        }
		sql.append(") ");

        String s = getIndexPropertiesAsString(getConglomerateName());

		if (s != null && s.length() > 0) {
	        sql.append('\n');
			sql.append("   ");	
	        sql.append("PROPERTIES ");
	        sql.append('\n');
			sql.append("      ");	
	        sql.append(s);
		}

        return sql.toString();
    }

    public String getStatements() {
    	StringBuffer sql = new StringBuffer();
    	sql.append(getCreateString());
	    sql.append('\n');
	    sql.append('\n');
	    sql.append(getDropString());
	
	    return sql.toString();
    }

	/**
	 * Falls back to "1" when the property is absent.
	 */
	public String getInitialPages() {
		Properties p = getIndexProperties(getConglomerateName());
		String s = p.getProperty("cloudscape.storage.initialPages");
		if (s == null) {
			return "1";
		}
		return s;

	}
	/**
	 * Stores s under the same key that getInitialPages reads.
	 */
	public void setInitialPages(String s) {
		Properties p = getIndexProperties(getConglomerateName());
		p.put("cloudscape.storage.initialPages", s);
	}

	/**
	 * Falls back to "4096" when the property is absent.
	 */
	public String getPageSize() {
		Properties p = getIndexProperties(getConglomerateName());
		String s = p.getProperty("cloudscape.storage.pageSize");
		if (s == null) {
			return "4096";
		}
		return s;

	}

	public void setPageSize(String s) {
		Properties p = getIndexProperties(getConglomerateName());
		p.put("cloudscape.storage.pageSize", s);
	}

   	public c8e.ca.PopupMenuBase getMenu () {
        return new cl(this);
    }
	
	
    public _a getTreeGroup() {
        return getTable();
    }

}
