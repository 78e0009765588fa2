/*
 * Each test gets a new database in a temporary folder, opened in @Before through Database.connect
 * and closed in @After. Objects are created with plain SQL through sql(). The tests then check how
 * the model reads them back, or how edits made through the model are saved to the catalog. named()
 * finds an object by name in any of the model's vectors and fails the test when it is absent. The
 * tests cover reading every object kind with its parts, altering a table while a query over it is
 * open, saving a new column and key, editing the database class path, and saving a publication's
 * target property.
 */
package c8e.cc;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens a database through Database.connect() on the engine stand-in and reads its objects back
 * through the model.
 */
public class DatabaseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File dir;
	Database db;

	@Before
	public void open() throws Exception {
		dir = folder.getRoot();
		db = new Database(new File(dir, "db").getPath() + ";createSource=true", new c8e.ce.m());
		db.connect();
	}

	@After
	public void close() {
		db.close();
	}

	/**
	 * Each statement runs on its own Statement, which is closed at once; an SQL failure propagates
	 * and fails the test.
	 */
	void sql(String text) throws Exception {
		Statement s = db.getDomainConnection().getConnection().createStatement();
		s.execute(text);
		s.close();
	}

	/**
	 * Returns the first object with that name; fail throws, so the return null after it is never
	 * reached.
	 */
	static _a named(Vector v, String name) {
		for (int n = 0; n < v.size(); n++)
			if (((_a) v.elementAt(n)).getName().equals(name))
				return (_a) v.elementAt(n);
		fail(name + " not read back");
		return null;
	}

	/**
	 * Writes a jar holding one text file.
	 */
	File writeJar() throws Exception {
		// The jar is always lib.jar in the test folder, so a second call in one test would
		// overwrite it.
		File jar = new File(dir, "lib.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry("readme.txt"));
		out.write("x".getBytes());
		out.close();
		return jar;
	}

	@Test
	public void readsEveryObjectWithItsParts() throws Exception {
		File jar = writeJar();
		// DEPT has a named primary key and a default, which is read back as the text 'none' with
		// its quotes.
		sql("CREATE TABLE DEPT (ID INT NOT NULL CONSTRAINT DEPT_PK PRIMARY KEY, NAME VARCHAR(20) DEFAULT 'none')");
		// EMP carries a primary key, a foreign key to DEPT's key and a check, each read back below
		// by its name.
		sql("CREATE TABLE EMP (ID INT NOT NULL, DEPT INT, SAL DECIMAL(8,2), CONSTRAINT EMP_PK PRIMARY KEY (ID),"
				+ " CONSTRAINT EMP_FK FOREIGN KEY (DEPT) REFERENCES DEPT (ID), CONSTRAINT SAL_CK CHECK (SAL > 0))");
		sql("CREATE BTREE INDEX EMP_SAL ON EMP (SAL)");
		sql("CREATE VIEW RICH AS SELECT ID FROM EMP WHERE SAL > 100");
		sql("CREATE TRIGGER EMP_TR AFTER INSERT ON EMP FOR EACH ROW UPDATE DEPT SET NAME = 'hired'");
		sql("CALL (CLASS COM.telvarel.tools.dbclasses).addJar('APP', 'LIB', '" + jar.getPath() + "')");
		sql("CREATE METHOD ALIAS ABSVAL FOR java.lang.Math.abs");
		sql("CREATE STATEMENT GETEMP AS SELECT * FROM EMP WHERE ID = ?");
		// The publication holds one object of each kind, plus a parameter, a column subset and a
		// where clause on EMP, so each published wrapper can be compared with the object read
		// above.
		sql("CREATE PUBLICATION EMPPUB (REGION VARCHAR(10)) ADD TABLE EMP (ID, SAL) WHERE (SAL > 0) ADD VIEW RICH"
				+ " ADD STATEMENT GETEMP ADD TRIGGER EMP_TR ADD JAR FILE LIB ADD METHOD ALIAS ABSVAL");

		t_ emp = (t_) named(db.getTables(), "EMP");
		assertTrue(emp.isSaved());
		Vector columns = emp.getColumns();
		// Columns come back in declaration order ID, DEPT, SAL, so SAL is at index 2.
		assertEquals(3, columns.size());
		Column sal = (Column) columns.elementAt(2);
		assertEquals("SAL", sal.getName());
		assertEquals("DECIMAL", sal.getType());
		assertEquals(8, sal.getPrecision());
		assertEquals(2, sal.getScale());
		assertFalse(((Column) columns.elementAt(0)).getNullable());
		t_ dept = (t_) named(db.getTables(), "DEPT");
		assertEquals("'none'", ((Column) dept.getColumns().elementAt(1)).getDefaultValue());

		Index index = (Index) named(emp.getIndexes(), "EMP_SAL");
		assertEquals("SAL", ((Column) index.getColumnObjects().elementAt(0)).getName());
		// Only EMP_SAL is listed as an index, though EMP also has key constraints.
		assertEquals(1, emp.getIndexes().size());
		assertTrue(((PubKey) named(emp.getKeys(), "EMP_PK")).isPrimaryKey());
		b_ fk = (b_) named(emp.getKeys(), "EMP_FK");
		assertEquals("DEPT", ((Column) fk.getColumnObjects().elementAt(0)).getName());
		// assertSame requires the foreign key to point at the very DEPT_PK object held by DEPT.
		assertSame(named(dept.getKeys(), "DEPT_PK"), fk.getReferencedKey());
		assertEquals("SAL > 0", ((CheckConstraint) named(emp.getChecks(), "SAL_CK")).getDefinition().trim());

		View rich = (View) named(db.getViews(), "RICH");
		assertTrue(rich.getDefinition().toUpperCase().contains("WHERE SAL > 100"));
		assertEquals("ID", ((Column) rich.getColumns().elementAt(0)).getName());

		b trigger = (b) named(db.getTriggers(), "EMP_TR");
		assertEquals("EMP", trigger.getTableName());
		assertTrue(trigger.getDefinition(), trigger.getDefinition().contains("SET NAME = 'hired'"));
		assertEquals("LIB", named(db.getJarFiles(), "LIB").getName());
		Alias alias = (Alias) named(db.getAliases(), "ABSVAL");
		assertEquals("java.lang.Math", alias.getJavaClassName());
		assertEquals("abs", alias.getMethodName());
		StoredStatement statement = (StoredStatement) named(db.getStoredStatements(), "GETEMP");
		assertTrue(statement.getText().contains("WHERE ID = ?"));

		s publication = (s) named(db.getPublications(), "EMPPUB");
		assertEquals("REGION", ((Column) publication.getParameters().elementAt(0)).getName());
		PubTable published = (PubTable) publication.getTables().elementAt(0);
		assertSame(emp, published.getTable());
		assertEquals("SAL > 0", published.getWhere());
		Vector included = published.getIncludedColumns();
		// Two included columns, ID and SAL, as listed in ADD TABLE EMP (ID, SAL).
		assertEquals(2, included.size());
		assertEquals("SAL", ((i) included.elementAt(1)).getName());
		// The published table's first key is the primary key, though the statement names no key.
		assertTrue(((PubKey) ((d) published.getKeys().elementAt(0)).getKey()).isPrimaryKey());
		assertSame(rich, ((g_) publication.getViews().elementAt(0)).getView());
		assertSame(statement, ((y_) publication.getStoredStatements().elementAt(0)).getStoredStatement());
		assertSame(trigger, ((PublishedTrigger) publication.getTriggers().elementAt(0)).getTrigger());
		assertEquals("LIB", ((PublishedJarFile) publication.getJarFiles().elementAt(0)).getJarFile().getName());
		assertSame(alias, ((f) publication.getAliases().elementAt(0)).getAlias());
	}

	@Test
	public void changesATableWhoseRowsAreStillBeingFetched() throws Exception {
		sql("CREATE TABLE BIG (N INT)");
		sql("INSERT INTO BIG VALUES 1");
		// Each round n copies every row with N raised by 2^n: after the single insert, round 0
		// gives 1 and 2, round 1 gives 1 to 4, and 15 rounds leave 32768 rows numbered 1 to 32768.
		for (int n = 0; n < 15; n++)
			sql("INSERT INTO BIG SELECT N + " + (1 << n) + " FROM BIG");
		t_ big = (t_) named(db.getTables(), "BIG");
		// The panel's callback ignores every event; the panel only has to open its query over BIG
		// before the table is altered.
		COM.telvarel.ui.panel.DataPanel panel = new COM.telvarel.ui.panel.DataPanel((status, query, rows, text) -> {});
		panel.fillPanelFromQuery(big, null, "SELECT * FROM BIG", "BIG", null);
		// Columns are read into the model before the table is marked changed and a column added;
		// the next test keeps the same order.
		big.getColumns();
		big.setStatusChanged();
		Column more = big.getNewColumn();
		more.setName("M");
		more.setType("INTEGER");
		big.addColumn(more);
		db.getDomainConnection().saveTable(big);
		// The catalog must now list both N and M.
		assertEquals(2, db.getDomainConnection().getColumns(big).size());
	}

	@Test
	public void savesAColumnAndAKeyAddedThroughTheModel() throws Exception {
		sql("CREATE TABLE ITEM (ID INT NOT NULL)");
		t_ item = (t_) named(db.getTables(), "ITEM");
		item.getColumns();
		item.setStatusChanged();
		Column code = item.getNewColumn();
		code.setName("CODE");
		code.setType("VARCHAR");
		code.setLength(12);
		item.addColumn(code);
		db.getDomainConnection().saveTable(item);
		assertTrue(item.isSaved() && code.isSaved());

		// The key goes on column 1, the NOT NULL ID, with type "P", which the catalog row below
		// reads back as P.
		PubKey key = item.createNewKey();
		key.setName("ITEM_PK");
		key.setType("P");
		key.setColumnNumbers(new int[] { 1 });
		db.getDomainConnection().saveKey(key);
		assertTrue(key.isSaved());

		// Restricting to column number 2 and joining the table's constraints yields a row only if
		// both CODE and ITEM_PK were stored.
		ResultSet rs = db.getDomainConnection().getConnection().createStatement().executeQuery(
				"SELECT C.COLUMNNAME, K.CONSTRAINTNAME, K.TYPE FROM SYS.SYSTABLES T"
				+ " JOIN SYS.SYSCOLUMNS C ON C.REFERENCEID = T.TABLEID JOIN SYS.SYSCONSTRAINTS K"
				+ " ON K.TABLEID = T.TABLEID WHERE T.TABLENAME = 'ITEM' AND C.COLUMNNUMBER = 2");
		assertTrue(rs.next());
		assertEquals("CODE", rs.getString(1));
		assertEquals("ITEM_PK", rs.getString(2));
		assertEquals("P", rs.getString(3));
		rs.close();
	}

	@Test
	public void putsAJarOnAClassPathThatHoldsALongerNameAndTakesItOffAgain() throws Exception {
		File jar = writeJar();
		sql("CALL (CLASS COM.telvarel.tools.dbclasses).addJar('APP', 'LIB', '" + jar.getPath() + "')");
		sql("CALL (CLASS COM.telvarel.tools.dbclasses).addJar('APP', 'LIB2', '" + jar.getPath() + "')");
		// The class path starts as APP.LIB2, whose text begins with APP.LIB, so adding and
		// removing LIB must treat the entries as whole names.
		sql(c.SET_CLASSPATH + "'APP.LIB2')");
		c lib = (c) named(db.getJarFiles(), "LIB");
		lib.processClasspath(true);
		// Adding appends LIB after the existing entry, joined by a colon.
		assertEquals("APP.LIB2:APP.LIB", db.getDomainConnection().executeForObject_noCatch(c.GET_CLASSPATH));
		lib.processClasspath(false);
		assertEquals("APP.LIB2", db.getDomainConnection().executeForObject_noCatch(c.GET_CLASSPATH));
	}

	@Test
	public void savesAPublicationWhoseTargetPropertyAloneWasEdited() throws Exception {
		sql("CREATE TABLE DEPT (ID INT NOT NULL)");
		sql("CREATE PUBLICATION P1 ADD TABLE DEPT");
		s publication = (s) named(db.getPublications(), "P1");
		// as the Properties tab does: the value is shown, edited, and the publication marked changed
		TargetProperty property = (TargetProperty) publication.getDatabaseProperties().elementAt(0);
		property.getValue();
		property.setValue("true");
		publication.setStatusChanged();
		// as the editor's OK does
		db.getDomainConnection().savePublication(publication);
		// Properties are saved apart from the publication. The value is looked up by name suffix,
		// because the prefix is the engine name.
		db.getDomainConnection().saveDatabaseProps(publication.getDatabaseProperties());
		ResultSet rs = db.getDomainConnection().getConnection().createStatement().executeQuery(
				"SELECT VAL FROM SYS.SYSPUBPROPERTIES WHERE NAME LIKE '%.database.readAccessTarget'");
		assertTrue(rs.next());
		assertEquals("true", rs.getString(1));
		rs.close();
	}
}
