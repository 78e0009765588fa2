/*
 * Models a replication publication as a column container and produces the DDL that creates, alters
 * or drops it. Six lists of published entries (tables, views, aliases, jar files, stored
 * statements, triggers) start as null and are filled lazily from the attached database the first
 * time their getter runs. Entries carry the status flags (added, saved, changed, deleted) that the
 * add, remove and save methods move between. `getCreateString` turns those flags into clauses. The
 * parameter columns and the database properties are cached the same way, and `initialize` and
 * `initializeProperties` drop the caches so the next getter reloads them.
 */
package c8e.cc;

import c8e.ca.ck;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class s
  extends ColumnContainer
	implements ReplicationDatabase {

  /**
   * Published view entries; null means not loaded yet, and `getViews` loads them on first use.
   */
  public Vector views;
  /**
   * Published alias entries; `getAliases` and `getMethodAndWorkAliases` both read and lazily load
   * this list.
   */
  public Vector methodAndWorkAliases;
  /**
   * Published table entries, loaded lazily by `getTables`; `initialize` resets it to null to force
   * a reload.
   */
  public Vector tables;
  public Vector jarFiles;
  public Vector storedStatements;
  public Vector triggers;
  public Hashtable allColumns = new Hashtable();
  /**
   * Maps a base table object to its publication WHERE clause; `addTableWhere` writes it and
   * `getPublicationWhere` reads it, with null returned for a table that was never given a clause.
   */
  public Hashtable allWheres = new Hashtable();
	/**
	 * Cached target database properties, built on the first `getDatabaseProperties` call and kept
	 * until `initializeProperties` clears it.
	 */
	public Vector databaseProps;
	
  /**
   * Each group node below is constructed with this publication as its owner and handed out
   * unchanged by the matching getter.
   */
  public h_ tablesGroup = new Table(this);
	public h_ viewsGroup = new PubView(this);
	public h_ aliasesGroup = new x_(this);
	public h_ jarFilesGroup = new JarFileGroup(this);
	public h_ statementsGroup = new v(this);
	public h_ triggersGroup = new SchemaTriggers(this);
  
  public s() {
    
    // A new publication starts with id "0" in schema APP, and its display name comes from a
    // message key chosen by the DDL case-insensitivity setting.
    id = "0";
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
      name = c8e.e.p_.getTextMessage("CV_NewPubl_101");
    else
      name = c8e.e.p_.getTextMessage("CV_NewPubl_103");
    schemaName = "APP";
  }

  public s(String aName) {

    id = "0";
    name = aName;
    schemaName = "APP";
  }

  /**
   * Clears every lazily loaded item list to null and replaces both hash tables, so the next getter
   * call reloads from the database. `databaseProps` is not touched here; `initializeProperties`
   * clears it.
   */
  public void initialize() {
    tables = null;
    allColumns = new Hashtable();
    allWheres = new Hashtable();
    views = null;
    methodAndWorkAliases = null;
    jarFiles = null;
    storedStatements = null;
    triggers = null;
  }

  /**
   * Builds a publication from a catalog row, taking id, name, schema id and schema name from the
   * named columns without any of the defaults the other constructors set.
   */
  public s(c8e.ci.l row) {

    setId( (String) row.getObject("publicationid"));
    setName( (String) row.getObject("publicationname"));
    setSchemaId((String) row.getObject("schemaid"));
    setSchemaName((String) row.getObject("schemaName"));
  }

  public h_ getTablesGroup() {	return tablesGroup; }
	public h_ getViewsGroup() { return viewsGroup; }
	public h_ getAliasesGroup() { return aliasesGroup; }
	public h_ getJarFilesGroup() { return jarFilesGroup; }
	public h_ getStoredStatementsGroup() { return statementsGroup; }
	public h_ getTriggersGroup() { return triggersGroup; }
	
  /**
   * Builds a fresh popup menu bound to this publication on every call.
   */
  public c8e.ca.PopupMenuBase getMenu() {	return new ck(this); }

	/**
	 * Copies only status, id, name and schema name; the schema id, parameters and every published
	 * item list stay with the source publication.
	 */
	public void copyTo(s toPublication) {
		
		toPublication.setStatus(getStatus());
		toPublication.setId(getId());
		toPublication.setName(getName());
		toPublication.setSchemaName(getSchemaName());
	}

	// Returns the drop string for the publication

	public String getDropString() {

		// The name is written schema-qualified and delimited, the same form the create string
		// uses.
		StringBuffer dropString = new StringBuffer("DROP PUBLICATION ");
		dropString.append(getDelimitedNameWithSchema());

    return dropString.toString();
  }

  public String getStatements() {

    // Joins the create or alter text and the drop text with a blank line between them.
    return getCreateString() + '\n' + '\n' + getDropString();
  }

  /**
   * Builds the CREATE or ALTER PUBLICATION text from the publication's status and the status of
   * each entry. Parameters come from the superclass, then tables, views, stored statements,
   * triggers, jar files, aliases and properties are appended in that order.
   */
  public String getCreateString() {

    // A changed publication with no changed columns and no changed or deleted entries yields an
    // empty string, so nothing is emitted for an ALTER that would alter nothing.
    if (isChanged() && getChangedColumns().size() == 0 && !hasChangedOrDeletedItems())
      return "";
   
    // A changed publication is altered; any other status produces CREATE.
    StringBuffer createString = new StringBuffer((isChanged() ? "ALTER" : "CREATE") + " PUBLICATION " + 
			getDelimitedNameWithSchema() + "\n");
    
    // The superclass appends the column part, which here holds the publication parameters.
    createString.append(super.getCreateString());
    
    Enumeration pubTables = getTables().elements();
    while (pubTables.hasMoreElements()) {
      PubTable pubTable = (PubTable) pubTables.nextElement();
      // Tables have their own rules. An added publication emits only added tables with all their
      // items, a saved one emits saved tables in short form, and a changed one emits changed
      // tables in full and drop clauses for deleted tables.
      if (isAdded()) {
	      if (pubTable.isAdded())
	      	createString.append(pubTable.getShortCreateStringWithAllItems());
			} else if (isSaved()) {
      	if (pubTable.isSaved())
      		createString.append(pubTable.getShortCreateString());
      } else if (isChanged()) {
	      if (pubTable.isChanged())
	      	createString.append(pubTable.getShortCreateStringWithAllItems());
	      else if (pubTable.isDeleted())
	      	createString.append(pubTable.getShortDropStringWithAllItems());
      }
		}
    
    Enumeration pubViews = getViews().elements();
    while (pubViews.hasMoreElements()) {
      g_ pubView = (g_) pubViews.nextElement();
      // For views and every list after it, a changed publication emits only changed entries
      // (create) and deleted entries (drop). Any other status emits every entry regardless of its
      // own status.
      if (isChanged()) {
				if (pubView.isChanged())
					createString.append(pubView.getShortCreateString());
				else if (pubView.isDeleted())
					createString.append(pubView.getShortDropString());
      } else
				createString.append(pubView.getShortCreateString());
		}
   
    Enumeration pubStoredStatements = getStoredStatements().elements();
    while (pubStoredStatements.hasMoreElements()) {
      y_ pubStoredStatement = (y_) pubStoredStatements.nextElement();
      if (isChanged()) {
	      if (pubStoredStatement.isChanged())
					createString.append(pubStoredStatement.getShortCreateString());
				else if (pubStoredStatement.isDeleted())
					createString.append(pubStoredStatement.getShortDropString());
			} else
				createString.append(pubStoredStatement.getShortCreateString());
    }
    
    Enumeration pubTriggers = getTriggers().elements();
    while (pubTriggers.hasMoreElements()) {
      PublishedTrigger pubTrigger = (PublishedTrigger) pubTriggers.nextElement();
      if (isChanged()) {

				if (pubTrigger.isChanged()) {

	  			createString.append(pubTrigger.getShortCreateString());
				} else if (pubTrigger.isDeleted()) {

	  			createString.append(pubTrigger.getShortDropString());
				}
      } else
				createString.append(pubTrigger.getShortCreateString());
    }
    
    Enumeration pubJarFiles = getJarFiles().elements();
    while (pubJarFiles.hasMoreElements()) {
      PublishedJarFile pubJarFile = (PublishedJarFile) pubJarFiles.nextElement();
      if (isChanged()) {

				if (pubJarFile.isChanged()) {

	  			createString.append(pubJarFile.getShortCreateString());
				} else if (pubJarFile.isDeleted()) {

	  			createString.append(pubJarFile.getShortDropString());
				}
      } else
				createString.append(pubJarFile.getShortCreateString());
    }
    
    Enumeration pubAliases = getMethodAndWorkAliases().elements();
    while (pubAliases.hasMoreElements()) {
      f pubAlias = (f) pubAliases.nextElement();
      if (isChanged()) {

				if (pubAlias.isChanged()) {

	  			createString.append(pubAlias.getShortCreateString());
				} else if (pubAlias.isDeleted()) {

	  			createString.append(pubAlias.getShortDropString());
				}
      } else
				createString.append(pubAlias.getShortCreateString());
    }

		// Properties follow the same changed or unchanged rule but use the target query string for
		// creation.
		Enumeration pubProperties = getDatabaseProperties().elements();
		while (pubProperties.hasMoreElements()) {
			TargetProperty pubProperty = (TargetProperty) pubProperties.nextElement();
			if (isChanged()) {
      
				if (pubProperty.isChanged())
	  			createString.append(pubProperty.getShortTargetQueryString());
				else if (pubProperty.isDeleted())
	  			createString.append(pubProperty.getDropString());
      } else
				createString.append(pubProperty.getShortTargetQueryString());
		}

    return createString.toString();
  }

  /**
   * Creates an entry for the first table not yet published, or returns null when none is left. The
   * entry is not added to `tables`.
   */
  public PubTable createNewPubTable() {

    Vector availableTables = getAvailableTables();
    if (availableTables != null && availableTables.size() > 0)
		  return createNewPubTable((t_)availableTables.elementAt(0));
    else
      return null;
  }

  /**
   * The new entry is linked to this publication and copies the publication's current status, so it
   * is added, changed or saved along with its owner.
   */
  public PubTable createNewPubTable(t_ baseTable) {

    PubTable pubTable = null;
    
    pubTable = new PubTable();
    pubTable.setPublication(this);
    pubTable.setTable(baseTable);
    pubTable.setStatus(getStatus());

    return pubTable;
  }

  /**
   * Returns null when every view is already published; otherwise it builds an entry for the first
   * remaining view without adding it to `views`.
   */
  public g_ createNewPubView() {

    Vector availableViews = getAvailableViews();
    if (availableViews != null && availableViews.size() > 0)
		  return createNewPubView((View)availableViews.elementAt(0));
    else
      return null;
  }

  public g_ createNewPubView(View view) {

    g_ pubView = null;

    pubView = new g_();
    pubView.setPublication(this);
    pubView.setView(view);
    pubView.setStatus(getStatus());
    
    return pubView;
  }

  /**
   * Returns null when every alias is already published; otherwise it builds an entry for the first
   * remaining alias without adding it to the alias list.
   */
  public f createNewPubAlias() {

    Vector availableAliases = getAvailableAliases();
    if (availableAliases != null && availableAliases.size() > 0)
		  return createNewPubAlias((Alias) availableAliases.elementAt(0));
    else
      return null;
  }

  public f createNewPubAlias(Alias Alias) {

    f pubAlias = null;

    pubAlias = new f();
    pubAlias.setPublication(this);
    pubAlias.setAlias(Alias);
    pubAlias.setStatus(getStatus());
    
    return pubAlias;
  }

  /**
   * Returns null when every jar file is already published; otherwise it builds an entry for the
   * first remaining jar file without adding it to `jarFiles`.
   */
  public PublishedJarFile createNewPubJarFile() {

    Vector availablePubJarFiles = getAvailableJarFiles();
    if (availablePubJarFiles != null && availablePubJarFiles.size() > 0)
		  return createNewPubJarFile((c) availablePubJarFiles.elementAt(0));
    else
      return null;
  }

  public PublishedJarFile createNewPubJarFile(c jarFile) {

    PublishedJarFile pubJarFile = null;

    pubJarFile = new PublishedJarFile();
    pubJarFile.setPublication(this);
    pubJarFile.setJarFile(jarFile);
    pubJarFile.setStatus(getStatus());
		
    return pubJarFile;
  }

  /**
   * Returns null when every stored statement is already published; otherwise it builds an entry
   * for the first remaining one without adding it to `storedStatements`.
   */
  public y_ createNewPubStoredStatement() {

    Vector availablePubStoredStatements = getAvailableStoredStatements();
    if (availablePubStoredStatements != null && availablePubStoredStatements.size() > 0)
	 		return createNewPubStoredStatement((StoredStatement) availablePubStoredStatements.elementAt(0));
		else
      return null;
  }

  public y_ createNewPubStoredStatement(StoredStatement storedStatement) {

    y_ pubStoredStatement = null;

    pubStoredStatement = new y_();
    pubStoredStatement.setPublication(this);
    pubStoredStatement.setStoredStatement(storedStatement);
    pubStoredStatement.setStatus(getStatus());
    
    return pubStoredStatement;
  }

  /**
   * Returns null when every trigger is already published; otherwise it builds an entry for the
   * first remaining trigger without adding it to `triggers`.
   */
  public PublishedTrigger createNewPubTrigger() {

    Vector availablePubTriggers = getAvailableTriggers();
    if (availablePubTriggers != null && availablePubTriggers.size() > 0)
		  return createNewPubTrigger((b) availablePubTriggers.elementAt(0));
		else
      return null;
  }

  public PublishedTrigger createNewPubTrigger(b trigger) {

    PublishedTrigger pubTrigger = null;

    pubTrigger = new PublishedTrigger();
    pubTrigger.setPublication(this);
    pubTrigger.setTrigger(trigger);
    pubTrigger.setStatus(getStatus());
    
    return pubTrigger;
  }

  /**
   * The nested ifs decide between marking and removing, and the final else belongs to the contains
   * test. On a changed publication, a listed saved entry is only marked deleted, so the ALTER can
   * emit its drop clause. A listed entry that is already deleted is left alone. An unlisted entry
   * prints a stack trace and then falls through to the removal.
   */
  public void removePubTable(PubTable pubTable) {

  	if (isChanged())
  		if (getTables().contains(pubTable))
  			if (pubTable.isSaved()) {
  				pubTable.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubTable.isDeleted()) {
  			    return;
  			  }
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublTablT"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    // Reached when the publication is not changed, or when a listed entry is neither saved nor
    // deleted (for example, newly added). Such an entry is removed outright because there is
    // nothing to drop from the database.
    tables.removeElement(pubTable);
  }
  
  /**
   * Same rules as `removePubTable`: on a changed publication a saved view entry is only marked
   * deleted, and in the other cases it is taken out of `views`.
   */
  public void removePubView(g_ pubView) {

  	if (isChanged())
  		if (getViews().contains(pubView))
  			if (pubView.isSaved()) {
  				pubView.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubView.isDeleted()) {
  			    return;
  			  }
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublViewT"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    views.removeElement(pubView);
  }

  /**
   * Same rules as `removePubTable`, applied to the alias list.
   */
  public void removePubAlias(f pubAlias) {

  	if (isChanged())
  		if (getMethodAndWorkAliases().contains(pubAlias))
  			if (pubAlias.isSaved()) {
  				pubAlias.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubAlias.isDeleted()) {
  			    return;
  				}
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublMethW"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    methodAndWorkAliases.removeElement(pubAlias);
  }

  /**
   * Same rules as `removePubTable`, applied to the jar file list.
   */
  public void removePubJarFile(PublishedJarFile pubJarFile) {
    
  	if (isChanged())
  		if (getJarFiles().contains(pubJarFile))
  			if (pubJarFile.isSaved()) {
  				pubJarFile.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubJarFile.isDeleted()) {
  			    return;
  				}
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublJarFi"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    jarFiles.removeElement(pubJarFile);
  }

  /**
   * Same rules as `removePubTable`, applied to the stored statement list.
   */
  public void removePubStoredStatement(y_ pubStoredStatement) {

  	if (isChanged())
  		if (getStoredStatements().contains(pubStoredStatement))
  			if (pubStoredStatement.isSaved()) {
  				pubStoredStatement.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubStoredStatement.isDeleted()) {
  			    return;
  				}
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublStorS"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    storedStatements.removeElement(pubStoredStatement);
  }

  /**
   * Same rules as `removePubTable`, applied to the trigger list.
   */
  public void removePubTrigger(PublishedTrigger pubTrigger) {

  	if (isChanged())
  		if (getTriggers().contains(pubTrigger))
  			if (pubTrigger.isSaved()) {
  				pubTrigger.setStatusDeleted();
  				return;
  		 	} else {
  			  if (pubTrigger.isDeleted()) {
  			    return;
  				}
  		 	}
  		else
  			try {
  				throw new Exception(c8e.e.p_.getTextMessage("CV_TryiToRemoAPublTrig"));
  			} catch (Exception ex) {
  			  ex.printStackTrace();
  			}

    triggers.removeElement(pubTrigger);
  }

  /**
   * Adds a table at most once. `getPubTable` loads `tables` as a side effect, so the direct field
   * use below is on a non-null vector. A table that is already present is never duplicated.
   */
  public PubTable addTable(t_ baseTable) {
    
    PubTable pubTable = getPubTable(baseTable);
    if (pubTable == null) {
      pubTable = createNewPubTable(baseTable);
      tables.addElement(pubTable);
    } else {
      // Re-adding an existing entry on a changed publication undoes a pending delete by setting it
      // back to saved. An entry that is neither deleted nor saved instead takes the publication's
      // status. On any other publication status the existing entry is returned unchanged.
      if (isChanged()) {
				if (pubTable.isDeleted())
					pubTable.setStatusSaved();
				else if (!pubTable.isSaved()) {
	
	  			pubTable.setStatus(getStatus());
	  	}
      }
    }
		
    return pubTable;
  }

  /**
   * Same add-or-revive logic as `addTable`, for views.
   */
  public g_ addView(View view) {
    
    g_ pubView = getPubView(view);
    if (pubView == null) {
      pubView = createNewPubView(view);
      getViews().addElement(pubView);
    } else {
      if (isChanged()) {
				if (pubView.isDeleted())
					pubView.setStatusSaved();
				else if (!pubView.isSaved()) {
	  
	  			pubView.setStatus(getStatus());
				}
      }
    }
    
    return pubView;
  }

  /**
   * Same add-or-revive logic as `addTable`, for aliases.
   */
  public f addAlias(Alias Alias) {

    f pubAlias = getPubAlias(Alias);
    if (pubAlias == null) {
      pubAlias = createNewPubAlias(Alias);
      getAliases().addElement(pubAlias);
    } else {
			if (isChanged()) {
				if (pubAlias.isDeleted())
		  		pubAlias.setStatusSaved();
				else if (!pubAlias.isSaved()) {
	  
	  			pubAlias.setStatus(getStatus());
				}
	  	}
    }
    
    return pubAlias;
  }

  /**
   * Same add-or-revive logic as `addTable`, for jar files.
   */
  public PublishedJarFile addJarFile(c jarFile) {

    PublishedJarFile pubJarFile = getPubJarFile(jarFile);
    if (pubJarFile == null) {
      pubJarFile = createNewPubJarFile(jarFile);
      getJarFiles().addElement(pubJarFile);
    } else {
			if (isChanged()) {
				if (pubJarFile.isDeleted())
		  		pubJarFile.setStatusSaved();
				else if (!pubJarFile.isSaved()) {
	  
	  			pubJarFile.setStatus(getStatus());
				}
	  	}
    }
    
    return pubJarFile;
  }

  /**
   * Same add-or-revive logic as `addTable`, for stored statements.
   */
  public y_ addStoredStatement(StoredStatement storedStatement) {

    y_ pubStoredStatement = getPubStoredStatement(storedStatement);
    if (pubStoredStatement == null) {
      pubStoredStatement = createNewPubStoredStatement(storedStatement);
      getStoredStatements().addElement(pubStoredStatement);
    } else {
			if (isChanged()) {
				if (pubStoredStatement.isDeleted())
		  		pubStoredStatement.setStatusSaved();
				else if (!pubStoredStatement.isSaved()) {
	  
	  			pubStoredStatement.setStatus(getStatus());
				}
	  	}
    }
    
    return pubStoredStatement;
  }

  /**
   * Same add-or-revive logic as `addTable`, for triggers.
   */
  public PublishedTrigger addTrigger(b trigger) {

    PublishedTrigger pubTrigger = getPubTrigger(trigger);
    if (pubTrigger == null) {
      pubTrigger = createNewPubTrigger(trigger);
      getTriggers().addElement(pubTrigger);
    } else {
			if (isChanged()) {
				if (pubTrigger.isDeleted())
					pubTrigger.setStatusSaved();
				else if (!pubTrigger.isSaved()) {
	  
	  			pubTrigger.setStatus(getStatus());
				}
	  	}
    }
    
    return pubTrigger;
  }

  /**
   * Passes each view entry the view it already holds, so only the work done inside `setView` is
   * repeated; the set of entries does not change.
   */
  public void resetViewColumnHolders() {

    Enumeration pubViews = getViews().elements();
    while (pubViews.hasMoreElements()) {
      g_ pubView = (g_) pubViews.nextElement();
      pubView.setView(pubView.getView());
    }
  }

  public void addTableWhere(t_ baseTable, String whereClause) {
    
    allWheres.put(baseTable, whereClause);
  }

  /**
   * The empty vector is assigned before the database loader runs, so a nested `getViews` call
   * during loading returns this vector instead of starting a second load.
   */
  public Vector getViews() {

    if (views == null) {
      views = new Vector();
    	database.getPublicationViews(this);
    }
    
    return views;
  }

  public Vector getAliases() {

    return getMethodAndWorkAliases();
  }

  /**
   * Same lazy load as `getViews`; an empty result stays as an empty, non-null vector, so loading
   * is not retried.
   */
  public Vector getMethodAndWorkAliases() {

    if (methodAndWorkAliases == null) {
			methodAndWorkAliases = new Vector();
			database.getPublicationMethodAndWorkAliases(this);
		}

    return methodAndWorkAliases;
  }

  /**
   * Same lazy load as `getViews`, for tables.
   */
  public Vector getTables() {

    if (tables == null) {
      tables = new Vector();
      database.getPublicationTables(this);
    }

    return tables;
  }

  /**
   * Same lazy load as `getViews`, for jar files.
   */
  public Vector getJarFiles() {

    if (jarFiles == null) {
      jarFiles = new Vector();
      database.getPublicationJarFiles(this);
    }

    return jarFiles;
  }

  /**
   * Same lazy load as `getViews`, for stored statements.
   */
  public Vector getStoredStatements() {

    if (storedStatements == null) {
      storedStatements = new Vector();
      database.getPublicationStoredStatements(this);
    }

    return storedStatements;
  }

  /**
   * Same lazy load as `getViews`, for triggers.
   */
  public Vector getTriggers() {

    if (triggers == null) {
      triggers = new Vector();
      database.getPublicationTriggers(this);
    }

    return triggers;
  }

  public Vector getAutoTextChildren() {
    
    return getColumns();
  }

  /**
   * Each Available method returns the database's objects of one kind minus those already
   * referenced by an entry in this publication.
   */
  public Vector getAvailableTables() {

    return getAvailable(getAllTables(), getAddedTables());
  }

  public Vector getAvailableViews() {

    return getAvailable(getAllViews(), getAddedViews());
  }

  public Vector getAvailableAliases() {

    return getAvailable(getAllAliases(), getAddedAliases());
  }

  public Vector getAvailableJarFiles() {

    return getAvailable(getAllJarFiles(), getAddedJarFiles());
  }

  public Vector getAvailableStoredStatements() {

    return getAvailable(getAllStoredStatements(), getAddedStoredStatements());
  }

  public Vector getAvailableTriggers() {

    return getAvailable(getAllTriggers(), getAddedTriggers());
  }

  /**
   * Unlike the other All methods, tables are filtered: only those reporting `isPublishable` are
   * candidates.
   */
  public Vector getAllTables() {

    Vector allTables = new Vector();
    Enumeration baseTables = database.getTables().elements();
    while (baseTables.hasMoreElements()) {
      t_ baseTable = (t_) baseTables.nextElement();
      if (baseTable.isPublishable()) {
        allTables.addElement(baseTable);
      }
    }

    return allTables;
  }

  public Vector getAllViews() {

    return database.getViews();
  }

  public Vector getAllAliases() {

    return database.getAliases();
  }

  public Vector getAllJarFiles() {

    return database.getJarFiles();
  }

  public Vector getAllStoredStatements() {

    return database.getStoredStatements();
  }

  public Vector getAllTriggers() {

    return database.getTriggers();
  }

  /**
   * Returns null rather than a vector.
   */
  public Vector getAllDatabaseProperties() {

		return null;
  }

  /**
   * Collects the underlying table of each entry, including entries marked deleted, so a table
   * pending deletion is not offered as available.
   */
  public Vector getAddedTables() {

    Vector addedTables = new Vector();
    Enumeration pubTables = getTables().elements();
    while (pubTables.hasMoreElements()) {
      addedTables.addElement(((PubTable)pubTables.nextElement()).getTable());
    }

    return addedTables;
  }

  /**
   * Collects each view entry's view, deleted entries included.
   */
  public Vector getAddedViews() {

    Vector addedViews = new Vector();
    Enumeration pubViews = getViews().elements();
    while (pubViews.hasMoreElements()) {
      addedViews.addElement(((g_)pubViews.nextElement()).getView());
    }

    return addedViews;
  }

  /**
   * Collects each alias entry's alias, deleted entries included.
   */
  public Vector getAddedAliases() {

    Vector addedAliases = new Vector();
    Enumeration pubAliases = getMethodAndWorkAliases().elements();
    while (pubAliases.hasMoreElements()) {
      addedAliases.addElement(((f)pubAliases.nextElement()).getAlias());
    }

    return addedAliases;
  }

  /**
   * Collects each jar file entry's jar file, deleted entries included.
   */
  public Vector getAddedJarFiles() {

    Vector addedJarFiles = new Vector();
    Enumeration pubJarFiles = getJarFiles().elements();
    while (pubJarFiles.hasMoreElements()) {
      addedJarFiles.addElement(((PublishedJarFile)pubJarFiles.nextElement()).getJarFile());
    }

    return addedJarFiles;
  }

  /**
   * Collects each stored statement entry's statement, deleted entries included.
   */
  public Vector getAddedStoredStatements() {

    Vector addedStoredStatements = new Vector();
    Enumeration pubStoredStatements = getStoredStatements().elements();
    while (pubStoredStatements.hasMoreElements()) {
      addedStoredStatements.addElement(((y_)pubStoredStatements.nextElement()).getStoredStatement());
    }

    return addedStoredStatements;
  }

  /**
   * Collects each trigger entry's trigger, deleted entries included.
   */
  public Vector getAddedTriggers() {

    Vector addedTriggers = new Vector();
    Enumeration pubTriggers = getTriggers().elements();
    while (pubTriggers.hasMoreElements()) {
      addedTriggers.addElement(((PublishedTrigger)pubTriggers.nextElement()).getTrigger());
    }

    return addedTriggers;
  }

  public Vector getAddedDatabaseProperties() {

		return new Vector();
  }

  /**
   * Keeps the order of `all` and drops anything `added` contains by equals. For example, all = [A,
   * B, C] and added = [B] gives [A, C]; an empty `added` returns every element.
   */
  public Vector getAvailable (Vector all, Vector added) {

    Enumeration allE = all.elements();
    Vector available = new Vector();
    while (allE.hasMoreElements()) {
      Object next = allE.nextElement();
      if (!added.contains(next))
        available.addElement(next);
    }

    return available;
  }

  public Vector getPubTableColumns(PubTable pubTable) {

    return pubTable.getColumns();
  }

  public String getPublicationWhere(t_ baseTable) {

    return (String)allWheres.get(baseTable);
  }

  public _a getTreeGroup() {
    
    return getDatabase();
  }
  
  /**
   * Dispatches on the object's type to the matching lookup. Objects of any other type count as
   * unpublished.
   */
  public boolean isItemPublished(_a aDBObject) {
    
    if (aDBObject instanceof t_)
      return getPubTable((t_) aDBObject) != null;
    else if (aDBObject instanceof View)
      return getPubView((View) aDBObject) != null;
    else if (aDBObject instanceof Alias)
      return getPubAlias((Alias) aDBObject) != null;
    else if (aDBObject instanceof c)
      return getPubJarFile((c) aDBObject) != null;
    else if (aDBObject instanceof StoredStatement)
      return getPubStoredStatement((StoredStatement) aDBObject) != null;
    else if (aDBObject instanceof b)
      return getPubTrigger((b) aDBObject) != null;
    
    return false;
  }
  
  /**
   * Matches by reference identity, so an equal but distinct object in the domain does not count.
   */
  public boolean isDomainPublished(Vector domain, _a aDBObject) {
    
    Enumeration domainE = domain.elements();
    while (domainE.hasMoreElements())
      if (aDBObject == domainE.nextElement())
	return true;
    
    return false;
  }
  
  /**
   * Looks up the entry for the table and applies `removePubTable`'s rules to it; a table that is
   * not published is ignored.
   */
  public void removeTable(t_ table) {
    
    PubTable pubTable = getPubTable(table);
    if (pubTable != null) {
      removePubTable(pubTable);
    }
  }
  
  public void removeView(View view) {
    
    g_ pubView = getPubView(view);
    if (pubView != null) {
      removePubView(pubView);
    }
  }

  public void removeAlias(Alias Alias) {
    
    f pubAlias = getPubAlias(Alias);
    if (pubAlias != null) {
      removePubAlias(pubAlias);
    }
  }

  public void removeJarFile(c jarFile) {
    
    PublishedJarFile pubJarFile = getPubJarFile(jarFile);
    if (pubJarFile != null) {
			removePubJarFile(pubJarFile);
    }
  }

  public void removeStoredStatement(StoredStatement storedStatement) {

    y_ pubStoredStatement = getPubStoredStatement(storedStatement);
    if (pubStoredStatement != null) {
      removePubStoredStatement(pubStoredStatement);
    }
  }

  public void removeTrigger(b trigger) {

    PublishedTrigger pubTrigger = getPubTrigger(trigger);
    if (pubTrigger != null) {
      removePubTrigger(pubTrigger);
    }

  }

  /**
   * `getTables` is called only to trigger the lazy load; the scan then uses the field and matches
   * the base table by identity, returning the first match or null.
   */
  public PubTable getPubTable(t_ baseTable) {
    
    PubTable thisPubTable = null;
    getTables();
    for (int i = 0; i < tables.size(); i++) {
      thisPubTable = (PubTable) tables.elementAt(i);
      if (thisPubTable.getTable() == baseTable) {
				return thisPubTable;
      }
    }
    
    return null;
  }
  
  /**
   * `getAliases` only triggers the lazy load; matching is by identity.
   */
  public f getPubAlias(Alias Alias) {

    f pubAlias = null;
    getAliases();
    for (int i = 0; i < methodAndWorkAliases.size(); i++) {
      pubAlias = (f) methodAndWorkAliases.elementAt(i);
      if (pubAlias.getAlias() == Alias) {
				return pubAlias;
      }
    }
    
    return null;
  }
  
  /**
   * `getViews` only triggers the lazy load; matching is by identity.
   */
  public g_ getPubView(View view) {
    
    g_ thisPubView = null;
    getViews();
    for (int i = 0; i < views.size(); i++) {
      thisPubView = (g_) views.elementAt(i);
      if (thisPubView.getView() == view) {
				return thisPubView;
      }
    }
    
    return null;
  }
  
  /**
   * `getJarFiles` only triggers the lazy load; matching is by identity.
   */
  public PublishedJarFile getPubJarFile(c jarFile) {

    PublishedJarFile thisPubJarFile = null;
    getJarFiles();
    for (int i = 0; i < jarFiles.size(); i++) {
      thisPubJarFile = (PublishedJarFile) jarFiles.elementAt(i);
      if (thisPubJarFile.getJarFile() == jarFile) {
				return thisPubJarFile;
      }
    }
    
    return null;
  }

  /**
   * `getStoredStatements` only triggers the lazy load; matching is by identity.
   */
  public y_ getPubStoredStatement(StoredStatement storedStatement) {

    y_ thisPubStoredStatement = null;
    getStoredStatements();
    for (int i = 0; i < storedStatements.size(); i++) {
      thisPubStoredStatement = (y_) storedStatements.elementAt(i);
      if (thisPubStoredStatement.getStoredStatement() == storedStatement) {
				return thisPubStoredStatement;
      }
    }
    
    return null;
  }

  /**
   * `getTriggers` only triggers the lazy load; matching is by identity.
   */
  public PublishedTrigger getPubTrigger(b trigger) {

    PublishedTrigger thisPubTrigger = null;
    getTriggers();
    for (int i = 0; i < triggers.size(); i++) {
      thisPubTrigger = (PublishedTrigger) triggers.elementAt(i);
      if (thisPubTrigger.getTrigger() == trigger) {
				return thisPubTrigger;
      }
    }
    
    return null;
  }
  
  /**
   * Drops from every list the entries whose included flag is false.
   */
  public void removeNonPublishedItems() {

    removeNonPublishedItems(getTables());
    removeNonPublishedItems(getViews());
    removeNonPublishedItems(getAliases());
    removeNonPublishedItems(getJarFiles());
    removeNonPublishedItems(getStoredStatements());
    removeNonPublishedItems(getTriggers());
  }

  public void removeNonPublishedItems(Vector objects) {

    // Each element is cast to w_ to read its flag. `i--` keeps the index on the element that
    // shifted into the removed slot. For [x excluded, y], x is removed at i=0, i becomes -1, the
    // loop increments it to 0, and y is checked next.
    for (int i = 0; i < objects.size(); i++) {
      if (!((w_) objects.elementAt(i)).getIncluded()) {
				objects.removeElementAt(i--);
      }
    }
  }

  public void removeDeletedChildren() {
  }
  
  /**
   * Finds the lowest positive number whose prefix-plus-number name is not used by any existing
   * parameter. With parameters named prefix1 and prefix2 it tries 1, then 2, then returns prefix3.
   * The inner loop keeps scanning after a clash, which only costs time.
   */
  public Column getNewColumn() {
    
    boolean unique = false;
    int columnNumber = 0;
    String columnName = "";
    
    Vector allColumns = getColumns();
    while (unique == false) {
      columnNumber++;
      columnName = getNewParameterPrefix() + columnNumber;
      unique = true;
      for (int i = 0; i < allColumns.size(); i++)
				if (((Column) allColumns.elementAt(i)).getName().equals(columnName))
	  			unique = false;
    }
    
    // The new column gets this publication as parent, takes its status and is flagged as a
    // parameter, but it is not added; `addParameter` does that.
    Column newColumn = new Column(columnName);
    newColumn.setParent(this);
    newColumn.setStatus(getStatus());
    newColumn.isParameter(true);
    
    return newColumn;
  }
  
  /**
   * Chooses the message key for the name prefix by the same case-insensitivity setting as the
   * default publication name.
   */
  private String getNewParameterPrefix() {
    
    if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
      return c8e.e.p_.getTextMessage("CV_NewPara");
    else
      return c8e.e.p_.getTextMessage("CV_NewPara_110");
  }

  public void addParameter(Column parameter) {

    addColumn(parameter);
  }

  public void removeParameter(Column parameter) {

    removeColumn(parameter);
  }

  public Vector getColumns() {
    
    return getParameters();
  }

  /**
   * Because && binds tighter than ||, this reloads when columns is null, or when it is empty and a
   * database is attached. Every column loaded from the database is flagged as a parameter, so it
   * is treated like the ones `getNewColumn` creates.
   */
  public Vector getParameters() {
    
    if (columns == null || columns.size() == 0 && database != null) {
      columns = database.getColumns(this);
		Enumeration parms = columns.elements();
		while (parms.hasMoreElements())
	  ((Column)parms.nextElement()).isParameter(true);
    }
    
    return columns;
  }

  public void addChildrenSaveStrings(Vector strings) {

  }

  public void revertChangedStatus() {
    
    super.revertChangedStatus();
    
    // After reverting, the saved state of the parameter columns is restored as well.
    ensureSavedColumnsStates();
  }

  /**
   * Cascades only when the status reads 1 after the superclass call.
   */
  public void setStatusSaved() {

    super.setStatusSaved();

    if (getStatus() == 1) {
      // Deleted entries must be removed before the lists are marked saved. `setStatusSaved` on an
      // entry is also what revives a deleted entry in `addTable`, so marking first would bring
      // deleted entries back.
      removeDeletedItems();
      setAllColumnsSaved();
      setTablesSaved();
      setViewsSaved();
      setAliasesSaved();
      setJarFilesSaved();
      setStoredStatementsSaved();
      setTriggersSaved();
    }
  }
  
  /**
   * `getTables` ensures the list is loaded before the field is read. An empty list needs no work.
   */
  private void setTablesSaved() {

    if (getTables() != null && tables.size() > 0) {
      for (int i = 0; i < tables.size(); i++) {
				((PubTable) tables.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }

  /**
   * Loads the views if needed and marks every remaining entry saved.
   */
  private void setViewsSaved() {

    if (getViews() != null && views.size() > 0) {
      for (int i = 0; i < views.size(); i++) {
				((g_) views.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }
  
  /**
   * Loads the aliases if needed and marks every remaining entry saved.
   */
  private void setAliasesSaved() {

    if (getAliases() != null && methodAndWorkAliases.size() > 0) {
      for (int i = 0; i < methodAndWorkAliases.size(); i++) {
				((f) methodAndWorkAliases.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }

  /**
   * Loads the jar files if needed and marks every remaining entry saved.
   */
  private void setJarFilesSaved() {

    if (getJarFiles() != null && jarFiles.size() > 0) {
      for (int i = 0; i < jarFiles.size(); i++) {
				((PublishedJarFile) jarFiles.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }

  /**
   * Loads the stored statements if needed and marks every remaining entry saved.
   */
  private void setStoredStatementsSaved() {


    if (getStoredStatements() != null && storedStatements.size() > 0) {
      for (int i = 0; i < storedStatements.size(); i++) {
			  ((y_) storedStatements.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }

  /**
   * Loads the triggers if needed and marks every remaining entry saved.
   */
  private void setTriggersSaved() {

    if (getTriggers() != null && triggers.size() > 0) {
      for (int i = 0; i < triggers.size(); i++) {
				((PublishedTrigger) triggers.elementAt(i)).setStatusSaved();
    	}
		} else {
		  return;
		}
  }

  /**
   * Each loop re-reads the list size on every pass and steps the index back after a removal,
   * because removal shifts the next entry into the current slot.
   */
  private void removeDeletedItems() {

    f_ item = null;

    for (int i = 0; i < getTables().size(); i++) {
			item = (f_) getTables().elementAt(i);
			if (item.isDeleted()) {
	  		removePubTable((PubTable)item);
	  		i--;
			}
  	}
    for (int i = 0; i < getViews().size(); i++) {
			item = (f_) getViews().elementAt(i);
			if (item.isDeleted()) {
	  		removePubView((g_)item);
	  		i--;
			}
    }
    for (int i = 0; i < getAliases().size(); i++) {
			item = (f_) getAliases().elementAt(i);
			if (item.isDeleted()) {
	  		removePubAlias((f)item);
	  		i--;
			}
    }
    for (int i = 0; i < getJarFiles().size(); i++) {
			item = (f_) getJarFiles().elementAt(i);
			if (item.isDeleted()) {
	  		removePubJarFile((PublishedJarFile)item);
	  		i--;
			}
    }
    for (int i = 0; i < getStoredStatements().size(); i++) {
			item = (f_) getStoredStatements().elementAt(i);
			if (item.isDeleted()) {
	  		removePubStoredStatement((y_)item);
	  		i--;
			}
    }
    for (int i = 0; i < getTriggers().size(); i++) {
			item = (f_) getTriggers().elementAt(i);
			if (item.isDeleted()) {
	  		removePubTrigger((PublishedTrigger)item);
	  		i--;
			}
    }
  }

  /**
   * The || chain stops at the first non-empty result, but reaching the first test already loads
   * the table list. Each helper builds a new vector just to be measured.
   */
  public boolean hasChangedOrDeletedItems() {

    if (getChangedTables().size() > 0 ||
				getDeletedTables().size() > 0 ||
				getChangedViews().size() > 0 ||
				getDeletedViews().size() > 0 ||
				getChangedAliases().size() > 0 ||
				getDeletedAliases().size() > 0 ||
				getChangedJarFiles().size() > 0 ||
				getDeletedJarFiles().size() > 0 ||
				getChangedStoredStatements().size() > 0 ||
				getDeletedStoredStatements().size() > 0 ||
				getChangedTriggers().size() > 0 ||
				getDeletedTriggers().size() > 0)
      return true;

    return false;
  }

  /**
   * The helpers below share one pattern: scan one lazily loaded list and collect the entries whose
   * changed or deleted flag is set. Each returns a new vector, empty when nothing matches.
   */
  private Vector getChangedTables() {

    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getTables().size(); i++) {
			item = (PubTable) getTables().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }
  
  private Vector getDeletedTables() {

    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getTables().size(); i++) {
			item = (PubTable) getTables().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }

  private Vector getChangedViews() {

    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getViews().size(); i++) {
			item = (g_) getViews().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }

  private Vector getDeletedViews() {
    
    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getViews().size(); i++) {
			item = (g_) getViews().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }

  private Vector getChangedAliases() {
    
    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getAliases().size(); i++) {
			item = (f) getAliases().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }

  private Vector getDeletedAliases() {
    
    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getAliases().size(); i++) {
			item = (f) getAliases().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }
 
  private Vector getChangedJarFiles() {

    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getJarFiles().size(); i++) {
			item = (PublishedJarFile) getJarFiles().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }

  private Vector getDeletedJarFiles() {
    
    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getJarFiles().size(); i++) {
			item = (PublishedJarFile) getJarFiles().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }

  private Vector getChangedStoredStatements() {
    
    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getStoredStatements().size(); i++) {
			item = (y_) getStoredStatements().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }

  private Vector getChangedTriggers() {

    Vector changedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getTriggers().size(); i++) {
			item = (PublishedTrigger)getTriggers().elementAt(i);
			if (item.isChanged())
	  		changedItems.addElement(item);
		}
			
    return changedItems;
  }

  private Vector getDeletedStoredStatements() {
    
    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getStoredStatements().size(); i++) {
			item = (y_) getStoredStatements().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }

  private Vector getDeletedTriggers() {
    
    Vector deletedItems = new Vector();
		f_ item = null;

    for (int i = 0; i < getTriggers().size(); i++) {
			item = (PublishedTrigger) getTriggers().elementAt(i);
			if (item.isDeleted())
	  		deletedItems.addElement(item);
		}
			
    return deletedItems;
  }

  /**
   * The contains test compares the table with the entry objects by equals. The loop then accepts
   * either the same table object or a table with an equal name, so a distinct table object with
   * the same name is reported as already published.
   */
  public boolean hasTable(t_ table) {

		if (getTables().contains(table))
			return true;

		_a existingPubTable = null;
		_a pubTable = null;
		for (int i = 0; i < tables.size(); i++) {
			existingPubTable = ((PubTable)tables.elementAt(i)).getTable();
			if (existingPubTable == table)
				return true;
			else if (existingPubTable.getName().equals(table.getName()))
				return true;
		}
		
		return false;
  }

	/**
	 * Inserts or replaces an entry by the kind of item, writing the fields directly instead of
	 * using the getters, so no lazy load is triggered. A missing list is created holding just this
	 * item. An entry for the same underlying object (by identity) is replaced in place, keeping
	 * its position. Otherwise the item is appended. Items of any other kind are ignored.
	 */
	public void addItem(f_ item) {

		if (item instanceof PubTable) {
			if (tables == null) {
				tables = new Vector();
				tables.addElement(item);
				return;
			} else {
				t_ table = ((PubTable)item).getTable();
				t_ existingPubTable = null;
				for (int i = 0; i < tables.size(); i++) {
					existingPubTable = ((PubTable)tables.elementAt(i)).getTable();
					if (table == existingPubTable) {
						tables.removeElementAt(i);
						tables.insertElementAt(item, i);
						return;
					}
				}
				tables.addElement(item);
				return;
			}
		} else if (item instanceof g_) {
			if (views == null) {
				views = new Vector();
				views.addElement(item);
				return;
			} else {
				View view = ((g_)item).getView();
				View existingPubView = null;
				for (int i = 0; i < views.size(); i++) {
					existingPubView = ((g_)views.elementAt(i)).getView();
					if (view == existingPubView) {
						views.removeElementAt(i);
						views.insertElementAt(item, i);
						return;
					}
				}
				views.addElement(item);
				return;
			}
		} else if (item instanceof f) {
			
			// Here the item's alias is named existingAlias and the loop variable holds the alias
			// of each stored entry.
			if (methodAndWorkAliases == null) {
				methodAndWorkAliases = new Vector();
				methodAndWorkAliases.addElement(item);
				return;
			} else {
				Alias existingAlias = ((f)item).getAlias();
				Alias Alias = null;
				for (int i = 0; i < methodAndWorkAliases.size(); i++) {
					Alias = ((f)methodAndWorkAliases.elementAt(i)).getAlias();
					if (existingAlias == Alias) {
						methodAndWorkAliases.removeElementAt(i);
						methodAndWorkAliases.insertElementAt(item, i);
						return;
					}
				}
				methodAndWorkAliases.addElement(item);
				return;
			}
		} else if (item instanceof PublishedJarFile) {
			
			if (jarFiles == null) {
				jarFiles = new Vector();
				jarFiles.addElement(item);
				return;
			} else {
				c existingJarFile = ((PublishedJarFile)item).getJarFile();
				c jarFile = null;
				for (int i = 0; i < jarFiles.size(); i++) {
					jarFile = ((PublishedJarFile)jarFiles.elementAt(i)).getJarFile();
					if (existingJarFile == jarFile) {
						jarFiles.removeElementAt(i);
						jarFiles.insertElementAt(item, i);
						return;
					}
				}
				jarFiles.addElement(item);
				return;
			}
		} else if (item instanceof y_) {
			
			if (storedStatements == null) {
				storedStatements = new Vector();
				storedStatements.addElement(item);
				return;
			} else {
				StoredStatement existingStoredStatement = ((y_)item).getStoredStatement();
				StoredStatement storedStatement = null;
				for (int i = 0; i < storedStatements.size(); i++) {
					storedStatement = ((y_)storedStatements.elementAt(i)).getStoredStatement();
					if (existingStoredStatement == storedStatement) {
						storedStatements.removeElementAt(i);
						storedStatements.insertElementAt(item, i);
						return;
					}
				}
				storedStatements.addElement(item);
				return;
			}
		} else if (item instanceof PublishedTrigger) {

			if (triggers == null) {
				triggers = new Vector();
				triggers.addElement(item);
				return;
			} else {
				b existingTrigger = ((PublishedTrigger)item).getTrigger();
				b trigger = null;
				for (int i = 0; i < triggers.size(); i++) {
					trigger = ((PublishedTrigger)triggers.elementAt(i)).getTrigger();
					if (existingTrigger == trigger) {
						triggers.removeElementAt(i);
						triggers.insertElementAt(item, i);
						return;
					}
				}
				triggers.addElement(item);
				return;
			}
		}
	}

	/**
	 * Same effect as `initialize`.
	 */
	public void clearAllItemsVectors() {

		initialize();
	}

	/**
	 * This publication reports itself as neither a source nor a target database.
	 */
	public boolean isSourceDatabase() {

		return false;
	}

	public boolean isTargetDatabase() {

		return false;
	}

	
	/**
	 * Builds the property list once from the database and this publication, then returns the
	 * cached vector until `initializeProperties` clears it.
	 */
	public Vector getDatabaseProperties() {

		if (databaseProps == null)
			databaseProps = TargetProperty.getTargetProperties(getDatabase(), this);

		return databaseProps;
	}

	/**
	 * Saves the property list, loading it first if needed, through the database's domain
	 * connection; any exception from the save reaches the caller.
	 */
	public boolean saveDatabaseProps() throws Exception {

		return getDatabase().domainConnection.saveDatabaseProps(getDatabaseProperties());
	}

	public void initializeProperties() {

		databaseProps = null;
	}

}
