/*
 * Publication entry for one table, wrapping the table and holding lazily loaded caches of its
 * published indexes, keys and checks. Each cache is filled from the publication's rows through the
 * domain connection on first access and resolved by name against the table. The available lists
 * compare the table's own items with these caches by identity. Add and remove methods edit the
 * caches only, and the create and drop strings walk them, emitting included entries only, with
 * keys limited to published foreign keys.
 */
package c8e.cc;

import c8e.ca.PubTablePopup;

import java.util.Enumeration;
import java.util.Vector;

/*
 * Pub_Table: describes tables to be published object
 *
 */
public class PubTable extends w
{	
	/**
	 * Row filter for the published table; an empty string adds no WHERE clause.
	 */
	String where ="";
	
	// retrieving them from the database when needed, they are cached here
	Vector indexes;
	/**
	 * Tree group nodes are made once per table entry, unlike the columns and parameters groups,
	 * which are built anew on each call.
	 */
	u_ indexesGroup = new u_(this);
	Vector keys;
	g keysGroup = new g(this);
	
	// Same for checks
	Vector checks;
	ChecksNode checksGroup = new ChecksNode(this);
	
  public void invalidateKeysCache()
  {
    keys=null;
  }	
	/**
 	 * get subobject
 	 */
	public t_ getTable()
	{	return (t_) columnHolder;
	}
	public void setTable(t_ t)
	{
		super.setColumnHolder(t);
	}
	public h_ getColumnsGroup()
	{ return new PubColumnsGroup(this);
	}
  public h_ getParametersGroup()
  { return new ParametersGroup(this);
  }	
		
	/**
	 * Children are the columns, parameters and keyword groups, in that order, with new column and
	 * parameter group objects on each call.
	 */
	public Vector getAutoTextChildren()
	{
		Vector v = new Vector();	    
        v.addElement(getColumnsGroup());
        v.addElement(getParametersGroup());
        v.addElement(getKeyWordGroup());

		return v;
	}

	public c8e.ca.PopupMenuBase getMenu()
	{
		return new PubTablePopup(this);
	}

	public String getWhere()
	{
		return where;
	}

	public void setWhere(String s)
	{
		where = s.trim();
	}

	public Vector getAvailableTables()
	{
		// A saved entry is fixed to its table, so only that table is offered; otherwise the
		// publication's list is used.
		if (isSaved())
		{
			Vector v = new Vector();
			v.addElement(getTable());
			return v;
		}
		else
			return getPublication().getAvailableTables();
	}

  public Vector getImplicitChecks()
  {
      return new Vector();
  }
  
	/**
	 * Checks each given column against the included columns by identity; at the first one missing,
	 * c is marked not included and the method returns, while if all are present or none are given
	 * c is left untouched.
	 */
	public void setImplicitIncluded(w_ c, Vector columnObjects)
	{
	    Vector including=getIncludedColumns();
	    for (Enumeration e=columnObjects.elements(); e.hasMoreElements();)
	    {
	        Column co=(Column)e.nextElement();
	        boolean isIncluded=false;
      	    for (Enumeration f=including.elements(); f.hasMoreElements();)
      	    {
      	        if (co==((i)f.nextElement()).getColumn())
      	            isIncluded=true;
            }
            if (!isIncluded)
            {
                c.setIncluded(false);
                return;
            }
        }
     }

     public _a getTreeGroup()
     { return getPublication().getTablesGroup();
     }

     public String getShortDropStringWithNoItems()
     {
         return ("\n   DROP TABLE " + getDelimitedNameWithSchema());
     }
 
     public String getShortDropStringWithAllItems()
     {
			// Same text as getShortDropString: the table drop followed by the included index and
			// foreign-key drops.
			return getShortDropStringWithNoItems() + getIndexesDropString() + getForeignKeysDropString();
     }     

		 public String getIndexesDropString()
     {
			StringBuffer retVal = new StringBuffer();
			Vector items = getIndexes();
	    // Only included entries contribute; an empty cache gives an empty string.
	    for (Enumeration e=items.elements(),f=null; e.hasMoreElements();)
	    {	
                e item = (e) e.nextElement();
                if (item.getIncluded()) retVal.append(item.getShortDropString());
			}            
            return retVal.toString();
     }
		 /**
		  * Only PublishedForeignKey entries are dropped here; plain d keys are skipped even when included.
		  */
		 public String getForeignKeysDropString()
     {
			StringBuffer retVal = new StringBuffer();
			Vector items = getKeys();
	    for (Enumeration e=items.elements(),f=null; e.hasMoreElements();)
	    {	
                d item = (d) e.nextElement();
                if (item instanceof PublishedForeignKey && item.getIncluded()) 
                	retVal.append(item.getShortDropString());
			}            
            return retVal.toString();
     }
     
     public String getShortDropString()
     {
			StringBuffer retVal = new StringBuffer(getShortDropStringWithNoItems());
			retVal.append(getIndexesDropString());
			retVal.append(getForeignKeysDropString());
      return retVal.toString();
     }
  
     public void addAllAvailableIndexes()
     {
         // A null available list adds nothing; each available index is wrapped and passed to
         // addIndex, which marks it explicit, included and saved.
         Vector availables=getAvailableIndexes();
         Vector chosens=null;
         if (availables!=null)
             for (int i=0; i<availables.size(); i++)
                 {
                 e item=new e(this);
                 item.setIndex((Index) availables.elementAt(i));
                 addIndex(item);
             }
     }
  
     /**
      * Only b_ keys are wrapped, as PublishedForeignKey entries; other key kinds are skipped.
      */
     public void addAllAvailableKeys()
     {
         Vector availables=getAvailableKeys();
         Vector chosens=null;
         d item=null;
         if (availables!=null)
             for (int i=0; i<availables.size(); i++)
                 {
									if (availables.elementAt(i) instanceof b_)
									{
										PublishedForeignKey fk = new PublishedForeignKey(this);
										fk.setForeignKey((b_) availables.elementAt(i));
										addKey(fk);
									}
             }
     }
    
    public String getShortCreateStringWithAllItems()
    {
    	// Both calls change the index and key caches before the text is built, so every available
    	// item is included and stays in the caches afterwards.
    	this.addAllAvailableIndexes();
    	this.addAllAvailableKeys();
    	return this.getShortCreateString();
    }
    
    public String getAddTableString()
    {
        return ("\n   ADD TABLE " + this.getDelimitedNameWithSchema());
    }
    
    public String getShortCreateString()
    {
        StringBuffer retVal=new StringBuffer("");
        retVal.append(this.getAddTableString());
        retVal.append(this.getColumnsCreateString());
        // The filter is added, in parentheses, only when non-empty.
        if (!getWhere().equals(""))
            retVal.append("\n      WHERE (" + this.getWhere() + ")");
        // Included index entries follow the columns, then included published foreign keys; plain d
        // key entries produce nothing here.
        Vector items=this.getIndexes();
        for (Enumeration e=items.elements(),f=null; e.hasMoreElements();)
        {	
            e item = (e) e.nextElement();
            if (item.getIncluded())
                retVal.append(item.getShortCreateString());
            }            
        items=this.getKeys();
        for (Enumeration e=items.elements(),f=null; e.hasMoreElements();)
        {	
            d item = (d) e.nextElement();
            if (item instanceof PublishedForeignKey && item.getIncluded())
                retVal.append(item.getShortCreateString());
        }            
        return retVal.toString();
    }
  
    public e createNewPubIndex()
    {
        // Builds an entry for the first available index without adding it to the cache; null when
        // nothing is available.
        Vector availables=getAvailableIndexes();
        Vector chosens=null;
        if (availables!=null && availables.size()>0)
        {
            e item=new e(this);
            item.setIndex((Index) availables.elementAt(0));
            return item;
        }
        else
            return null;
    }
	
    public d createNewPubKey()
    {
        // Like createNewPubIndex, but the first available key is cast to PubKey and wrapped in a
        // plain d entry.
        Vector availables=getAvailableKeys();
        Vector chosens=null;
        if (availables!=null && availables.size()>0)
        {
            d item=new d(this);
            item.setKey((PubKey) availables.elementAt(0));
            return item;
        }
        else
            return null;
    }
    
    public PublishedForeignKey createNewPubForeignKey()
    {
    	// Only a b_ key is rewrapped as a PublishedForeignKey with the d entry's parent; any other
    	// key kind, or none, gives null.
    	d foreignKey = createNewPubKey();
        if (foreignKey != null && foreignKey.getKey() instanceof b_)
        {
        	PublishedForeignKey retVal =  new PublishedForeignKey(foreignKey.getParent());
        	retVal.setForeignKey((b_) foreignKey.getKey());
        	return retVal;
        }
    	return null;
    }

    public void addIndex(e idx)
    {
        // The cache is loaded first if needed, and the entry is marked explicit, included and
        // saved before it is appended; duplicates are not checked.
        idx.setExplicit(true);
        idx.setIncluded(true);
        idx.setStatusSaved();
        getIndexes().addElement(idx);
    }

    public void removeIndex(e idx)
    {
        // Removes by equals from the cache only; nothing is written to the database here.
        getIndexes().removeElement(idx);
    }

    public void addKey(PublishedForeignKey fk)
    {
        fk.setExplicit(true);
        fk.setIncluded(true);
        fk.setStatusSaved();
        getKeys().addElement(fk);
    }

    public void removeKey(PublishedForeignKey fk)
    {
        getKeys().removeElement(fk);
    }

    public u_ getIndexesGroup()
    {
        return indexesGroup;
    }
    
    public g getKeysGroup()
    {
        return keysGroup;
    }

    public ChecksNode getChecksGroup()
    {
        return checksGroup;
    }
    
    public Vector getIndexes()
    {
        // Lazy load: a call made while the field is null reads the rows.
        if (indexes==null)
            return loadIndexes();
        else
            return indexes;
    }

    public Vector loadIndexes()
    {
        // A new vector replaces any previous cache before the rows are read.
        indexes = new Vector();
        Enumeration rows=getTable().getDatabase().getDomainConnection().getPubIndexesContainer(getPublication().getId(),getTable().getId()).getRows();
        // called for its effect on the table only, the result is not used
        getTable().getIndexes();
        e pubIndex;
        Index index;
        for (Enumeration e=rows,f=null; e.hasMoreElements();)
        {
            c8e.ci.l iresult=(c8e.ci.l)e.nextElement();
            pubIndex=new e(this);
            // Explicit comes from the row as a Boolean; every loaded entry is included and saved.
            pubIndex.setExplicit(((Boolean)iresult.getObject("explicit")).booleanValue());
            pubIndex.setIncluded(true);
            pubIndex.setStatusSaved();
            // resolve the index references
            index=getTable().getIndexForName((String) iresult.getObject("indexName"));
            pubIndex.setIndex(index);
            indexes.addElement(pubIndex);
        }
        return indexes;
    }

    public Vector getAvailableIndexes()
    {
        Vector available;
        // ai holds the table's indexes and mi the published entries; getIndexes loads mi when it
        // is not cached, so mi is never null here.
        Vector ai=getTable().getIndexes();
        Vector mi=getIndexes();
        // A null or empty table list offers nothing and gives null rather than an empty vector.
        if (ai!=null && ai.size()!=0)
        {
            // we contain nothing, everything is available
            if (mi==null || mi.size()==0)
                return (Vector) ai.clone();
            // here both have elements
            else
            {
                // Equal counts return null without comparing entries; with nothing published, the
                // branch above returns a shallow clone, so callers can change that list without
                // touching the table's vector.
                if (ai.size()==mi.size())
                {
                    return null;
                }
                else
                {
                    available=new Vector(ai.size());
                    Index item;
                    int j,k;
                    boolean alreadyUsed;
                    e mindex;
                    Vector availableColumns;
                    Vector foundColumns;
                    int i;
                    // Keeps each table index not held by any published entry, compared by
                    // identity; e.g. table indexes A, B and C with B published give A and C.
                    for (j=0; j<ai.size(); j++)
                    {
                        item= (Index) ai.elementAt(j);
                        alreadyUsed=false;
                        //the item must not be already included
                        for (k=0; k<mi.size(); k++)
                        {
                            mindex=(e) mi.elementAt(k);
                            if (item==mindex.getIndex())
                                alreadyUsed=true;
                        }
                        if (!alreadyUsed)
                            available.addElement(item);
                    }
                    return available;
                }
            }
        }
        else
        {
            // no choice, returning null
            return null;
        }

    }
    
    
		public Vector getKeys()
		{
			// Lazy load, as for indexes; invalidateKeysCache sets the field to null so the next
			// call rereads the rows.
			if (keys==null)
				return loadKeys();
			else
				return keys;
		}

    /**
     * Plain key rows are loaded first as d entries, then foreign-key rows as PublishedForeignKey entries. Both are
     * resolved by name through the table.
     */
    public Vector loadKeys()
    {
        keys = new Vector();
        Enumeration rows=getTable().getDatabase().getDomainConnection().getPubKeysContainer(getPublication().getId(),getTable().getId()).getRows();
        c8e.cc.d pubKey;
        PubKey key;
        for (Enumeration e=rows,f=null; e.hasMoreElements();)
        {
            c8e.ci.l iresult=(c8e.ci.l)e.nextElement();
            pubKey=new d(this);
            pubKey.setIncluded(true);
            pubKey.setStatusSaved();
            // Plain entries are not marked explicit; keys are resolved by name through the table.
            key=getTable().getKeyForName((String) iresult.getObject("keyName"));
            pubKey.setKey(key);
            keys.addElement(pubKey);
        }
        rows=getTable().getDatabase().getDomainConnection().getPubForeignKeysContainer(getPublication().getId(),getTable().getId()).getRows();
        PublishedForeignKey pubFKey;
        for (Enumeration e=rows,f=null; e.hasMoreElements();)
        {
            c8e.ci.l iresult=(c8e.ci.l)e.nextElement();
            pubFKey=new PublishedForeignKey(this);
            pubFKey.setIncluded(true);
            pubFKey.setStatusSaved();
            key=getTable().getKeyForName((String) iresult.getObject("keyName"));
            pubFKey.setKey(key);
            keys.addElement(pubFKey);
        }
        return keys;
    }
	

    /**
     * When the publication has no keys, every table key is returned, of any kind. Otherwise only
     * b_ keys not already held by a PublishedForeignKey entry are returned. Equal counts return null, as for
     * indexes.
     */
    public Vector getAvailableKeys()
    {
        Vector available;
       	Vector ai=getTable().getKeys();
        Vector mi=getKeys();
        if (ai!=null && ai.size()!=0)
        {
            // we contain nothing, everything is available
            if (mi==null || mi.size()==0)
                return (Vector) ai.clone();
            // here both have elements
            else
            {
                // Equal counts return null before any key kind is checked.
                if (ai.size()==mi.size())
                {
                    return null;
                }
                else
                {
                    available=new Vector(ai.size());
                    PubKey item;
                    int j,k;
                    boolean alreadyUsed;
                    d mi_v;
                    int i;
                    for (j=0; j<ai.size(); j++)
                    {
                    	if (!(ai.elementAt(j) instanceof b_))
                    		continue; // Only foreign keys...
                        item= (PubKey) ai.elementAt(j);
                        alreadyUsed=false;
                        //the item must not be already included
                        for (k=0; k<mi.size(); k++)
                        {
                        	// Only PublishedForeignKey entries count as using a key, so a key held
                        	// by a plain d entry is still offered.
                        	if (mi.elementAt(k)instanceof PublishedForeignKey)
                        	{
	                            mi_v=(d) mi.elementAt(k);
	                            if (item==mi_v.getKey())
	                                alreadyUsed=true;
                        	}
                        }
                        if (!alreadyUsed)
                            available.addElement(item);
                    }
                    return available;
                }
            }
        }
        else
        {
            // no choice, returning null
            return null;
        }

    }

	public Vector getAvailableForeignKeys()
	{
		// getAvailableKeys may return every table key when nothing is published, so non-b_ keys
		// are removed here; null becomes an empty vector.
		Vector availableKeys = getAvailableKeys();
		if (availableKeys == null)
			return new Vector();
		for (int i =0; i < availableKeys.size(); i++)
		{
			if (!(availableKeys.elementAt(i) instanceof b_))
			{
				// Stepping i back rechecks the element that shifted into this slot; e.g. [F1, X,
				// F2] removes X, and F2 is then read at index 1.
				availableKeys.removeElementAt(i);
				i--;
			}
		}
		return availableKeys;
	}	

    public Vector getChecks()
    {
        // Lazy load, as for indexes and keys.
        if (checks==null)
            return loadChecks();
        else
            return checks;
    }
    
    public Vector loadChecks()
    {
        // Each row becomes an included, saved j entry whose check is resolved by name through the
        // table; entries are not marked explicit.
        checks = new Vector();
        Enumeration rows=getTable().getDatabase().getDomainConnection().getPubChecksContainer(getPublication().getId(),getTable().getId()).getRows();
        j pubCheck;
        for (Enumeration e=rows,f=null; e.hasMoreElements();)
        {
            c8e.ci.l iresult=(c8e.ci.l)e.nextElement();
            pubCheck=new j(this);
            pubCheck.setIncluded(true);
            pubCheck.setStatusSaved();
            pubCheck.setCheck(getTable().getCheckForName((String) iresult.getObject("checkName")));
            checks.addElement(pubCheck);
        }
        return checks;
    }

    public z getPublishedObject()
    {
        return getTable();
    }
    
    public void setColumns(Vector columns)
    {
    	// Passes the wrapped table to the superclass along with the columns.
    	super.setColumns(getTable(), columns);
    }

}
