/*
 * Holds one database's object tree in memory, together with a browser-style history of executed
 * queries. The tree covers tables, views, publications, aliases, jar files, stored statements,
 * triggers, schemas and properties. Most of these lists load lazily from domainConnection on their
 * first get, and initialize clears them so the next get reloads. The getters that load from
 * domainConnection need connect to have run first, because domainConnection is null until then.
 * New objects get their names by counting up a prefix until no existing name matches, and are then
 * added to the cached list. The backHistory, currentHistory and forwardHistory trio records query
 * history, and the group objects pass publish state on to each category.
 */
package c8e.cc;

import c8e.ca.dl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Database extends _a implements ReplicationDatabase
{
    /**
     * Set only by the two-argument constructor, from the c8e.ce.m passed in; null after the
     * default constructor.
     */
    public c8e.ce.m connSource;
    /**
     * Built in the two-argument constructor as the configured URL prefix, then the database name,
     * then the configured attributes.
     */
    public String connectionURL;

    String sqlInProgress = ""; // SQL text string that is being processed currently.
    /**
     * Starts true; addToBackHistory sets it to false, and otherwise only
     * setCurrentQueryExecutionStatus changes it.
     */
    boolean curQueryExecutionStauts = true; // Boolean value that says Current Query Execution Status. 

    // Maximum number of query strings kept in the back history.
    int queryHistoryLimit;

    /**
     * Filled on the first getSchemas call; its values are Schema objects, as the casts in
     * getSchemaIdForName and getSchemaNameForId expect.
     */
    public Hashtable schemas; //Schemas for the Database and belongs as parent to Schemas

    /**
     * Null until getTables or removeAllTables runs; addTable, addTableToSchema, removeTable and
     * childrenCount read it directly and need it loaded first.
     */
    public Vector tables; //Tables in the Database 
    public Vector publications; // Publications in the Database 
    public Vector views; //Views in the Database and belongs as parent to Views  
    public Vector triggers; //Triggers in the Database  
    public Vector aliases; //Aliases in the Database
    public Vector jarFiles; //JarFiles in the Database
    public Vector storedStatements; //Stored Statements in the Database and belongs as parent to StoredStatements
    public Vector databaseProps; //Database Properties

    /**
     * Each group gets this database as its parent when the database is constructed.
     */
    public h_ tablesGroup = new TableGroup(this);
    public h_ viewsGroup = new PubViewsGroup(this);
    public h_ aliasesGroup = new i_(this);
    public h_ jarFilesGroup = new x(this);
    public h_ storedStatementsGroup = new StoredStatementGroup(this);

    public h_ triggersGroup = new TriggerGroup(this);
    public h_ publicationsGroup = new h(this);

    public c8e.ci.b domainConnection; //Works like a helper class for all the CRUD operations
    public boolean showSystemTables = false; //To know whether to show the system tables or not
    public boolean showSystemStoredStatements = false;
    public boolean showLocalizedDataRepresentation = false; 

    /**
     * The entry now shown: backHistory holds the entries before it and forwardHistory the entries
     * after it, each with its nearest entry on top.
     */
    public c8e.ci.c currentHistory;
    public Stack backHistory = new Stack();
    public Stack forwardHistory = new Stack();

    /**
     * initialize does not reset these cache flags, so each replication role is queried at most
     * once per object.
     */
    public boolean cachedIsSource = false; //Records whether we have inquired of the database whether it is published
    public boolean isSource; //TRUE if the database is a published source
    public boolean cachedIsTarget = false; //Records whether we have inquired of the database whether it is a replication slave
    public boolean isTarget; //TRUE if the database is a replication target

    /** Default constructor.
     */
    public Database()
    {
        // The limit is read once from the configuration, so a later change to the setting does not
        // affect this object.
        queryHistoryLimit = (new Integer(c8e.ce.SysVisualConfig.getQueryHistoryLimit())).intValue();
    }

    public void cleanupHistoryAfterError()
    {
        // Pushes currentHistory but leaves it as the current entry, so the same entry can then be
        // popped back by resetCurrentHistory.
        backHistory.addElement(currentHistory);
    }

    /**
     * Records a newly executed query i as current. On the very first call it only sets current.
     * Otherwise the old current and every forward entry are moved to backHistory, the oldest entry
     * may be trimmed, i becomes current and forward is emptied.
     */
    public void addHistory( c8e.ci.c i )
    {
        //No execution has occured yet. So current history is null.
        if ( currentHistory == null)
        {
            currentHistory = i;
            return;
        } else if (currentHistory != null) {
            backHistory.addElement(currentHistory);
        }

        //Move all entries from forward history to backward history.
        for (int index = (forwardHistory.size() - 1); index > -1 ; index--)
        {
            backHistory.addElement(forwardHistory.elementAt(index));
        }
        
        // Removes one oldest entry when the size equals queryHistoryLimit, which keeps the back
        // stack from growing past the configured limit.
        if (backHistory.size() == queryHistoryLimit)
        {
            backHistory.removeElementAt(0);
        }

        currentHistory = i;
    
        //Clear all forward history
        forwardHistory.removeAllElements();
    }

    /**
     * Marks the current execution as failed. If there is a current entry it is pushed back and i
     * replaces it; forward entries are kept. With no current entry, i is not recorded at all.
     */
    public void addToBackHistory( c8e.ci.c i)
    {
        curQueryExecutionStauts = false;
        //No execution has occured yet. So there is no current history. 
        if (currentHistory != null) {
            backHistory.addElement(currentHistory);
            currentHistory = i;
        }
    }

    public void setSqlInProgress(String newSql)
    {
        sqlInProgress = newSql;
    }

    public String getSqlInProgress()
    {
        return sqlInProgress;
    }

    public boolean getCurrentQueryExecutionStatus()
    {
        return curQueryExecutionStauts;
    }

    public void setCurrentQueryExecutionStatus(boolean newStatus)
    {
        curQueryExecutionStauts = newStatus;
    }

    public c8e.ci.c getCurrentHistory()
    {
        return currentHistory;
    }

    /**
     * Pops the newest back entry into current without saving the old current anywhere, so that
     * entry is dropped; with an empty back stack it returns null and changes nothing.
     */
    public c8e.ci.c resetCurrentHistory()
    {
        if (backHistory.size() == 0)
        {
            return null;
        }

        currentHistory = (c8e.ci.c)backHistory.pop();
        return currentHistory;
    }

    /**
     * Steps one entry back: the current entry moves onto forwardHistory and the top of backHistory
     * becomes current. With an empty back stack it returns null and leaves everything as it is.
     */
    public c8e.ci.c getBackHistory()
    {
        c8e.ci.c history;

        if ( backHistory.size() == 0)
        {
            return null;
        }

        if ( currentHistory != null )
        {
            forwardHistory.addElement(currentHistory);
        }

        history = (c8e.ci.c)backHistory.pop();

        currentHistory = history;

        return history;
    }

    /**
     * Mirror of getBackHistory: the current entry goes onto backHistory and the top of
     * forwardHistory becomes current; returns null without changes when forward is empty.
     */
    public c8e.ci.c getForwardHistory()
    {
        c8e.ci.c history;

        if (forwardHistory.size() == 0)
        {
            return null;
        }

        if ( currentHistory != null )
        {
            backHistory.addElement(currentHistory);
        }

        history = (c8e.ci.c)forwardHistory.pop();

        currentHistory = history;

        return history;
    }

    public boolean hasBackHistory()
    {
        if (backHistory.size() > 0)
        {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasForwardHistory()
    {
        if (forwardHistory.size() > 0)
        {
            return true;
        } else {
            return false;
        }
    }

    public Vector getChildren()
    {
        // Returns the field directly without triggering getTables, so it is null until tables have
        // been loaded.
        return tables;
    }

    public boolean getShowSystemTables()
    {
        return showSystemTables;
    }

    public void setShowSystemTables( boolean newVal )
    {
        showSystemTables = newVal;
    }

    public boolean getShowLocalizedDataRepresentation()
    {
        return showLocalizedDataRepresentation;
    }

    public void setShowLocalizedDataRepresentation( boolean newVal )
    {
        showLocalizedDataRepresentation = newVal;
        // Besides storing the flag, it switches localized data representation on or off through
        // c8e.e.p_.
        c8e.e.p_.enableLocalization( newVal );
    }

    public boolean getShowSystemStoredStatements() { return showSystemStoredStatements; }
    public void setShowSystemStoredStatements( boolean newVal ) { showSystemStoredStatements = newVal; }

    //Get a table for the given name
    public t_ getTable( String name )
    {
        // getTables loads the list if needed; the scan is linear with exact, case-sensitive
        // equals, and the first match wins; null when no table has that name.
        Enumeration e = getTables().elements();
        t_ t;
        while ( e.hasMoreElements() )
        {
            t = (t_) e.nextElement();
            if ( t.getName().equals( name ) )
            {
                return t;
            }
        }
        return null;
    }
    
    // Get a Publication with the given name.
    public s getPublication( String name ) {
        Enumeration e = getPublications().elements();
        s    p;
        while ( e.hasMoreElements() ) {
            p = (s) e.nextElement();
            String pubName = p.getName();
            // The == test lets a null name match a publication whose name is null; otherwise names
            // are compared with equals.
            if ( pubName == name || ( pubName != null && pubName.equals( name ) ) ) { return p; }
        }
        return null;
    }

    //Get a Table for the given Id
    public t_ getTableForId( String id )
    {
        // Matches on getId rather than the name; null when no table has that id.
        Enumeration e = getTables().elements();
        t_ t;
        while ( e.hasMoreElements() )
        {
            t = (t_) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }

    //Get a View for the given Id
    public View getViewForId( String id )
    {
        // getViews loads views together with tables on first use.
        Enumeration e = getViews().elements();
        View t;
        while ( e.hasMoreElements() )
        {
            t = (View) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }

    //Get a JarFile for the given Id
    public c getJarFileForId( String id )
    {
        // Same linear id scan over the lazily loaded jar files.
        Enumeration e = getJarFiles().elements();
        c t;
        while ( e.hasMoreElements() )
        {
            t = (c) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }

    //Get a Stored Statement for the given Id
    public StoredStatement getStoredStatementForId( String id )
    {
        // The list scanned depends on showSystemStoredStatements at the time it was first loaded.
        Enumeration e = getStoredStatements().elements();
        StoredStatement t;
        while ( e.hasMoreElements() )
        {
            t = (StoredStatement) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }

    //Get a Trigger for the given Id
    public b getTriggerForId( String id )
    {
        // Same linear id scan over the lazily loaded triggers.
        Enumeration e = getTriggers().elements();
        b t;
        while ( e.hasMoreElements() )
        {
            t = (b) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }

    public String getViewDefinition( View view )
    {
        // Fetched from domainConnection on each call; the definition text is not cached here.
        return getDomainConnection().getViewDefinition( view );
    }

    public Alias getAliasForId( String id )
    {
        // Same linear id scan over the lazily loaded aliases.
        Enumeration e = getAliases().elements();
        Alias t;
        while ( e.hasMoreElements() )
        {
            t = (Alias) e.nextElement();
            if ( t.getId().equals( id ) )
            {
                return t;
            }
        }
        return null;
    }
	/**
	 * Sets all the values of the containers to null
	 */
	public void initialize()
	{
		// After this, each getter fetches again from domainConnection on its next call. History,
		// display flags and the isSource and isTarget caches are left as they are.
		schemas = null;
		tables = null;
		views = null;
		publications = null;
		aliases = null;

		jarFiles = null;
		storedStatements = null;
		databaseProps = null;

		triggers = null;
	}
	
	public Vector getTables() {
		if ( tables == null ) { 
            // A single getColumnHolders call yields both lists: index 0 is tables and index 1 is
            // views, so views is always filled together with tables.
            Vector[]	holders = domainConnection.getColumnHolders();
            tables = holders[0];
            views = holders[1];
            //Called for its side effect; the result is discarded.
            domainConnection.getColumnTypes();
        }
        return tables;
    }

	public Vector getPublications() {
        // Tables are loaded first. Publications are only fetched for a published source database,
        // into a fresh empty vector; the return of domainConnection.getPublications is not kept.
        // For any other database the field is returned as it is.
        if ( tables == null ) { getTables(); }
        if( isSourceDatabase() && (publications == null) )
        {
            publications = new Vector();
		    domainConnection.getPublications();
        }
        return publications;
	}

	public Hashtable getSchemas() {
		// The Hashtable from domainConnection is cached until initialize clears it.
		if ( schemas == null ) { schemas = domainConnection.getSchemas(); }
		return schemas;
	}

	public Vector getColumns( ColumnContainer object )
	{
		return domainConnection.getColumns( object );
	}

    public int childrenCount() {
		// Reads the field directly, so getTables must have run before this is called.
		return tables.size();
	}

    //Get new table name
    public String getTableNewName()
	{
        // The DDL case-insensitivity setting picks which of two message keys supplies the prefix;
        // getUniqueItemName then appends a number to it.
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_NewTabl" );
        else
            return c8e.e.p_.getTextMessage( "CV_NewTabl1" );
	}

    //Gets new view name
    public String getViewNewName()
	{
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_NewView" );
        else
            return c8e.e.p_.getTextMessage( "CV_NewView1" );
	}

    //Gets new trigger name
    public String getTriggerNewName()
	{
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_NewTrigg" );
        else
            return c8e.e.p_.getTextMessage( "CV_NewTrigg_1121" );
	}

    //Gets the new name for the jar file
    public String getJarFileNewName()
	{
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_JarFile" );
        else
            return c8e.e.p_.getTextMessage( "CV_JarFile1" );
	}

    //Gets new storedStatement name
    public String getStoredStatementNewName()
	{
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_StorStat" );
        else
            return c8e.e.p_.getTextMessage( "CV_StorStat1" );
	}

	//Get a Publication Name
	public String getPublicationNewName() {
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_NewPubl" );
        else
            return c8e.e.p_.getTextMessage( "CV_NewPubl1" );
	}

    //Gets the new name of the alias
    public String getAliasNewName()
	{
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
            return c8e.e.p_.getTextMessage( "CV_NewAlia1" );
        else
            return c8e.e.p_.getTextMessage( "CV_NewAlia" );
	}

    //Gets the new name for subitems : Indexes,Keys and Constraints
    public String getUniqueSubItemName( String prefix, int type )
    {
        // Finds the first name prefix+N, with N counting from 1, that no index, key or check of
        // the chosen type uses in any table, so the name is unique across the whole database. For
        // example, with prefix P and existing index names P1 and P2, it tries P1, then P2, and
        // returns P3.
        String newName = "";
        // type 1 = indexes
        // type 2 = keys
        // type 3 = checks (constraints)
        Enumeration e;
        // r is reset to 1 for each candidate and set to 0 when a clash is found, which makes the
        // outer loop try the next number.
        for ( int n = 0, r = 0; r == 0; )
        {
            r = 1;
            // The pre-increment makes the first candidate prefix followed by 1.
            newName = new StringBuffer( String.valueOf( prefix ) ).append( ++n ).toString();
            e = getTables().elements();
            for ( ; e.hasMoreElements() && r != 0; )
            {
                Enumeration e2 = null;
                if ( type == 1 ) e2 =
                    ( ( t_ ) e.nextElement() ).getIndexes().elements();
                else if ( type == 2 )
                    e2 = ( ( t_ ) e.nextElement() ).getKeys().elements();
                else if ( type == 3 )
                    e2 = ( ( t_ ) e.nextElement() ).getChecks().elements();
                {
                    for ( ; e2.hasMoreElements() && r != 0; )
                        if ( ( ( _a ) e2.nextElement() ).
                         getName().equals( newName ) )
                        r = 0;
                }
            }

        }

        return newName;
    }

    public void executeQuery( String s )
    {
        try
        {
            // Any exception is printed and swallowed here; callers that need to see failures use
            // executeQuery_noCatch instead.
            domainConnection.getContainer( s );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

	public Object executeForObject(String sqlString) {
		return domainConnection.executeForObject(sqlString); 
	}

    public t_ createNewTable()
    {
        // Type 1 checks against table names; the new table gets one default column before it is
        // added, and addTable links it to this database.
        String newName = getUniqueItemName( getTableNewName(), 1 );
        t_ newTable = new t_( newName );
        newTable.addColumn( newTable.getNewColumn() );
        addTable( newTable );
        return newTable;
    }

    public b createNewTrigger()
    {
        String newName = getUniqueItemName( getTriggerNewName(), 6 );
        b newTrigger = new b( newName );
        // addTrigger does not call setDatabase, so the link to this database is set here.
        newTrigger.setDatabase(this);
        addTrigger( newTrigger );

        return newTrigger;
    }

    public View createNewView()
    {
        String newName = getUniqueItemName( getViewNewName(), 5 );
        View newView = new View( newName );
        // addView does not call setDatabase, so the link to this database is set here.
        newView.setDatabase(this);
        addView( newView );

        return newView;
    }

    public c createNewJarFile()
    {
        String newName = getUniqueItemName( getJarFileNewName(), 3 );
        c newJarFile = new c( newName, ".", "APP" );
		// addJarFile does not link the jar file to this database, so the link is set here.
		newJarFile.setDatabase(this);
        addJarFile( newJarFile );

        return newJarFile;
    }

    public StoredStatement createNewStoredStatement()
    {
        String newName = getUniqueItemName( getStoredStatementNewName(), 4 );
        StoredStatement newStoredStatement = new StoredStatement( newName );
		// addStoredStatement does not link the statement to this database, so the link is set
		// here.
		newStoredStatement.setDatabase(this);
        addStoredStatement( newStoredStatement );

        return newStoredStatement;
    }

    public s createNewPublication() {
        // Type 2 loads publications through getPublications, which addPublication then adds to;
        // addPublication also sets the database link.
        String newName = getUniqueItemName( getPublicationNewName(), 2 );
		s newPublication = new s( newName );
		addPublication( newPublication );
		return newPublication;
	}

    //Gets the unique item name in order to creating new items
    //Purposes: Table, Publication, View, Trigger, StoredStatement, JarFiles
    public String getUniqueItemName( String prefix, int type )
    {
        // Type codes 1 to 6 select tables, publications, jar files, stored statements, views or
        // triggers. Looking up the list loads it, and the createNew methods rely on that before
        // their add call. Candidates are prefix1, prefix2 and so on; with existing P1 and P3 it
        // returns P2, so gaps are filled.
        String newName = "";

        Enumeration e = null;
        for ( int num = 0, r = 0; r == 0; )
        {
            r = 1;
            newName = new StringBuffer( String.valueOf( prefix ) ).
                          append( ++num ).toString();

            //Chooses the Enumerated Data source depending upon the type
            //requested for the new item name creation
            if ( type == 1 )
                e = getTables().elements();
            else if ( type == 2 )
                e = getPublications().elements();
            else if ( type == 3 )
                e = getJarFiles().elements();
            else if ( type == 4 )
                e = getStoredStatements().elements();
            else if ( type == 5 )
                e = getViews().elements();
            else if ( type == 6 )
                e = getTriggers().elements();

            // Stops early once a clash is found; if no element matches, r stays 1 and the
            // candidate is returned.
            for ( ; e.hasMoreElements() && r != 0; )
                if ( ( ( _a ) e.nextElement() ).
                     getName().equals( newName ) )
                    r = 0;

        }

        return newName;
    }

    //Creates a New Alias
    public Alias createNewAlias()
    {
        String newName = "";

        Enumeration e = null;
        // Same numbering search as getUniqueItemName, done inline against the lazily loaded
        // aliases; addAlias then links the alias to this database.
        for ( int num = 0, r = 0; r == 0; )
        {
            r = 1;
            newName = new StringBuffer( String.valueOf( getAliasNewName() ) ).
                          append( ++num ).toString();

            e = getAliases().elements();

            for ( ; e.hasMoreElements() && r != 0; )
            {
                if ( ( ( _a ) e.nextElement() ).
                     getName().equals( newName ) )
                    r = 0;

            }
        }

        Alias newAlias = null;
        newAlias = new Alias( newName );
        addAlias( newAlias );

        return newAlias;
    }

    public void addTable( t_ table )
    {
        // Needs tables to be loaded; the database link is set after the table is added to the
        // list.
        tables.addElement( table );
        table.setDatabase( this );
    }

    public void addView( View view )
    {
        views.addElement( view );
    }

    public void addTrigger( b trigger )
    {
        triggers.addElement( trigger );
    }

    public void addAlias( Alias alias )
    {
        aliases.addElement( alias );
        alias.setDatabase( this );
    }

    //Adds a JarFile
    public void addJarFile( c jar )
    {
        jarFiles.addElement( jar );
    }

    //Adds a StoredStatement
    public void addStoredStatement( StoredStatement storedStatement )
    {
        storedStatements.addElement( storedStatement );
    }

    public void addTableToSchema( t_ table )
    {
        // Behaves the same as addTable; no schema entry is touched.
        tables.addElement( table );
        table.setDatabase( this );
    }

    public void addPublication( s publication ) {
        publications.addElement( publication );
        publication.setDatabase( this );
    }

    //Used for removing the tables
    public void removeTable( t_ original )
    {
        // Vector.removeElement removes only the first element equal to the argument and does
        // nothing if none matches.
        tables.removeElement( original );
    }

    //Used for removing the triggers
    public void removeTrigger( b original )
    {
        triggers.removeElement( original );
    }

    //Used for removing the views
    public void removeView( View original )
    {
        views.removeElement( original );
    }

    //Used for removing the Jar files
    public void removeJarFile( c original )
    {
        jarFiles.removeElement( original );
    }

    //Used for removing the Stored Statements
    public void removeStoredStatement( StoredStatement original )
    {
        storedStatements.removeElement( original );
    }

    //Used for removing the aliases
    public void removeAlias( Alias original )
    {
        aliases.removeElement( original );
    }

    //Used for removing the Publications
    public void removePublication( s original ) {
        publications.removeElement( original );
    }

    //Replaces the tables with an empty list
    public void removeAllTables()
    {
        // Because the field becomes a non-null empty vector, getTables will not reload from
        // domainConnection; views are left as they are.
        tables = new Vector();
    }
    
    public void save()
    {
        // Calls the inherited addChildrenSaveStrings with a new empty vector, which is not kept
        // afterwards.
        addChildrenSaveStrings( new Vector() );
    }

	public boolean saveDatabaseProps() throws Exception
	{
		// getDatabaseProperties fills in the default properties first if none are loaded.
		return this.domainConnection.saveDatabaseProps( this.getDatabaseProperties() );
	}
	
	public h_ getTablesGroup() {
		return tablesGroup;
	}

	public h_ getTriggersGroup() {
		return triggersGroup;
	}

	public c8e.ca.PopupMenuBase getMenu()
	{
		// A new popup menu object is created on each call.
		return new dl( this );
	}
	
	public Vector getViews() {
		// Views have no loader of their own; getTables fills them as a side effect.
		if ( views == null ) { getTables(); }
		return views;
	}

	public Vector getViewColumns( View view ) {
		return domainConnection.getViewColumns( view );
	}

	public Vector getAliases() {
        // Fetched once and cached until initialize clears it.
        return aliases != null ? aliases : ( aliases = domainConnection.getAliases() );
	}
	
	//Gets the includes table for the given publications
	public Vector getPublicationTables( s publication ) {
		return domainConnection.getPublicationTables( publication );
	}

	//Gets the includes views for the given publications
	public Vector getPublicationViews( s publication ) {
		return domainConnection.getPublicationViews( publication );
	}

	//Gets the included method and work aliases for the given publications
	public Vector getPublicationMethodAndWorkAliases( s publication ) {
		return domainConnection.getPublicationMethodAndWorkAliases( publication );
	}
	
	//Gets the published columns for the given column holder
	public Vector getPubColumnHolderColumns( w colHolder ) {
		return domainConnection.getPubColumnHolderColumns( colHolder );
	}

	//Gets the includes Parameters for the given publication
	public Vector getPublicationParameters( s publication ) {
		return domainConnection.getPublicationParameters( publication );
	}
	
	public Vector getAutoTextChildren() {
	    // Only the tables and views groups are offered as auto-text children.
	    Vector children = new Vector();

		children.addElement( tablesGroup );
		children.addElement( viewsGroup );

		return children;
	}

	public h_ getPublicationsGroup() {
		return publicationsGroup;
	}

	public h_ getViewsGroup() {
		return viewsGroup;
	}

    public h_ getAliasesGroup()
	{
		return aliasesGroup;
	}

    public h_ getJarFilesGroup()
	{
		return jarFilesGroup;
	}

    public h_ getStoredStatementsGroup()
	{
		return storedStatementsGroup;
	}

	public void connect() throws Exception
	{
		//if we already have a domainConnection, we don't need to reconnect
		if( domainConnection != null )
			return;

		// When a connection already exists the method returns above, so repeated calls reuse the
		// same connection.
		domainConnection = new c8e.ci.b();

		try
		{
			domainConnection.setSelectedDatabase( this );
		}
		catch( Exception e )
		{
			throw e;
		}

	}

	public void close()
	{
		// Requires connect to have run, since domainConnection is null before that.
		domainConnection.close();
	}
	
	//Returns TRUE if this is a published source database
	public boolean isSourceDatabase() {
        // Asks the database once and caches the answer. A null property value counts as false, and
        // only the exact string "true" counts as true.
        if( !cachedIsSource )
        {
            String	result = (String) domainConnection.executeForObject(
                "values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.source')");
            if ( result == null ) { isSource = false; }
            else { isSource = result.equals( "true" ); }
            cachedIsSource = true;
        }
		return isSource;
	}

	//Returns TRUE if this is a replication slave database
	public boolean isTargetDatabase() {
        // Same single cached query as isSourceDatabase, for the target property.
        if( !cachedIsTarget )
        {
            String	result = (String) domainConnection.executeForObject(
                "values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.target')");
            if ( result == null ) { isTarget = false; }
            else { isTarget = result.equals( "true" ); }
            cachedIsTarget = true;
        }
		return isTarget;
	}



    public Database(String newName, c8e.ce.m cpds)
    {
        connSource = cpds.getConnectionSource(newName);
        // For a name db, the URL is the configured prefix followed by db and then the configured
        // attribute string.
        this.connectionURL = c8e.ce.SysVisualConfig.getFullURLPrefix() + newName + c8e.ce.SysVisualConfig.getAttributes();
        this.setName(newName);
        queryHistoryLimit = (new Integer(c8e.ce.SysVisualConfig.getQueryHistoryLimit())).intValue();
        
    }

    public c8e.ci.b getDomainConnection()
	{
		return domainConnection;
	}

	public Database getDatabase()
	{
		return this;
	}

    public String getURL() { return connectionURL; }

	public Vector getStoredStatements() {
        // The flag is only read when the list is loaded; changing showSystemStoredStatements later
        // has no effect until initialize clears the cache.
        if ( storedStatements == null )
        {
            if ( showSystemStoredStatements )
            {
                storedStatements = domainConnection.getStoredStatementsAll();
            }
            else {
                storedStatements = domainConnection.getStoredStatementsNonSystem();
            }
        }
		return storedStatements;
	}

	public Vector getJarFiles() {
		if ( jarFiles == null ) { jarFiles = domainConnection.getJarFiles(); }
        return jarFiles;
	}

	public Vector getTriggers() {
		if ( triggers == null ) { triggers = domainConnection.getTriggers(); }
        return triggers;
	}

	public Vector getDatabaseProperties()
	{
		// Defaults come from DatabaseProperty rather than domainConnection; initializeProperties
		// clears the cache so they are rebuilt on the next call.
		if( databaseProps == null )
			databaseProps = DatabaseProperty.getDefaultProperties( this );

		return databaseProps;
	}

	public void initializeProperties()
	{
		databaseProps = null;
	}

	public String getSchemaIdForName( String schemaName )
	{
		// Walks the schema Hashtable's values in a linear search; returns null when no schema has
		// that name.
		Enumeration enumer = getSchemas().elements();
		_a schemaElt = null;
	
		while( enumer.hasMoreElements() )
		{
			schemaElt = (Schema) enumer.nextElement();

			if( schemaElt.getName().equals( schemaName ) )
				return schemaElt.getId();
		}

		return null;
	}

	public String getSchemaNameForId( String schemaId )
	{
		// Reverse lookup by id, with the same linear scan; returns null when no schema matches.
		Enumeration enumer = getSchemas().elements();
		_a schemaElt = null;
	
		while( enumer.hasMoreElements() )
		{
			schemaElt = (Schema) enumer.nextElement();

			if( schemaElt.getId().equals( schemaId ) )
				return schemaElt.getName();
		}

		return null;
	}

	public Vector getPublicationJarFiles( s publication ) {
		return domainConnection.getPublicationJarFiles( publication );
	}	
	
    public Vector getPublicationStoredStatements( s publication ) {
		return domainConnection.getPublicationStoredStatements( publication );
	}	
	
    public Vector getPublicationTriggers( s publication ) {
		return domainConnection.getPublicationTriggers( publication );
	}	

	public void setPublishState( boolean publishState )
	{
		// The superclass state is set first, then six groups: tables, views, stored statements,
		// triggers, jar files and aliases; the publications group is not changed.
		super.setPublishState( publishState );

		tablesGroup.setPublishState( publishState );
		viewsGroup.setPublishState( publishState );
        storedStatementsGroup.setPublishState( publishState );
        triggersGroup.setPublishState( publishState );
        jarFilesGroup.setPublishState( publishState );
        aliasesGroup.setPublishState( publishState );
	}

	public boolean isFullyPublished()
	{
        // Short-circuit AND over the tables, views, stored statements, jar files and aliases
        // groups; the triggers group is not consulted.
        return tablesGroup.isFullyPublished() &&
            viewsGroup.isFullyPublished() &&
            storedStatementsGroup.isFullyPublished() &&
            jarFilesGroup.isFullyPublished() &&
            aliasesGroup.isFullyPublished();
	}

	public boolean isPartiallyPublished()
	{
        // Short-circuit OR over the same five groups as isFullyPublished.
        return tablesGroup.isPartiallyPublished() ||
            viewsGroup.isPartiallyPublished() ||
            storedStatementsGroup.isPartiallyPublished() ||
            jarFilesGroup.isPartiallyPublished() ||
            aliasesGroup.isPartiallyPublished();
	}

	public void executeQuery_noCatch( String queryString )
	throws Exception
	{
		// Same call as executeQuery, but any exception reaches the caller.
		domainConnection.getContainer( queryString );
	}

	public String	getDatabasePropValue( DatabaseProperty prop )
	{
		return domainConnection.getDatabasePropValue( prop );
	}

	/** Test whether this database has at least one table. */
	public boolean	hasTables()
	{
		// Calls getTables, so it loads tables and views if they are not yet loaded.
		return getTables().size() > 0;
	}
 
} /* class Database */
