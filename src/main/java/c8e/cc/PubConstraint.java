/*
 * Named column constraint bound to a table; setting the parent binds both the table and its
 * database, which later lookups need. A referenced key can be set directly or found by name across
 * all database tables, and the foreign table follows from it. Index properties are queried once
 * through the domain connection and cached, with a display string built from them.
 */
package c8e.cc;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * PubConstraint is an item amongst which there is Index, Key, Check
 */
public class PubConstraint extends ColumnGroup
{
    public t_ table;
    
    Properties indexProperties;
    
    String conglomerateName;
    
    /**
     * Key this constraint points at; while null there is no foreign table.
     */
    PubKey referencedKey;

    /**
	 * possible constraint types
	 */
	public static final String USER_DEFINED = "Non-unique";
	public static final String USER_DEFINED_UNIQUE = "Unique";
	public static final String PRIMARY_KEY = "Primary Key";
	public static final String UNIQUE_KEY = "Unique Key"; 
	public static final String FOREIGN_KEY = "Foreign Key";
	
	public t_ getTable()
	{
		return table;
	}
	
	private void bindTable(t_ table)
	{
		this.table = table;
		database = table.getDatabase();
	}
	
	public t_ getForeignTable()
	{
		if (getReferencedKey() != null)
			return getReferencedKey().getTable();
		return null;
	}
	
	public PubKey getReferencedKey()
	{
		return referencedKey;
	}

	public void setReferencedKey(PubKey k)
	{
		referencedKey = k;
		if (referencedKey == null)
			return;
	}

	/**
	 * Scans every table's keys in database order and keeps the first whose name equals k exactly;
	 * a null or empty name, or no match, leaves the current reference unchanged.
	 */
	public void setReferencedKey(String k)
	{
		if (k == null || k.length() < 1)
			return;
		Vector tables = getDatabase().getTables();
		t_ table = null;
		for (int i = 0; i < tables.size(); i++)
		{
			table = (t_) tables.elementAt(i);
			Vector keys = table.getKeys();
			for (int j = 0; j < keys.size(); j++)
			{
				PubKey key = (PubKey) keys.elementAt(j);
				if (k.equals(key.getName()))
				{
					referencedKey = key;
					return;
				}
			}
		}
	}

	public void setParent(_a parent)
	{
		super.setParent(parent);
		// The parent must be a t_, otherwise the cast throws ClassCastException.
		bindTable((t_) parent);
	}
	
	public String[] getTypes()
	{
		return new String[] { USER_DEFINED_UNIQUE, USER_DEFINED };
	}
    
    public String getConglomerateName()
    {
        return conglomerateName;
    }
    
    public void setConglomerateName(String conglomerateName)
    {
        if (conglomerateName.equals(this.conglomerateName)) return;
        this.conglomerateName = conglomerateName;
            
    }
    
    public Properties getIndexProperties(String indexName)
    {
   		// Only a call made while the cache is null queries; later calls return the cache whatever
   		// name is passed, and with several rows the last one wins.
   		if (indexProperties == null)
   		{
   			Enumeration properties = database.getDomainConnection().getIndexPropertiesContainer(getSchemaName(),indexName).getRows();
   			while (properties.hasMoreElements())
			{
				indexProperties = (Properties) ((c8e.ci.l) properties.nextElement()).getRowObjects()[0];
			}
   		}
   		return indexProperties;
    }
    
    public String getIndexPropertiesAsString(String indexName)
    {
		StringBuffer returnString = new StringBuffer("");
		try
		{
			Properties p = getIndexProperties(indexName);
			Enumeration property =p.propertyNames();
			// Entries are joined as name=value with a comma, a space, a newline and six spaces
			// between, e.g. a=1 then b=2; any exception is printed and the text built so far is
			// returned.
			if (property.hasMoreElements())
			{
				String name = (String) property.nextElement();
				returnString.append(name +"=" + indexProperties.getProperty(name));
			}
			while (property.hasMoreElements())
			{
				String name = (String) property.nextElement();
				returnString.append(", " + '\n' +"      " + name +"=" + indexProperties.getProperty(name));
			}
      	}
      	catch (Exception e)
      	{
      		e.printStackTrace();
      	}
      	return returnString.toString();
    }
	
}
