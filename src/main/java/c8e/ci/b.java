package c8e.ci;

import c8e.cc.Alias;
import c8e.cc.Column;
import c8e.cc.ColumnContainer;
import c8e.cc.Database;
import c8e.cc.DatabaseProperty;
import c8e.cc.Index;
import c8e.cc.PubKey;
import c8e.cc.PubTable;
import c8e.cc.Schema;
import c8e.cc.StoredStatement;
import c8e.cc.View;
import c8e.cc._a;
import c8e.cc.f_;
import c8e.cc.t_;
import c8e.cc.w;
import c8e.cc.z;
import COM.telvarel.ui.panel.DataPanel;

import com.borland.jbcl.control.StatusBar;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The connection of one Database: reads the engine's catalog into model objects, runs the
 * objects' own statements when they are saved, and fetches query rows in the background.
 */
public class b {

	Database database;
	Connection connection;
	DataThread dataThread;

	static final String SCHEMA_JOIN = " JOIN SYS.SYSSCHEMAS S ON X.SCHEMAID = S.SCHEMAID";
	/** The engine's name, as in its URL prefix and its property keys. */
	static final String ENGINE = c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1];

	public b() {
	}

	/**
	 * Opens the database's URL with the driver of its connection source.
	 */
	public void setSelectedDatabase(Database db) throws Exception {
		database = db;
		c8e.ce.m source = db.connSource != null ? db.connSource : new c8e.ce.m();
		connection = source.getConnection(db.getURL());
	}

	public void close() {
		stopDataThread();
		try {
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * The databases under the engine's system home (else the working directory): every
	 * directory holding a service.properties file, in one column "Databases".
	 */
	public static j getDatabaseList(String driver, String host, String port) throws Exception {
		File home = new File(System.getProperty(ENGINE + ".system.home", System.getProperty("user.dir")));
		j list = new j();
		File[] dirs = home.listFiles();
		for (int n = 0; dirs != null && n < dirs.length; n++)
			if (new File(dirs[n], "service.properties").isFile())
				list.rows.addElement(new l(new String[] { "Databases" }, new Object[] { dirs[n].getName() }));
		return list;
	}

	// ---- catalog reads

	/**
	 * Runs a catalog query with its parameters and reads all rows; the result set is closed at
	 * once, since an open one blocks later DDL.
	 */
	i query(String sql, String[] params) throws Exception {
		PreparedStatement ps = connection.prepareStatement(sql);
		try {
			for (int n = 0; params != null && n < params.length; n++)
				ps.setString(n + 1, params[n]);
			i container = new i();
			container.addRows(ps.executeQuery());
			return container;
		} finally {
			ps.close();
		}
	}

	/**
	 * As query, but errors are printed and give no rows.
	 */
	i rows(String sql, String[] params) {
		try {
			return query(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
			return new i();
		}
	}

	/**
	 * [0] the tables, [1] the views; system tables only when the database shows them.
	 */
	public Vector[] getColumnHolders() {
		Vector[] holders = { new Vector(), new Vector() };
		Enumeration e = rows("SELECT X.TABLEID, X.TABLENAME, S.SCHEMANAME, X.TABLETYPE, V.VIEWDEFINITION"
				+ " FROM SYS.SYSTABLES X" + SCHEMA_JOIN + " LEFT JOIN SYS.SYSVIEWS V ON X.TABLEID = V.TABLEID"
				+ " ORDER BY S.SCHEMANAME, X.TABLENAME", null).getRows();
		while (e.hasMoreElements()) {
			l row = (l) e.nextElement();
			String type = (String) row.getObject("tabletype");
			ColumnContainer holder;
			if (type.equals("T") || (type.equals("S") && database.showSystemTables))
				holders[0].addElement(holder = new t_(row));
			else if (type.equals("V"))
				holders[1].addElement(holder = new View(row));
			else
				continue;
			holder.setDatabase(database);
			holder.setStatusSaved();
		}
		return holders;
	}

	/**
	 * Gives Column the engine's type names, once.
	 */
	public void getColumnTypes() {
		if (!Column.needsColumnTypes())
			return;
		Vector types = new Vector();
		try {
			ResultSet rs = connection.getMetaData().getTypeInfo();
			try {
				while (rs.next())
					types.addElement(rs.getString("TYPE_NAME"));
			} finally {
				rs.close();
			}
			Column.setColumnTypes(types);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Hashtable getSchemas() {
		Hashtable schemas = new Hashtable();
		Enumeration e = rows("SELECT SCHEMAID, SCHEMANAME FROM SYS.SYSSCHEMAS", null).getRows();
		while (e.hasMoreElements()) {
			Schema schema = new Schema((l) e.nextElement());
			schema.setDatabase(database);
			schema.setStatusSaved();
			schemas.put(schema.getId(), schema);
		}
		return schemas;
	}

	/**
	 * The columns of a table or view in column order, the parameters of a publication; stored
	 * statements have none in the catalog.
	 */
	public Vector getColumns(ColumnContainer holder) {
		Vector columns = new Vector();
		if (holder instanceof StoredStatement)
			return columns;
		if (holder instanceof c8e.cc.s) {
			Enumeration e = rows("SELECT PARAMETERNUMBER, PARAMETERNAME, PARAMETERDATATYPE FROM SYS.SYSPUBPARAMETERS"
					+ " WHERE PUBLICATIONID = ? ORDER BY PARAMETERNUMBER", new String[] { holder.getId() }).getRows();
			while (e.hasMoreElements()) {
				Column column = new Column((l) e.nextElement());
				column.setColumnHolder(holder);
				column.setStatusSaved();
				columns.addElement(column);
			}
			return columns;
		}
		Enumeration e = rows("SELECT COLUMNNUMBER, COLUMNNAME, COLUMNDATATYPE, COLUMNDEFAULT FROM SYS.SYSCOLUMNS"
				+ " WHERE REFERENCEID = ? ORDER BY COLUMNNUMBER", new String[] { holder.getId() }).getRows();
		while (e.hasMoreElements()) {
			Column column = new Column((l) e.nextElement(), holder);
			column.setStatusSaved();
			columns.addElement(column);
		}
		return columns;
	}

	public Vector getViewColumns(View view) {
		return getColumns(view);
	}

	public String getViewDefinition(View view) {
		Enumeration e = rows("SELECT VIEWDEFINITION FROM SYS.SYSVIEWS WHERE TABLEID = ?",
				new String[] { view.getId() }).getRows();
		return e.hasMoreElements() ? (String) ((l) e.nextElement()).getObject("viewdefinition") : null;
	}

	public i getTablePropertiesContainer(String schema, String table) {
		return storageProperties("P.ISINDEX = 0", new String[] { schema, table });
	}

	public i getIndexPropertiesContainer(String schema, String index) {
		Enumeration e = rows("SELECT X.TABLENAME FROM SYS.SYSCONGLOMERATES C JOIN SYS.SYSTABLES X ON C.TABLEID = X.TABLEID"
				+ " JOIN SYS.SYSSCHEMAS S ON C.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND C.CONGLOMERATENAME = ?",
				new String[] { schema, index }).getRows();
		String table = e.hasMoreElements() ? (String) ((l) e.nextElement()).getObject("tablename") : null;
		return storageProperties("P.CONGLOMERATENAME = ?", new String[] { schema, table, index });
	}

	/**
	 * One row holding the storage properties of a conglomerate of the table; the page size is
	 * the one the engine reports. A table not in the database has none.
	 */
	i storageProperties(String where, String[] params) {
		Properties properties = new Properties();
		try {
			Enumeration e = query("SELECT P.PAGESIZE FROM TABLE(SYSCS_DIAG.SPACE_TABLE(?, ?)) P WHERE " + where,
					params).getRows();
			if (e.hasMoreElements())
				properties.put(ENGINE + ".storage.pageSize", String.valueOf(((l) e.nextElement()).getObject("pagesize")));
		} catch (Exception e) {
			// not in the database yet: no properties
		}
		i container = new i();
		container.rows.addElement(new l(new String[] { "properties" }, new Object[] { properties }));
		return container;
	}

	/**
	 * Indexes made by the user, not those that back a constraint.
	 */
	public i getIndexesContainer(String tableId) {
		return rows("SELECT X.DESCRIPTOR, X.CONGLOMERATENAME AS INDEXNAME, X.CONGLOMERATEID AS INDEXID,"
				+ " X.CONGLOMERATENAME, X.SCHEMAID, S.SCHEMANAME FROM SYS.SYSCONGLOMERATES X" + SCHEMA_JOIN
				+ " WHERE X.TABLEID = ? AND X.ISINDEX AND NOT X.ISCONSTRAINT", new String[] { tableId });
	}

	/**
	 * Primary and unique keys.
	 */
	public i getKeyContainer(String tableId) {
		return rows("SELECT X.CONSTRAINTID AS KEYID, G.CONGLOMERATENAME, X.CONSTRAINTNAME AS KEYNAME,"
				+ " X.TYPE AS KEYTYPE, G.DESCRIPTOR, X.SCHEMAID, S.SCHEMANAME FROM SYS.SYSCONSTRAINTS X" + SCHEMA_JOIN
				+ " JOIN SYS.SYSKEYS K ON X.CONSTRAINTID = K.CONSTRAINTID"
				+ " JOIN SYS.SYSCONGLOMERATES G ON K.CONGLOMERATEID = G.CONGLOMERATEID WHERE X.TABLEID = ?",
				new String[] { tableId });
	}

	/**
	 * Foreign keys, with the name and schema of the key each refers to.
	 */
	public i getForeignKeyContainer(String tableId) {
		return rows("SELECT X.TABLEID, X.CONSTRAINTNAME, G.CONGLOMERATENAME, G.DESCRIPTOR, X.SCHEMAID, S.SCHEMANAME,"
				+ " R.CONSTRAINTNAME AS KEYNAME, RS.SCHEMANAME AS KEYSCHEMA FROM SYS.SYSCONSTRAINTS X" + SCHEMA_JOIN
				+ " JOIN SYS.SYSFOREIGNKEYS F ON X.CONSTRAINTID = F.CONSTRAINTID"
				+ " JOIN SYS.SYSCONGLOMERATES G ON F.CONGLOMERATEID = G.CONGLOMERATEID"
				+ " JOIN SYS.SYSCONSTRAINTS R ON F.KEYCONSTRAINTID = R.CONSTRAINTID"
				+ " JOIN SYS.SYSSCHEMAS RS ON R.SCHEMAID = RS.SCHEMAID WHERE X.TABLEID = ?", new String[] { tableId });
	}

	public i getCheckContainer(String tableId) {
		return rows("SELECT X.TABLEID, X.CONSTRAINTNAME, K.REFERENCEDCOLUMNS, K.CHECKDEFINITION, X.SCHEMAID,"
				+ " S.SCHEMANAME FROM SYS.SYSCONSTRAINTS X" + SCHEMA_JOIN
				+ " JOIN SYS.SYSCHECKS K ON X.CONSTRAINTID = K.CONSTRAINTID WHERE X.TABLEID = ?",
				new String[] { tableId });
	}

	public Vector getAliases() {
		Vector aliases = new Vector();
		Enumeration e = rows("SELECT X.ALIASID, X.ALIAS AS ALIASNAME, X.JAVACLASSNAME, X.METHODNAME,"
				+ " X.TARGETCLASSNAME, X.TARGETMETHODNAME FROM SYS.SYSALIASES X LEFT JOIN SYS.SYSSCHEMAS S"
				+ " ON X.SCHEMAID = S.SCHEMAID WHERE COALESCE(S.SCHEMANAME, '') NOT LIKE 'SYS%'"
				+ " AND COALESCE(S.SCHEMANAME, '') <> 'SQLJ'", null).getRows();
		while (e.hasMoreElements()) {
			Alias alias = new Alias((l) e.nextElement());
			alias.setDatabase(database);
			alias.setStatusSaved();
			aliases.addElement(alias);
		}
		return aliases;
	}

	public Vector getJarFiles() {
		Vector files = new Vector();
		Enumeration e = rows("SELECT X.FILEID, X.FILENAME, X.SCHEMAID, S.SCHEMANAME FROM SYS.SYSFILES X"
				+ SCHEMA_JOIN, null).getRows();
		while (e.hasMoreElements())
			files.addElement(new c8e.cc.c((l) e.nextElement(), database));
		return files;
	}

	static final String TRIGGERS = "SELECT X.TRIGGERID, X.TRIGGERNAME, X.SCHEMAID, S.SCHEMANAME, X.EVENT,"
			+ " X.FIRINGTIME, X.TYPE, X.STATE, T.TABLENAME, X.TRIGGERDEFINITION, X.REFERENCEDCOLUMNS,"
			+ " X.REFERENCINGOLD, X.REFERENCINGNEW, COALESCE(X.OLDREFERENCINGNAME, X.NEWREFERENCINGNAME)"
			+ " AS REFERENCINGNAME FROM SYS.SYSTRIGGERS X" + SCHEMA_JOIN
			+ " JOIN SYS.SYSTABLES T ON X.TABLEID = T.TABLEID";

	public Vector getTriggers() {
		Vector triggers = new Vector();
		Enumeration e = rows(TRIGGERS, null).getRows();
		while (e.hasMoreElements())
			triggers.addElement(new c8e.cc.b((l) e.nextElement(), database));
		return triggers;
	}

	/**
	 * Reads the trigger's row again, dropping unsaved changes.
	 */
	public void resetTrigger(c8e.cc.b trigger) {
		Enumeration e = rows(TRIGGERS + " WHERE S.SCHEMANAME = ? AND X.TRIGGERNAME = ?",
				new String[] { trigger.getSchemaName(), trigger.getName() }).getRows();
		if (e.hasMoreElements())
			trigger.setFieldsFromQuery((l) e.nextElement());
	}

	static final String STATEMENTS = "SELECT X.STMTID, X.STMTNAME, X.TEXT, S.SCHEMANAME, X.SCHEMAID"
			+ " FROM SYS.SYSSTATEMENTS X" + SCHEMA_JOIN + " WHERE X.TYPE = 'S'";

	public Vector getStoredStatementsAll() {
		return storedStatements(STATEMENTS);
	}

	public Vector getStoredStatementsNonSystem() {
		return storedStatements(STATEMENTS + " AND S.SCHEMANAME NOT IN ('SYS', 'SYSIBM')");
	}

	Vector storedStatements(String sql) {
		Vector statements = new Vector();
		Enumeration e = rows(sql, null).getRows();
		while (e.hasMoreElements())
			statements.addElement(new StoredStatement((l) e.nextElement(), database));
		return statements;
	}

	/**
	 * Adds the database's publications to it.
	 */
	public void getPublications() {
		Enumeration e = rows("SELECT X.PUBLICATIONID, X.PUBLICATIONNAME, X.SCHEMAID, S.SCHEMANAME"
				+ " FROM SYS.SYSPUBS X" + SCHEMA_JOIN, null).getRows();
		while (e.hasMoreElements()) {
			c8e.cc.s publication = new c8e.cc.s((l) e.nextElement());
			database.addPublication(publication);
			publication.setStatusSaved();
		}
	}

	/**
	 * The model objects of the publication's items of one kind, found among domains by schema
	 * and name; each row with its object is handed to add.
	 */
	Vector pubItems(c8e.cc.s publication, String kind, Vector domains) {
		Vector items = new Vector();
		Enumeration e = rows("SELECT X.SCHEMANAME, X.ITEMNAME, X.WHERECLAUSE FROM SYS.SYSPUBITEMS X"
				+ " WHERE X.PUBLICATIONID = ? AND X.ITEMTYPE LIKE ?", new String[] { publication.getId(), kind }).getRows();
		while (e.hasMoreElements()) {
			l row = (l) e.nextElement();
			for (int n = 0; n < domains.size(); n++) {
				z domain = (z) domains.elementAt(n);
				if (domain.getName().equals(row.getObject("itemname"))
						&& domain.getSchemaName().equals(row.getObject("schemaname"))) {
					items.addElement(new Object[] { row, domain });
					break;
				}
			}
		}
		return items;
	}

	void addPubItem(c8e.cc.s publication, f_ item) {
		item.setStatusSaved();
		publication.addItem(item);
	}

	public Vector getPublicationTables(c8e.cc.s publication) {
		Vector items = pubItems(publication, "TABLE", database.getTables());
		for (int n = 0; n < items.size(); n++) {
			Object[] item = (Object[]) items.elementAt(n);
			PubTable table = publication.createNewPubTable((t_) item[1]);
			String where = (String) ((l) item[0]).getObject("whereclause");
			table.setWhere(where == null ? "" : where);
			addPubItem(publication, table);
		}
		return publication.getTables();
	}

	public Vector getPublicationViews(c8e.cc.s publication) {
		Vector items = pubItems(publication, "VIEW", database.getViews());
		for (int n = 0; n < items.size(); n++)
			addPubItem(publication, publication.createNewPubView((View) ((Object[]) items.elementAt(n))[1]));
		return publication.getViews();
	}

	public Vector getPublicationMethodAndWorkAliases(c8e.cc.s publication) {
		Vector items = pubItems(publication, "% ALIAS", database.getAliases());
		for (int n = 0; n < items.size(); n++)
			addPubItem(publication, publication.createNewPubAlias((Alias) ((Object[]) items.elementAt(n))[1]));
		return publication.getMethodAndWorkAliases();
	}

	public Vector getPublicationJarFiles(c8e.cc.s publication) {
		Vector items = pubItems(publication, "JAR FILE", database.getJarFiles());
		for (int n = 0; n < items.size(); n++)
			addPubItem(publication, publication.createNewPubJarFile((c8e.cc.c) ((Object[]) items.elementAt(n))[1]));
		return publication.getJarFiles();
	}

	public Vector getPublicationStoredStatements(c8e.cc.s publication) {
		Vector items = pubItems(publication, "STATEMENT", database.getStoredStatements());
		for (int n = 0; n < items.size(); n++)
			addPubItem(publication,
					publication.createNewPubStoredStatement((StoredStatement) ((Object[]) items.elementAt(n))[1]));
		return publication.getStoredStatements();
	}

	public Vector getPublicationTriggers(c8e.cc.s publication) {
		Vector items = pubItems(publication, "TRIGGER", database.getTriggers());
		for (int n = 0; n < items.size(); n++)
			addPubItem(publication, publication.createNewPubTrigger((c8e.cc.b) ((Object[]) items.elementAt(n))[1]));
		return publication.getTriggers();
	}

	public Vector getPublicationParameters(c8e.cc.s publication) {
		return getColumns(publication);
	}

	/**
	 * The published columns of a publication's table: those its item names, else all.
	 */
	public Vector getPubColumnHolderColumns(w holder) {
		Vector published = new Vector();
		Enumeration e = rows("SELECT X.COLUMNS FROM SYS.SYSPUBITEMS X WHERE X.PUBLICATIONID = ?"
				+ " AND X.TABLEID = ? AND X.ITEMTYPE = 'TABLE'",
				new String[] { holder.getPublication().getId(), holder.getId() }).getRows();
		if (!e.hasMoreElements())
			return published;
		String names = (String) ((l) e.nextElement()).getObject("columns");
		Vector columns = holder.getColumnHolder().getColumns();
		for (int n = 0; n < columns.size(); n++) {
			Column column = (Column) columns.elementAt(n);
			if (names == null || ("," + names.replace(" ", "").replace("\"", "") + ",").contains("," + column.getName() + ",")) {
				c8e.cc.i included = new c8e.cc.i();
				included.setColumn(column);
				published.addElement(included);
			}
		}
		return published;
	}

	public i getPubIndexesContainer(String publicationId, String tableId) {
		return rows("SELECT X.EXPLICIT, X.ITEMNAME AS INDEXNAME FROM SYS.SYSPUBITEMS X WHERE X.PUBLICATIONID = ?"
				+ " AND X.TABLEID = ? AND X.ITEMTYPE = 'INDEX'", new String[] { publicationId, tableId });
	}

	/**
	 * The primary and unique keys of a published table, which come with it.
	 */
	public i getPubKeysContainer(String publicationId, String tableId) {
		return tableConstraints(publicationId, tableId, "('P', 'U')", "KEYNAME");
	}

	public i getPubForeignKeysContainer(String publicationId, String tableId) {
		return rows("SELECT X.ITEMNAME AS KEYNAME FROM SYS.SYSPUBITEMS X WHERE X.PUBLICATIONID = ?"
				+ " AND X.TABLEID = ? AND X.ITEMTYPE = 'FOREIGN KEY'", new String[] { publicationId, tableId });
	}

	/**
	 * The checks of a published table, which come with it.
	 */
	public i getPubChecksContainer(String publicationId, String tableId) {
		return tableConstraints(publicationId, tableId, "('C')", "CHECKNAME");
	}

	i tableConstraints(String publicationId, String tableId, String types, String label) {
		return rows("SELECT C.CONSTRAINTNAME AS " + label + " FROM SYS.SYSCONSTRAINTS C JOIN SYS.SYSPUBITEMS X"
				+ " ON X.TABLEID = C.TABLEID AND X.ITEMTYPE = 'TABLE' WHERE X.PUBLICATIONID = ? AND C.TABLEID = ?"
				+ " AND C.TYPE IN " + types, new String[] { publicationId, tableId });
	}

	/**
	 * Null when the property is not set or cannot be read.
	 */
	public String getDatabasePropValue(DatabaseProperty property) {
		// A publication's target database property is kept with the publication.
		if (property instanceof c8e.cc.TargetProperty) {
			Enumeration e = rows("SELECT X.VAL FROM SYS.SYSPUBPROPERTIES X WHERE X.PUBLICATIONID = ? AND X.NAME = ?",
					new String[] { ((c8e.cc.TargetProperty) property).getPublication().getId(), property.getName() }).getRows();
			return e.hasMoreElements() ? (String) ((l) e.nextElement()).getRowObjects()[0] : null;
		}
		Enumeration e = rows("VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty(?)",
				new String[] { property.getName() }).getRows();
		return e.hasMoreElements() ? (String) ((l) e.nextElement()).getRowObjects()[0] : null;
	}

	/**
	 * Writes the properties given a new value and marks them saved.
	 */
	public boolean saveDatabaseProps(Vector properties) throws Exception {
		for (int n = 0; n < properties.size(); n++) {
			DatabaseProperty property = (DatabaseProperty) properties.elementAt(n);
			if (property.isChanged() || (property.isAdded() && property.getValue() != null)) {
				execute(property.getQueryString());
				property.setStatusSaved();
			}
		}
		return true;
	}

	// ---- any statement

	/**
	 * Runs any statement; a query's rows are read and returned.
	 */
	public i getContainer(String sql) throws Exception {
		stopDataThread();
		Statement statement = connection.createStatement();
		try {
			i container = new i();
			if (statement.execute(sql))
				container.addRows(statement.getResultSet());
			return container;
		} finally {
			statement.close();
		}
	}

	/**
	 * The first column of the first row, or null.
	 */
	public Object executeForObject_noCatch(String sql) throws Exception {
		Enumeration e = getContainer(sql).getRows();
		return e.hasMoreElements() ? ((l) e.nextElement()).getRowObjects()[0] : null;
	}

	public Object executeForObject(String sql) {
		try {
			return executeForObject_noCatch(sql);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs the query with its parameters; rows are fetched into the panel by a DataThread.
	 * Returns the history entry of the query.
	 */
	public c fillPanelFromQuery(DataPanel panel, c8e.cd.k_ grid, StatusBar bar, String query, String caption,
			String[] params) throws Exception {
		stopDataThread();
		PreparedStatement ps = connection.prepareStatement(query);
		for (int n = 0; params != null && n < params.length; n++)
			ps.setString(n + 1, params[n]);
		j rows = new j(panel, bar, caption);
		boolean hasRows;
		try {
			hasRows = ps.execute();
		} catch (Exception e) {
			ps.close();
			throw e;
		}
		if (hasRows) {
			dataThread = new DataThread(connection, ps.getResultSet(), ps, panel.getFrame(), rows);
			dataThread.start();
		} else {
			rows.statusText = c8e.e.p_.getTextMessage("IJ_RowsInseUpdaDele", String.valueOf(ps.getUpdateCount()));
			ps.close();
			rows.cleanUp(DataThread.FINISHED_GETTING_DATA);
		}
		return new c(query, caption, params);
	}

	/**
	 * Stops a running fetch and waits until its result set is closed.
	 */
	public void stopDataThread() {
		DataThread thread = dataThread;
		if (thread == null || thread == Thread.currentThread())
			return;
		thread.stopDataThread();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		dataThread = null;
	}

	// ---- saves

	void execute(String sql) throws Exception {
		stopDataThread();
		Statement statement = connection.createStatement();
		try {
			statement.execute(sql);
		} finally {
			statement.close();
		}
	}

	/**
	 * An added object is created, a changed one dropped and created again, a deleted one
	 * dropped; then it is marked saved. A new table, view or publication takes the id the engine
	 * gave it.
	 */
	public void saveDomain(_a domain) throws Exception {
		boolean added = domain.isAdded();
		if (added)
			execute(domain.getCreateString());
		else if (domain.isChanged()) {
			execute(domain.getDropString());
			execute(domain.getCreateString());
		} else if (domain.isDeleted())
			execute(domain.getDropString());
		domain.setStatusSaved();
		if (added && domain instanceof ColumnContainer) {
			ColumnContainer holder = (ColumnContainer) domain;
			Enumeration e = query(domain instanceof c8e.cc.s
					? "SELECT X.PUBLICATIONID AS TABLEID FROM SYS.SYSPUBS X" + SCHEMA_JOIN
						+ " WHERE S.SCHEMANAME = ? AND X.PUBLICATIONNAME = ?"
					: "SELECT X.TABLEID FROM SYS.SYSTABLES X" + SCHEMA_JOIN + " WHERE S.SCHEMANAME = ? AND X.TABLENAME = ?",
					new String[] { holder.getSchemaName(), holder.getName() }).getRows();
			if (e.hasMoreElements())
				holder.setId((String) ((l) e.nextElement()).getObject("tableid"));
		}
	}

	/**
	 * A changed table gets one ALTER TABLE per changed column.
	 */
	public void saveTable(t_ table) throws Exception {
		if (table.isChanged()) {
			String[] alters = table.getStatements().split(";\n\n");
			for (int n = 0; n < alters.length; n++)
				execute(alters[n]);
			table.setStatusSaved();
		} else
			saveDomain(table);
	}

	public void saveView(View view) throws Exception {
		saveDomain(view);
	}

	public void saveKey(PubKey key) throws Exception {
		saveDomain(key);
	}

	public void saveIndex(Index index) throws Exception {
		saveDomain(index);
	}

	public void saveTrigger(c8e.cc.b trigger) throws Exception {
		saveDomain(trigger);
	}

	/**
	 * Only the state of a saved trigger can change.
	 */
	public void saveTriggerUpdate(c8e.cc.b trigger) throws Exception {
		if (trigger.isDeleted())
			execute(trigger.getDropString());
		else
			execute(trigger.getEnabledString());
		trigger.setStatusSaved();
	}

	public void saveAlias(Alias alias) throws Exception {
		saveDomain(alias);
	}

	public void saveJarFile(c8e.cc.c file) throws Exception {
		saveDomain(file);
	}

	public void replaceJarFile(c8e.cc.c file) throws Exception {
		execute(file.getReplaceString());
		file.setStatusSaved();
	}

	public void saveStoredStatement(StoredStatement statement) throws Exception {
		saveDomain(statement);
	}

	/**
	 * A changed publication is altered by its own create text. A publication changed only in its
	 * target properties has none; saveDatabaseProps writes those.
	 */
	public void savePublication(c8e.cc.s publication) throws Exception {
		if (publication.isChanged()) {
			String text = publication.getCreateString();
			if (text.length() > 0)
				execute(text);
		} else
			saveDomain(publication);
		if (!publication.isDeleted())
			publication.setStatusSaved();
	}
}
