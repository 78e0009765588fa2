/*
 * Key constraint that can be built with defaults, loaded from a result row, or copied field by
 * field into another key. Its stored one-letter type is mapped to display and SQL names. The SQL
 * for adding or dropping the constraint is built from the owning table, the key's columns and, for
 * foreign keys, the referenced key's columns. Attaching a table registers the key with it and
 * makes the table its parent.
 */
package c8e.cc;

import COM.telvarel.types.IndexDescriptor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * PubKey is an item among which there is Index, Key, Check
 */
public class PubKey extends PubConstraint
{
	public PubKey()
	{
		// Defaults are id "0", type code U, column position 1 only and an empty conglomerate name.
		this.id = "0";
		this.name = c8e.e.p_.getTextMessage("CV_NewKey");

		setType("U");
		int columnNabers[] = {1};
		setColumnNumbers(columnNabers);
		conglomerateName="";
	}

	public PubKey(String aName)
	{
		this();
		this.name = aName;
	}

	/**
	 * streaming Constructor
	 */
	public PubKey(c8e.ci.l res, t_ table)
	{
		// Reads the fields from the row's named columns; the column positions come from the stored
		// index descriptor.
		this.setId((String) res.getObject("keyId"));
		this.setConglomerateName((String) res.getObject("conglomerateName"));
		this.setName((String) res.getObject("keyName"));
		this.setType((String) res.getObject("keyType"));
		this.setColumnNumbers(((IndexDescriptor) res.getObject("descriptor")).baseColumnPositions());
		// Without a table only the stored fields and schema are set; parent, table and database
		// stay unset.
		if (table != null)
		{
			this.setTableFromKey(table);

			// complete the initialization of the object
			getColumnObjects();
      setDatabase(table.getDatabase());
		}
		this.setSchemaId((String) res.getObject("schemaid"));
		setSchemaName((String) res.getObject("schemaName"));
	}

	/**
	 * recursive copy of this object
	 */

	public void copyTo(PubKey toKey)
	{
		toKey.setStatus(this.getStatus());
		toKey.setId(this.getId());
		toKey.setConglomerateName(this.getConglomerateName());
		toKey.setName(this.getName());
		toKey.setType(this.getType());
		
		toKey.setColumnNumbers(this.getColumnNumbers());
		
		toKey.setColumnObjects(this.getColumnObjects());
		toKey.setSchemaId(this.getSchemaId());
		toKey.setSchemaName(this.getSchemaName());
		toKey.setDatabase(this.getDatabase());
	}

	/**
	 * Factory method
	 */
	static public PubKey EXAMPLEKEY(int a)
	{
		PubKey key = new PubKey();
		key.setName("Key " + a);
		return key;
	}

	public void setTableFromKey(t_ table)
	{
		// The key takes the table's id, is appended to the table's keys and gets the table as
		// parent, which through bindTable also sets the database.
		this.table = table;
		this.id = table.getId();
		this.table.addKey(this);
		setParent(this.table);
	}
  
	public String getType()
	{
		// Maps the first letter of the stored code, U, F or P, to its display name; any other code
		// is returned as stored.
		switch (type.charAt(0))
		{
			case 'U':
				return UNIQUE_KEY;
			case 'F':
				return FOREIGN_KEY;
			case 'P':
				return PRIMARY_KEY;
		}
		return type;
	}	
	
	/**
	 * Same mapping as getType except that U gives Unique, the word used in the generated SQL.
	 */
	public String getTypeForSQL()
	{
		switch (type.charAt(0))
		{
			case 'U':
				return USER_DEFINED_UNIQUE;
			case 'F':
				return FOREIGN_KEY;
			case 'P':
				return PRIMARY_KEY;
		}
		return type;
	}

	public String[] getTypes()
	{
		return new String[] { PRIMARY_KEY, UNIQUE_KEY, FOREIGN_KEY };
	}
	
	public String getDropString()
	{
		if (this.getName() == null || this.getName().trim().length()==0)
			return "";
		StringBuffer returnedString = new StringBuffer("ALTER TABLE ");
		returnedString.append(this.getTable().getDelimitedNameWithSchema());
		returnedString.append("\n   DROP CONSTRAINT " +this.getDelimitedNameWithSchema());
		return returnedString.toString();
	}	
	
	public String getCreateString()
	{
		if (this.getName() == null || this.getName().trim().length()==0)
			return "";
		StringBuffer returnedString = new StringBuffer("ALTER TABLE ");
		returnedString.append(this.getTable().getDelimitedNameWithSchema());
		returnedString.append("\n   ADD CONSTRAINT " +this.getDelimitedNameWithSchema());
		returnedString.append(" " +this.getTypeForSQL() +" (\n");
		Vector columns = getColumnObjects();
		Enumeration enumeration = columns.elements();
		if (enumeration.hasMoreElements())
			returnedString.append("      " + ((Column)enumeration.nextElement()).getDelimitedName(getDatabase().getDomainConnection()));
		while (enumeration.hasMoreElements())
			returnedString.append(",\n      " + ((Column)enumeration.nextElement()).getDelimitedName(getDatabase().getDomainConnection()));
		returnedString.append(")");
		// getType returns the FOREIGN_KEY constant itself for code F, so this reference comparison
		// matches it.
		if (this.getType()== PubKey.FOREIGN_KEY)
		{
			returnedString.append("\n   REFERENCES " +this.getForeignTable() +" (\n");
			String kCol = this.getReferencedKey().getColumnNames();
			returnedString.append("      " +addNewLines(kCol,',') +")");			
		}
		return returnedString.toString();
	}
	/**
	 * From the first separator found at index 3 or later, each separator gets a newline and six
	 * spaces that replace the one character after it; e.g. "COL1, COL2" becomes "COL1," then a
	 * newline, six spaces and "COL2".
	 */
	public String addNewLines(String s, char c)
	{
		int pos = 0;
		StringBuffer retVal = null;
		String first = null;
		String last = null;
		pos = s.indexOf(c,pos+3);
		while (pos >= 0)
		{
			first = s.substring(0,pos + 1);
			last = s.substring(pos + 2);
			s = first + ("\n      ") + last;
			pos = s.indexOf(c,pos+3);
		}
		return s;
	}
	public boolean isPrimaryKey()
	{
		if (type.charAt(0)=='P') return true;
		else return false;
	}
	public c8e.ca.PopupMenuBase getMenu()
	{
		return new c8e.ca.KeyMenu(this);
	}

	public _a getTreeGroup()
	{
		return getTable();
	}

}
