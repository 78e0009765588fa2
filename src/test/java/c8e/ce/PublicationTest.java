/*
 * Runs the program's main window on the event thread and drives it from the test thread. A daemon
 * thread answers modal dialogs, so no call blocks the test. @Before keeps the preferences file,
 * makes a source database through the New Database dialog, and fills it with tables, keys, an
 * index, a view, a trigger, a jar, a method alias and a stored statement. @After shuts the panel
 * down and puts the preferences file back. The checks compare what the editors' SQL tabs show with
 * the rows written to the publication catalog, read through rows() and items(); every dialog seen
 * is recorded in dialogs, so a test expecting no message asserts that list is empty.
 */
package c8e.ce;

import static org.junit.Assert.*;

import COM.telvarel.ui.panel.DomainNamePanel;
import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.PubCopyEditPanel;
import COM.telvarel.ui.panel.PubItemsEditPanel;
import COM.telvarel.ui.panel.PublicationEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedPubCheckPanel;
import COM.telvarel.ui.tabbed.TabbedPubForeignKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubIndexPanel;
import COM.telvarel.ui.tabbed.TabbedPubKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubTablePanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;

import c8e.cc.Database;
import c8e.cc.PubTable;
import c8e.cc._a;
import c8e.cc.s;

import com.borland.jbcl.model.BasicTreeContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Publications of a source database in the main window: the database made as a source through
 * File > New > Database, a publication made, edited, cancelled and deleted in its editor, the
 * editors of its items, and its copy file, from which a target database is made.
 */
public class PublicationTest
{
	/**
	 * The second colon-separated part of JDBC_PREFIX, used as the prefix of system and database
	 * property names.
	 */
	static final String ENGINE = SysVisualConfig.JDBC_PREFIX.split(":")[1];
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File settings = new File(SysVisualConfig.getPropertiesFile());
	byte[] savedSettings;
	u window;
	q panel;
	Database db;
	/** Texts of the dialogs answered; the button pressed is the one named in answer. */
	final List<String> dialogs = new ArrayList<String>();
	/**
	 * Label of the button the answering thread presses. It is empty until a test sets it, as done
	 * with the Yes text before deletes, so otherwise dialogs are disposed; it is volatile because
	 * another thread reads it.
	 */
	volatile String answer = "";
	/**
	 * Where the file dialog is pointed; volatile because the test thread sets it and the answering
	 * thread reads it.
	 */
	volatile File copyFile;
	Thread answering;
	/**
	 * Identity set of dialogs already handled, so each dialog is answered once even while it stays
	 * showing until the queued click runs.
	 */
	final java.util.Set<Window> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Window, Boolean>());

	interface Step { void run() throws Exception; }

	/**
	 * Runs the step on the event thread and waits for it. A thrown Error or Exception is rethrown
	 * on the calling thread, so an assertion failing inside the step fails the test.
	 */
	static void edt(Step step) throws Exception
	{
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { step.run(); } catch (Throwable e) { failure[0] = e; }
		});
		if (failure[0] instanceof Error)
			throw (Error) failure[0];
		if (failure[0] != null)
			throw (Exception) failure[0];
	}

	/**
	 * Searches the object's class and then each superclass, so private fields declared in a parent
	 * are found. NoSuchFieldException is thrown only after the top class has been searched.
	 */
	static Object field(Object o, String name) throws Exception
	{
		for (Class c = o.getClass(); ; c = c.getSuperclass())
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				if (c.getSuperclass() == null)
					throw e;
			}
	}

	/**
	 * Depth-first search returning the first component of the type; a subtree that matches is
	 * searched twice, once to test it and once to return the match.
	 */
	static Component find(Container container, Class type)
	{
		for (Component child : container.getComponents())
		{
			if (type.isInstance(child))
				return child;
			if (child instanceof Container && find((Container) child, type) != null)
				return find((Container) child, type);
		}
		return null;
	}

	static _a named(Vector v, String name)
	{
		for (Object o : v)
			if (((_a) o).getName().equals(name))
				return (_a) o;
		fail(name + " not in " + v);
		return null;
	}

	/**
	 * Joins every text component's and label's text depth-first, each followed by '|', so a
	 * dialog's message can be matched with contains.
	 */
	static String texts(Container container)
	{
		StringBuilder b = new StringBuilder();
		for (Component child : container.getComponents())
		{
			if (child instanceof JTextComponent)
				b.append(((JTextComponent) child).getText()).append('|');
			if (child instanceof javax.swing.JLabel)
				b.append(((javax.swing.JLabel) child).getText()).append('|');
			if (child instanceof Container)
				b.append(texts((Container) child));
		}
		return b.toString();
	}

	/** Answers the modal dialogs: the save file dialog with copyFile, others with the answer button or by closing. */
	void answerDialogs()
	{
		// Polls every window every 100 ms until @After interrupts this thread. Windows holding
		// NewDatabasePanel or PubCopyEditPanel are skipped, because the tests fill those
		// themselves.
		while (!Thread.interrupted())
		{
			for (Window w : Window.getWindows())
			{
				if (!(w instanceof Dialog) || !w.isShowing() || find(w, NewDatabasePanel.class) != null
						|| find(w, PubCopyEditPanel.class) != null || !answered.add(w))
					continue;
				// The file dialog gets copyFile's folder and name and is hidden, which ends its
				// modal wait; it leaves answered so it is handled again if shown again.
				if (w instanceof FileDialog)
				{
					((FileDialog) w).setDirectory(copyFile.getParent());
					((FileDialog) w).setFile(copyFile.getName());
					w.setVisible(false);
					answered.remove(w);
					continue;
				}
				// The lock is needed because the test thread reads dialogs.
				synchronized (dialogs)
				{
					dialogs.add(texts(w));
				}
				AbstractButton press = null;
				// The last button whose text equals answer wins. The click or the dispose is
				// queued to the event thread, since this thread is not it.
				for (Component c : allIn(w, new ArrayList<Component>()))
					if (c instanceof AbstractButton && answer.equals(((AbstractButton) c).getText()))
						press = (AbstractButton) c;
				final AbstractButton button = press;
				SwingUtilities.invokeLater(() -> {
					if (button != null)
						button.doClick();
					else
						w.dispose();
				});
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	static List<Component> allIn(Container c, List<Component> into)
	{
		for (Component child : c.getComponents())
		{
			into.add(child);
			if (child instanceof Container)
				allIn((Container) child, into);
		}
		return into;
	}

	/** Presses a button later, so that a modal dialog it opens does not hold this thread, and waits until it is done. */
	void press(AbstractButton button) throws Exception
	{
		// The pause gives the answering thread time to find any dialog the click opens; the empty
		// edt step then waits until the event thread reaches it.
		SwingUtilities.invokeLater(() -> button.doClick());
		Thread.sleep(300);
		edt(() -> {});
	}

	/**
	 * The OK button is reached through the private fields tabbedOkCancelPanel, okCancelPanel and
	 * okButton; the parameter is Object so any tabbed editor fits.
	 */
	static AbstractButton ok(Object tabbed) throws Exception
	{
		return (AbstractButton) field(field(field(tabbed, "tabbedOkCancelPanel"), "okCancelPanel"), "okButton");
	}

	static AbstractButton cancel(Object tabbed) throws Exception
	{
		return (AbstractButton) field(field(field(tabbed, "tabbedOkCancelPanel"), "okCancelPanel"), "cancelButton");
	}

	/**
	 * The first StatementsEditPanel tab is selected before its text is read; null means the editor
	 * has no SQL tab.
	 */
	static String sqlTab(TabbedEditPanel editor) throws Exception
	{
		for (int i = 0; i < editor.getTabbedPane().getTabCount(); i++)
			if (editor.getTabbedPane().getComponentAt(i) instanceof StatementsEditPanel)
			{
				editor.getTabbedPane().setSelectedIndex(i);
				return ((JTextComponent) field(editor.getTabbedPane().getComponentAt(i), "statementsArea")).getText();
			}
		return null;
	}

	/** File > New > Database with the given synchronisation type (0 none, 1 source, 2 target). */
	Database newDatabase(String name, int type, String targetFrom) throws Exception
	{
		// Queued with invokeLater because the New Database dialog is modal; the test thread then
		// polls up to 100 times at 100 ms for the showing dialog.
		SwingUtilities.invokeLater(() -> panel.newDatabase());
		NewDatabasePanel dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, NewDatabasePanel.class) != null)
					dialog = (NewDatabasePanel) find(w, NewDatabasePanel.class);
		}
		NewDatabasePanel newDatabase = dialog;
		// The fields are set and OK clicked on the event thread; the new database is then found by
		// name in panel.databases, and the test fails if it was not added.
		edt(() -> {
			((JTextComponent) field(field(newDatabase, "urlPanel"), "nameField")).setText(name);
			((JComboBox) field(newDatabase, "replicationType")).setSelectedIndex(type);
			if (targetFrom != null)
				((JTextComponent) field(newDatabase, "loadTargetFromField")).setText(targetFrom);
			((AbstractButton) field(newDatabase, "okButton")).doClick();
		});
		Vector databases = panel.databases;
		return (Database) named(databases, name);
	}

	void sql(String... statements) throws Exception
	{
		// Always uses db, the pubdb connection, even after other databases have been made.
		Connection c = db.getDomainConnection().getConnection();
		for (String text : statements)
			c.createStatement().execute(text);
	}

	/** The rows of a query, each as its values joined by "|". */
	static List<String> rows(Database database, String query, String... params) throws Exception
	{
		// Parameters are bound as strings in order; a null value prints as null.
		PreparedStatement ps = database.getDomainConnection().getConnection().prepareStatement(query);
		for (int i = 0; i < params.length; i++)
			ps.setString(i + 1, params[i]);
		ResultSet rs = ps.executeQuery();
		List<String> rows = new ArrayList<String>();
		while (rs.next())
		{
			StringBuilder b = new StringBuilder();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				b.append(i == 1 ? "" : "|").append(rs.getObject(i));
			rows.add(b.toString());
		}
		ps.close();
		return rows;
	}

	List<String> items() throws Exception
	{
		// Sorted by type and then by name, so the whole list compares as one string; COLUMNS and
		// WHERECLAUSE print as null when unset, as for DEPT.
		return rows(db, "SELECT ITEMTYPE, ITEMNAME, COLUMNS, WHERECLAUSE FROM SYS.SYSPUBITEMS ORDER BY ITEMTYPE, ITEMNAME");
	}

	/** Checks or unchecks an object in the Items tab as its check box editor does. */
	static void publish(TabbedPublicationPanel editor, _a item, boolean on) throws Exception
	{
		// Tab 1 is the Items tab. The publish state is set on the object, and its tree cell is
		// then given the image pair stored for that object.
		PubItemsEditPanel itemsTab = (PubItemsEditPanel) editor.getTabbedPane().getComponentAt(1);
		item.setPublishState(on);
		Object pair = ((Hashtable) field(itemsTab, "imagePairs")).get(item);
		((BasicTreeContainer) field(itemsTab, "treeContainer")).set(itemsTab.locationFor(item), pair);
	}

	TabbedPublicationPanel open(String name) throws Exception
	{
		// The publications group is edited first, then the named publication; the editor is found
		// in the panel afterwards.
		panel.editItem(db.getPublicationsGroup());
		panel.editItem(named(db.getPublications(), name));
		return (TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class);
	}

	@Before
	public void openWindowOnASourceDatabase() throws Exception
	{
		// Checked before any state changes, so when it skips, window stays null and closeWindow
		// returns at once.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
		System.setProperty(SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		SysVisualConfig.saveDDLCaseInsensitivity(false);
		// The answering thread starts before the window, so dialogs raised during setup are
		// handled too; as a daemon it cannot keep the JVM alive.
		answering = new Thread(this::answerDialogs);
		answering.setDaemon(true);
		answering.start();
		edt(() -> {
			window = new u(new m());
			window.setVisible(true);
			panel = window.visualDatabasePanel1;
		});
		// Type 1 makes pubdb a source database, and db is the connection all sql() calls use.
		db = newDatabase("pubdb", 1, null);
		File jar = new File(folder.getRoot(), "lib.jar");
		// A jar with one empty entry is enough for addJar to store.
		java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar));
		out.putNextEntry(new java.util.zip.ZipEntry("readme.txt"));
		out.close();
		sql("CREATE TABLE DEPT (ID INT NOT NULL CONSTRAINT DEPT_PK PRIMARY KEY, NAME VARCHAR(20))",
			"CREATE TABLE EMP (ID INT NOT NULL, DEPT INT, SAL DECIMAL(8,2), REGION VARCHAR(10), NOTE VARCHAR(20),"
				+ " CONSTRAINT EMP_PK PRIMARY KEY (ID), CONSTRAINT EMP_FK FOREIGN KEY (DEPT) REFERENCES DEPT (ID),"
				+ " CONSTRAINT SAL_CK CHECK (SAL > 0))",
			"CREATE BTREE INDEX EMP_SAL ON EMP (SAL)",
			"CREATE TABLE NOPK (X INT)",
			"INSERT INTO DEPT VALUES (1, 'a'), (2, 'b')",
			"INSERT INTO EMP VALUES (1, 1, 10, 'N', 'x'), (2, 2, 20, 'S', 'y'), (3, 1, 30, 'N', 'z')",
			"CREATE VIEW RICH AS SELECT ID FROM EMP WHERE SAL > 15",
			"CREATE TRIGGER EMP_TR AFTER INSERT ON EMP FOR EACH ROW UPDATE DEPT SET NAME = 'hired'",
			"CALL (CLASS COM.telvarel.tools.dbclasses).addJar('APP', 'LIB', '" + jar.getPath() + "')",
			"CREATE METHOD ALIAS ABSVAL FOR java.lang.Math.abs",
			"CREATE STATEMENT GETEMP AS SELECT * FROM EMP WHERE ID = ?");
		// The refresh lets the model and tree see the objects created with plain SQL.
		edt(() -> panel.refreshDatabase());
	}

	@After
	public void closeWindow() throws Exception
	{
		if (window == null)
			return;
		// The answering thread is stopped first. After the panel is shut down, the preferences
		// file is restored, or deleted if it did not exist before.
		answering.interrupt();
		edt(() -> {
			panel.shutdownOnExit();
			window.dispose();
		});
		if (savedSettings == null)
			settings.delete();
		else
			Files.write(settings.toPath(), savedSettings);
	}

	@Test
	public void onlyASourceDatabaseShowsThePublicationsGroup() throws Exception
	{
		// Type 0 makes a plain database; only the source database gets a tree entry for its
		// publications group.
		Database plain = newDatabase("plaindb", 0, null);
		edt(() -> {
			assertTrue(db.isSourceDatabase());
			assertNotNull(panel.locationOf(db.getPublicationsGroup()));
			assertFalse(plain.isSourceDatabase());
			assertNull(panel.locationOf(plain.getPublicationsGroup()));
		});
	}

	@Test
	public void newPublicationIsCreatedShownAndReadBackWithItsItems() throws Exception
	{
		// A one-element array lets the lambdas pass the editor out of the event thread.
		TabbedPublicationPanel[] editor = new TabbedPublicationPanel[1];
		edt(() -> {
			panel.editItem(db);
			panel.newPublication();
			editor[0] = (TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class);
			PublicationEditPanel publicationTab = (PublicationEditPanel) editor[0].getTabbedPane().getComponentAt(0);
			DomainNamePanel name = (DomainNamePanel) field(publicationTab, "domainNamePanel");
			name.setName("P1");
			name.ok();
			// A new parameter row is added, and its cell editor is filled and stopped, which
			// commits the value as typing would.
			publicationTab.newParameter();
			JTable parameters = (JTable) field(field(publicationTab, "columnsPanel"), "jTable_columns");
			((JTextComponent) parameters.getEditorComponent()).setText("REG");
			parameters.getCellEditor().stopCellEditing();
			// a new publication starts with every object checked
			assertTrue(named(db.getViews(), "RICH").isPublished());
			// the tables group's check box: full once every table with a primary key is checked
			publish(editor[0], named(db.getTables(), "EMP"), false);
			assertFalse(db.getTablesGroup().isFullyPublished());
			publish(editor[0], named(db.getTables(), "EMP"), true);
			assertTrue(db.getTablesGroup().isFullyPublished());
			// EMP is left unchecked, so the SQL lists DEPT but not EMP, and NOPK, which has no
			// primary key, is not listed at all.
			publish(editor[0], named(db.getTables(), "EMP"), false);
			String shown = sqlTab(editor[0]);
			// The text starts with the name, followed by the parameter list opened on its own
			// indented lines.
			assertTrue(shown, shown.startsWith("CREATE PUBLICATION P1\n   (\n      REG "));
			assertTrue(shown, shown.contains("ADD TABLE DEPT") && !shown.contains("ADD TABLE EMP") && !shown.contains("NOPK"));
			assertTrue(shown, shown.contains("ADD VIEW RICH") && shown.contains("ADD STATEMENT GETEMP")
				&& shown.contains("ADD TRIGGER EMP_TR") && shown.contains("ADD JAR FILE LIB")
				&& shown.contains("ADD METHOD ALIAS ABSVAL"));
		});
		press(ok(editor[0]));
		// An empty dialogs list means OK raised no message.
		assertEquals(dialogs.toString(), 0, dialogs.size());
		// Six items: every object except EMP and NOPK.
		assertEquals("[JAR FILE|LIB|null|null, METHOD ALIAS|ABSVAL|null|null, STATEMENT|GETEMP|null|null,"
			+ " TABLE|DEPT|null|null, TRIGGER|EMP_TR|null|null, VIEW|RICH|null|null]", items().toString());
		assertEquals("[REG]", rows(db, "SELECT PARAMETERNAME FROM SYS.SYSPUBPARAMETERS").toString());
		edt(() -> {
			// OK is disabled once the editor has nothing left unsaved.
			assertFalse(ok(editor[0]).isEnabled());
			// right after OK the editor shows what was saved: its items ticked, its full text, its tables
			s saved = (s) field(editor[0], "selectedPublication");
			assertTrue(named(db.getViews(), "RICH").isPublished() && !named(db.getTables(), "EMP").isPublished());
			String text = sqlTab(editor[0]);
			assertTrue(text, text.contains("ADD TABLE DEPT") && text.contains("ADD JAR FILE LIB"));
			assertEquals("[DEPT]", saved.getTables().toString());
			// After the refresh, P1 is read back from the catalog and each list holds only the
			// saved items.
			panel.refreshDatabase();
			s read = (s) named(db.getPublications(), "P1");
			assertEquals("[DEPT]", read.getTables().toString());
			assertEquals("[RICH]", read.getViews().toString());
			assertEquals("[GETEMP]", read.getStoredStatements().toString());
			assertEquals("[EMP_TR]", read.getTriggers().toString());
			assertEquals("[LIB]", read.getJarFiles().toString());
			assertEquals("[ABSVAL]", read.getMethodAndWorkAliases().toString());
			assertEquals("[REG]", read.getParameters().toString());
			assertTrue(sqlTab(open("P1")).startsWith("CREATE PUBLICATION P1"));
		});

		// a second publication of the same name is refused and stays new, its editor still edited
		edt(() -> {
			panel.editItem(db);
			panel.newPublication();
			editor[0] = (TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class);
			DomainNamePanel name = (DomainNamePanel) field(editor[0].getTabbedPane().getComponentAt(0), "domainNamePanel");
			name.setName("P1");
			name.ok();
		});
		// The refused save shows exactly one dialog, whose text says the name already exists.
		press(ok(editor[0]));
		assertEquals(1, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).contains("already exists"));
		// The editor keeps its edit: OK stays enabled and the publication is still in the added
		// state.
		assertTrue(ok(editor[0]).isEnabled());
		assertTrue(((s) field(editor[0], "selectedPublication")).isAdded());
	}

	@Test
	public void editAltersThePublicationCancelRevertsAndDeleteDropsIt() throws Exception
	{
		// P1 starts with DEPT, RICH, GETEMP and the parameter REG.
		sql("CREATE PUBLICATION P1 (REG VARCHAR(10)) ADD TABLE DEPT ADD VIEW RICH ADD STATEMENT GETEMP");
		TabbedPublicationPanel[] editor = new TabbedPublicationPanel[1];
		// Cancel on a new publication drops it
		edt(() -> {
			panel.refreshDatabase();
			panel.editItem(db);
			panel.newPublication();
			editor[0] = (TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class);
		});
		press(cancel(editor[0]));
		edt(() -> {
			assertEquals("[P1]", db.getPublications().toString());
			// The tree's publications group still has one child, P1.
			assertEquals(1, panel.locationOf(db.getPublicationsGroup()).getChildren().length);
		});
		edt(() -> {
			editor[0] = open("P1");
			// RICH is unchecked and EMP_TR checked. The SQL tab must show an ALTER carrying only
			// these changes and the new parameter, and must not mention the unchanged DEPT.
			publish(editor[0], named(db.getViews(), "RICH"), false);
			publish(editor[0], named(db.getTriggers(), "EMP_TR"), true);
			assertTrue(ok(editor[0]).isEnabled());
			PublicationEditPanel publicationTab = (PublicationEditPanel) editor[0].getTabbedPane().getComponentAt(0);
			publicationTab.newParameter();
			JTable parameters = (JTable) field(field(publicationTab, "columnsPanel"), "jTable_columns");
			((JTextComponent) parameters.getEditorComponent()).setText("REG2");
			parameters.getCellEditor().stopCellEditing();
			// Tab 2 is the properties table: column 0 holds the name and column 1 the value.
			JTable properties = (JTable) field(editor[0].getTabbedPane().getComponentAt(2), "valueTable");
			assertEquals("readAccessTarget", properties.getValueAt(0, 0));
			properties.setValueAt("true", 0, 1);
			String shown = sqlTab(editor[0]);
			assertTrue(shown, shown.startsWith("ALTER PUBLICATION P1\n"));
			assertTrue(shown, shown.contains("ADD PARAMETER REG2") && shown.contains("DROP VIEW RICH")
				&& shown.contains("ADD TRIGGER EMP_TR") && !shown.contains("DEPT"));
		});
		press(ok(editor[0]));
		assertEquals(dialogs.toString(), 0, dialogs.size());
		// The catalog now holds GETEMP, DEPT and EMP_TR; RICH is gone.
		assertEquals("[STATEMENT|GETEMP|null|null, TABLE|DEPT|null|null, TRIGGER|EMP_TR|null|null]", items().toString());
		assertEquals("[REG, REG2]", rows(db, "SELECT PARAMETERNAME FROM SYS.SYSPUBPARAMETERS ORDER BY PARAMETERNUMBER").toString());
		// The property is stored under its full name, the engine name followed by
		// .database.readAccessTarget.
		assertEquals("[" + ENGINE + ".database.readAccessTarget|true]", rows(db, "SELECT NAME, VAL FROM SYS.SYSPUBPROPERTIES").toString());

		// after a refresh the target property reads back from the publication, and Cancel reverts edits
		edt(() -> {
			panel.refreshDatabase();
			editor[0] = open("P1");
			JTable properties = (JTable) field(editor[0].getTabbedPane().getComponentAt(2), "valueTable");
			assertEquals("true", properties.getValueAt(0, 1));
			// Row 1 has no value set.
			assertNull(properties.getValueAt(1, 1));
			publish(editor[0], named(db.getStoredStatements(), "GETEMP"), false);
			properties.setValueAt("false", 0, 1);
		});
		// Cancel must undo both the unchecked GETEMP and the property edit, in the catalog, in the
		// model and in the editor.
		press(cancel(editor[0]));
		assertEquals("[STATEMENT|GETEMP|null|null, TABLE|DEPT|null|null, TRIGGER|EMP_TR|null|null]", items().toString());
		edt(() -> {
			s p = (s) named(db.getPublications(), "P1");
			assertTrue(p.isSaved());
			assertEquals("[GETEMP]", p.getStoredStatements().toString());
			assertTrue(named(db.getStoredStatements(), "GETEMP").isPublished());
			assertEquals("true", ((JTable) field(editor[0].getTabbedPane().getComponentAt(2), "valueTable")).getValueAt(0, 1));
			assertFalse(ok(editor[0]).isEnabled());
		});

		// The answering thread will press Yes on the confirmation. deletePublication is queued
		// because the confirmation is modal, and the one-second pause gives the delete time to
		// finish.
		answer = p_Yes();
		SwingUtilities.invokeLater(() -> editor[0].deletePublication());
		Thread.sleep(1000);
		edt(() -> assertEquals(0, db.getPublications().size()));
		assertEquals(1, dialogs.size());
		// Both the publication row and its items are gone from the catalog.
		assertEquals("[0]", rows(db, "SELECT COUNT(*) FROM SYS.SYSPUBS").toString());
		assertEquals("[]", items().toString());
	}

	static String p_Yes()
	{
		// The text of the Yes button, fetched by key, so the answering thread can match it.
		return c8e.e.p_.getTextMessage("CV_Yes");
	}

	@Test
	public void publishedItemEditorsAddATableWithColumnsAndWhereItsIndexAndForeignKey() throws Exception
	{
		// P1 publishes only DEPT, so EMP is the only table the new published-table editor offers.
		sql("CREATE PUBLICATION P1 (REG VARCHAR(10)) ADD TABLE DEPT");
		TabbedPubTablePanel[] tableEditor = new TabbedPubTablePanel[1];
		edt(() -> {
			panel.refreshDatabase();
			open("P1");
			panel.newPubTable();
			tableEditor[0] = (TabbedPubTablePanel) find(panel, TabbedPubTablePanel.class);
			Component tab = tableEditor[0].getTabbedPane().getComponentAt(0);
			assertEquals("[EMP]", ((c8e.cd.n) field(tab, "domainsComboBox")).getDomains().toString());
			((c8e.cd.n) field(tab, "domainsComboBox")).setSelectedItem(named(db.getTables(), "EMP"));
			JTable columns = (JTable) field(tab, "columnsIncludedTable");
			// a new published table starts with all its columns, its primary key's fixed
			for (int row = 0; row < 5; row++)
				assertEquals(Boolean.TRUE, columns.getValueAt(row, 1));
			assertFalse(columns.isCellEditable(0, 1));
			// Row 4, NOTE, is unchecked, leaving ID, DEPT, SAL and REGION in the SQL below.
			columns.setValueAt(Boolean.FALSE, 4, 1);
			JTextComponent where = (JTextComponent) field(tab, "whereTextArea");
			where.setText("REGION = ?REG");
			assertTrue(ok(tableEditor[0]).isEnabled());
			String shown = sqlTab(tableEditor[0]);
			assertTrue(shown, shown.startsWith("ALTER PUBLICATION P1\n   ADD TABLE EMP(ID, DEPT, SAL, REGION)\n      WHERE (REGION = ?REG)"));
		});
		press(ok(tableEditor[0]));
		assertEquals(dialogs.toString(), 0, dialogs.size());
		assertEquals("[TABLE|DEPT|null|null, TABLE|EMP|ID, DEPT, SAL, REGION|REGION = ?REG]", items().toString());

		Object[] editor = new Object[1];
		edt(() -> {
			PubTable emp = (PubTable) named(((s) named(db.getPublications(), "P1")).getTables(), "EMP");
			panel.editItem(emp);
			panel.newPubIndex();
			editor[0] = find(panel, TabbedPubIndexPanel.class);
			// Only the first paragraph of the SQL text, up to a blank line, is compared.
			assertEquals("ALTER PUBLICATION P1\n   ADD INDEX EMP_SAL", sqlTab((TabbedEditPanel) editor[0]).split("\n\n")[0]);
		});
		// ok takes Object, so the editor found by type is passed as it is.
		press(ok(editor[0]));
		edt(() -> {
			PubTable emp = (PubTable) named(((s) named(db.getPublications(), "P1")).getTables(), "EMP");
			panel.editItem(emp);
			panel.newPubForeignKey();
			editor[0] = find(panel, TabbedPubForeignKeyPanel.class);
			assertEquals("ALTER PUBLICATION P1\n   ADD FOREIGN KEY EMP_FK", sqlTab((TabbedEditPanel) editor[0]).split("\n\n")[0]);
		});
		press(ok(editor[0]));
		assertEquals(dialogs.toString(), 0, dialogs.size());
		assertEquals("[FOREIGN KEY|EMP_FK|null|null, INDEX|EMP_SAL|null|null, TABLE|DEPT|null|null,"
			+ " TABLE|EMP|ID, DEPT, SAL, REGION|REGION = ?REG]", items().toString());

		// the primary key and check come with the table: their editors show them as implicit
		edt(() -> {
			panel.refreshDatabase();
			open("P1");
			PubTable emp = (PubTable) named(((s) named(db.getPublications(), "P1")).getTables(), "EMP");
			assertEquals("[EMP_SAL]", emp.getIndexes().toString());
			// EMP_PK comes with the table and EMP_FK was added above, so both keys are listed.
			assertEquals("[EMP_PK, EMP_FK]", emp.getKeys().toString());
			panel.editItem(emp.getPublication().getTablesGroup());
			panel.editItem(emp);
			panel.editItem(emp.getKeysGroup());
			panel.editItem(named(emp.getKeys(), "EMP_PK"));
			// The key editor and the check editor must both show the message under this key among
			// their texts.
			String implicit = c8e.e.p_.getTextMessage("CV_ImplAddeToPublTabl");
			assertTrue(texts((Container) find(panel, TabbedPubKeyPanel.class)).contains(implicit));
			panel.editItem(emp.getChecksGroup());
			panel.editItem(named(emp.getChecks(), "SAL_CK"));
			assertTrue(texts((Container) find(panel, TabbedPubCheckPanel.class)).contains(implicit));
			// the tree shows the published index under the table's indexes group; its editor deletes it
			panel.editItem(emp.getIndexesGroup());
			panel.editItem((_a) emp.getIndexes().elementAt(0));
			editor[0] = find(panel, TabbedPubIndexPanel.class);
		});
		// The index delete is confirmed with Yes, like the publication delete above.
		answer = p_Yes();
		SwingUtilities.invokeLater(() -> ((TabbedPubIndexPanel) editor[0]).deletePubIndex());
		Thread.sleep(1000);
		edt(() -> {});
		// Only the index row is gone; the foreign key stays.
		assertEquals("[FOREIGN KEY|EMP_FK|null|null, TABLE|DEPT|null|null, TABLE|EMP|ID, DEPT, SAL, REGION|REGION = ?REG]",
			items().toString());
	}

	@Test
	public void copyFileIsWrittenAndATargetDatabaseIsMadeFromIt() throws Exception
	{
		// P1 filters EMP by REGION = ?REG and carries the target property sourceUser; the P2
		// created later has no parameters.
		sql("CREATE PUBLICATION P1 (REG VARCHAR(10)) ADD TABLE DEPT ADD TABLE EMP (ID, DEPT, SAL, REGION)"
			+ " WHERE (REGION = ?REG) ADD INDEX EMP_SAL ADD TRIGGER EMP_TR",
			"ALTER PUBLICATION P1 ADD TARGET DATABASE PROPERTY " + ENGINE + ".database.sourceUser='me'");
		// The answering thread fills the file dialog with this path.
		copyFile = new File(folder.getRoot(), "p1.copy");
		edt(() -> {
			panel.refreshDatabase();
			open("P1");
		});
		// The copy dialog is modal, so it is opened later and polled for up to ten seconds;
		// answerDialogs leaves it to the test.
		SwingUtilities.invokeLater(() -> ((TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class)).createCopyFile());
		PubCopyEditPanel copy = null;
		for (int i = 0; i < 100 && copy == null; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, PubCopyEditPanel.class) != null)
					copy = (PubCopyEditPanel) find(w, PubCopyEditPanel.class);
		}
		PubCopyEditPanel copyPanel = copy;
		edt(() -> {
			JTable parameters = (JTable) field(copyPanel, "parameterTable");
			assertEquals("REG", parameters.getValueAt(0, 0));
			// REG = N selects EMP rows 1 and 3, as the target's rows show at the end.
			parameters.setValueAt("N", 0, 1);
		});
		press((AbstractButton) field(copyPanel, "okButton"));
		assertEquals(dialogs.toString(), 0, dialogs.size());
		// A non-empty file shows the copy was written.
		assertTrue(copyFile.length() > 0);

		// a publication without parameters is copied after a message, with no parameter dialog
		sql("CREATE PUBLICATION P2 ADD TABLE DEPT");
		copyFile = new File(folder.getRoot(), "p2.copy");
		edt(() -> {
			panel.refreshDatabase();
			open("P2");
		});
		SwingUtilities.invokeLater(() -> ((TabbedPublicationPanel) find(panel, TabbedPublicationPanel.class)).createCopyFile());
		// Polls up to five seconds for the file; the empty edt step then lets the message dialog's
		// handling finish before dialogs is read.
		for (int i = 0; i < 50 && !copyFile.exists(); i++)
			Thread.sleep(100);
		edt(() -> {});
		assertEquals(dialogs.toString(), 1, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).contains(c8e.e.p_.getTextMessage("CV_NoParaNeedToBeSpec")));
		assertTrue(copyFile.length() > 0);
		// copyFile is set back to p1.copy, the copy made with REG = N, for the target database.
		copyFile = new File(folder.getRoot(), "p1.copy");

		// Type 2 with p1.copy as its source makes a target database from that copy.
		Database target = newDatabase("tgtdb", 2, copyFile.getPath());
		edt(() -> {
			assertTrue(target.isTargetDatabase());
			assertNotNull(panel.locationOf(target));
			assertEquals("[DEPT, EMP]", target.getTables().toString());
			assertEquals("[EMP_TR]", target.getTriggers().toString());
			assertEquals("[EMP_SAL]", ((c8e.cc.t_) named(target.getTables(), "EMP")).getIndexes().toString());
		});
		// Only rows with REGION N arrive, with the published columns ID, DEPT, SAL and REGION; SAL
		// prints with its two decimals.
		assertEquals("[1|1|10.00|N, 3|1|30.00|N]", rows(target, "SELECT * FROM EMP ORDER BY ID").toString());
		// The property given with ADD TARGET DATABASE PROPERTY must be set in the target database.
		assertEquals("[me]", rows(target, "VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty(?)",
			ENGINE + ".database.sourceUser").toString());
	}
}
