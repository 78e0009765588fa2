/*
 * Drives the real Swing main panel against an embedded database created for each test in the
 * temporary folder. Setup builds the q panel in a frame, opens the database's editor and takes its
 * first tab as the SQL window; each test then types into components, presses buttons and reads
 * grids, trees and dialogs. Statements run and rows are fetched off the event thread and reach the
 * components through later events, so every read goes through onEdt and every wait polls with a
 * 30-second limit. After each test all windows are disposed and the history limit is removed, so
 * no state carries into the next test.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc.Database;
import c8e.cc.t_;
import c8e.ce.SysVisualConfig;
import c8e.ce.m;
import c8e.ce.q;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The database node's editor in the main panel: the SQL window with its grid, the runtime
 * statistics, the database properties, and import/export and the SQL tab of the object editors.
 */
public class DatabaseSqlWindowTest extends PanelTestBase
{
	JFrame frame;
	TabbedDatabasePanel editor;
	DatabaseEditPanel sqlWindow;

	@Before
	public void open() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// The history limit comes from the configuration, read when the database is made.
		SysVisualConfig.getCurrentProperties().setProperty("SysVisual.queryHistoryLimit", "3");
		// The property name is the second colon-separated part of JDBC_PREFIX plus ".system.home";
		// for a prefix of the form jdbc:name: this gives name.system.home, which places the new
		// database under the temporary folder.
		System.setProperty(SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		m source = new m();
		// The create=true attribute makes the connection create the database when it does not yet
		// exist.
		database = new Database("sqlwindb;create=true", source);
		database.connect();
		database.setName("sqlwindb");
		// The panel and frame are built on the event thread; editItem(database) opens the database
		// editor, whose tab 0 is the SQL window.
		onEdt(() -> {
			visualDatabasePanel = new q(source);
			Vector databases = new Vector();
			databases.addElement(database);
			visualDatabasePanel.setDatabases(databases);
			frame = new JFrame();
			frame.getContentPane().add(visualDatabasePanel);
			frame.setSize(900, 700);
			frame.setVisible(true);
			visualDatabasePanel.editItem(database);
			editor = (TabbedDatabasePanel) find(visualDatabasePanel, TabbedDatabasePanel.class);
			sqlWindow = (DatabaseEditPanel) editor.getTabbedPane().getComponentAt(0);
		});
	}

	@After
	public void closeWindows() throws Exception
	{
		// Null when setup stopped before the frame was made, for example when the test was skipped
		// without a display.
		if (frame == null)
			return;
		onEdt(() -> {
			// Every window is disposed, including error dialogs and inspectors that a failing test
			// left open.
			for (Window window : Window.getWindows())
				window.dispose();
		});
		// Removed so that later tests reading the shared configuration no longer see the limit of
		// 3.
		SysVisualConfig.getCurrentProperties().remove("SysVisual.queryHistoryLimit");
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Runs the callable with invokeAndWait and carries its result and any checked exception out
	 * through one-element arrays, since the lambda cannot assign locals; the exception is rethrown
	 * on the calling thread.
	 */
	static <T> T onEdt(Callable<T> c) throws Exception
	{
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result[0] = c.call();
			}
			catch (Exception e)
			{
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		return (T) result[0];
	}

	static void waitUntil(Callable<Boolean> condition) throws Exception
	{
		// Evaluates the condition on the event thread every 20 ms and fails with "timed out" once
		// 30 seconds have passed.
		long end = System.currentTimeMillis() + 30000;
		while (!onEdt(condition))
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The window of the type that the program opens, once it shows. */
	static <T extends Window> T awaitWindow(Class<T> type) throws Exception
	{
		long end = System.currentTimeMillis() + 30000;
		while (true)
		{
			// isShowing skips windows that are hidden or disposed but still listed by
			// Window.getWindows.
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return type.cast(window);
			assertTrue("no " + type.getName() + " shown", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Presses the button as a click does; an error dialog it shows fails the test with its text. */
	static void press(javax.swing.AbstractButton button) throws Exception
	{
		// doClick is queued rather than run through invokeAndWait, so a modal window it opens
		// cannot block this thread; the empty invokeAndWait that follows returns only after the
		// queued click has been dispatched.
		SwingUtilities.invokeLater(() -> button.doClick());
		onEdt(() -> {
		});
		// Any c8e.ch.l window showing once the click has been handled has its texts read, is
		// disposed, and then fails the test with those texts.
		for (Window window : Window.getWindows())
			if (window instanceof c8e.ch.l && window.isShowing())
			{
				String shown = onEdt(() -> text(((c8e.ch.l) window).getContentPane()));
				onEdt(() -> window.dispose());
				throw new AssertionError(shown);
			}
	}

	static String text(Container container)
	{
		StringBuilder text = new StringBuilder();
		for (Component child : container.getComponents())
		{
			// Text components and labels each contribute one line and are not searched further;
			// other containers are searched depth-first.
			if (child instanceof JTextComponent)
				text.append(((JTextComponent) child).getText()).append('\n');
			else if (child instanceof JLabel)
				text.append(((JLabel) child).getText()).append('\n');
			else if (child instanceof Container)
				text.append(text((Container) child));
		}
		return text.toString();
	}

	/** The tree's nodes, one a line, indented by depth. */
	static String tree(JTree tree)
	{
		StringBuilder text = new StringBuilder();
		java.util.Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			// The root, at level 0, has no indent and its children have two spaces, so "\n
			// 1502\n" in a later test matches a child line of the root.
			text.append("  ".repeat(node.getLevel())).append(node.getUserObject()).append('\n');
		}
		return text.toString();
	}

	/** Each row of the tree is as wide as its text now is. */
	static boolean rowsFitTheirTexts(JTree tree)
	{
		for (int row = 0; row < tree.getRowCount(); row++)
		{
			Object node = tree.getPathForRow(row).getLastPathComponent();
			Component shown = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false,
				tree.isExpanded(row), tree.getModel().isLeaf(node), row, false);
			// Each row's bounds are compared with the renderer's preferred width for that row's
			// node, so a row width kept from a shorter earlier text fails the check.
			if (tree.getRowBounds(row).width < shown.getPreferredSize().width)
				return false;
		}
		return true;
	}

	String status() throws Exception
	{
		return onEdt(() -> find(editor.getStatusBar(), JLabel.class).getText());
	}

	/** Types the statement, presses Execute and waits until the statement is done. */
	void run(String sql) throws Exception
	{
		onEdt(() -> {
			sqlWindow.sqlArea.setText(sql);
		});
		press(sqlWindow.executeButton);
		// Completion is taken as the Stop button becoming disabled, polled on the event thread.
		waitUntil(() -> !sqlWindow.dataPanel.buttonStop.isEnabled());
	}

	JTable grid()
	{
		// The grid's site component is the JTable that shows the fetched rows.
		return (JTable) sqlWindow.dataPanel.gridData.getSiteComponent();
	}

	void fill(String table, int rows) throws Exception
	{
		database.executeQuery_noCatch("CREATE TABLE " + table + " (ID INT PRIMARY KEY, NAME VARCHAR(20))");
		PreparedStatement insert = database.getDomainConnection().getConnection().prepareStatement(
			"INSERT INTO " + table + " VALUES (?, ?)");
		// IDs run from 1 up to rows while names run the other way: with 2500 rows, ID 1 gets
		// name2499 and ID 2500 gets name0.
		for (int n = 1; n <= rows; n++)
		{
			insert.setInt(1, n);
			insert.setString(2, "name" + (rows - n));
			insert.executeUpdate();
		}
		insert.close();
	}

	@Test
	public void sqlWindowShowsRowsCountsAndErrors() throws Exception
	{
		// A statement that changes no rows, such as this CREATE TABLE, reports 0 in the status
		// bar.
		run("CREATE TABLE T (ID INT, NAME VARCHAR(10))");
		assertEquals("0 rows inserted/updated/deleted", status());
		run("INSERT INTO T VALUES (1, 'a'), (2, 'b'), (3, 'c')");
		assertEquals("3 rows inserted/updated/deleted", status());
		run("SELECT NAME, ID FROM T ORDER BY ID DESC");
		assertEquals("3 rows selected", status());
		// The status text can arrive before the rows reach the JTable, so the row count is awaited
		// separately.
		waitUntil(() -> grid().getRowCount() == 3);
		assertEquals("NAME", onEdt(() -> grid().getColumnName(0)));
		assertEquals("c", onEdt(() -> grid().getValueAt(0, 0)));
		// NAME is column 0 because of the select list's order; DESC puts ID 3 ("c") in row 0 and
		// ID 1 in row 2.
		assertEquals(1, (int) onEdt(() -> grid().getValueAt(2, 1)));

		// An SQL error shows the engine's message in the error dialog; the grid stays empty, nothing runs.
		SwingUtilities.invokeLater(() -> {
			sqlWindow.sqlArea.setText("SELECT * FROM NOSUCH");
			sqlWindow.executeButton.doClick();
		});
		// The click was queued with invokeLater, so the test thread stays free to poll for the
		// window it opens.
		c8e.ch.l error = awaitWindow(c8e.ch.l.class);
		String shown = onEdt(() -> text(error.getContentPane()));
		// The shown text must contain the SQLState 42X05 and the name of the missing table.
		assertTrue(shown, shown.contains("42X05") && shown.contains("NOSUCH"));
		onEdt(() -> error.dispose());
		assertEquals(0, (int) onEdt(() -> grid().getRowCount()));
		assertFalse(onEdt(() -> sqlWindow.dataPanel.buttonStop.isEnabled()));
	}

	@Test
	public void backAndForwardStepThroughTheHistoryUpToItsLimit() throws Exception
	{
		run("VALUES 1");
		run("VALUES 2");
		run("VALUES 3");
		run("VALUES 4");
		// A failed statement does not enter the history.
		SwingUtilities.invokeLater(() -> {
			sqlWindow.sqlArea.setText("VALUES NOSUCH");
			sqlWindow.executeButton.doClick();
		});
		// With the limit of 3, the four statements leave VALUES 2, 3 and 4 in the history, and the
		// failed one adds nothing.
		c8e.ch.l error = awaitWindow(c8e.ch.l.class);
		onEdt(() -> error.dispose());
		// Forward is disabled while the newest entry is current.
		assertFalse(onEdt(() -> sqlWindow.forwardButton.isEnabled()));
		onEdt(() -> sqlWindow.backButton.doClick());
		assertEquals("VALUES 3", onEdt(() -> sqlWindow.sqlArea.getText()));
		onEdt(() -> sqlWindow.backButton.doClick());
		assertEquals("VALUES 2", onEdt(() -> sqlWindow.sqlArea.getText()));
		// The limit of 3 has dropped the first statement.
		assertFalse(onEdt(() -> sqlWindow.backButton.isEnabled()));
		onEdt(() -> sqlWindow.forwardButton.doClick());
		assertEquals("VALUES 3", onEdt(() -> sqlWindow.sqlArea.getText()));
		onEdt(() -> sqlWindow.forwardButton.doClick());
		assertEquals("VALUES 4", onEdt(() -> sqlWindow.sqlArea.getText()));
		assertFalse(onEdt(() -> sqlWindow.forwardButton.isEnabled()));
		assertTrue(onEdt(() -> sqlWindow.backButton.isEnabled()));

		// A statement run from a step back puts the later ones behind it, within the limit.
		onEdt(() -> sqlWindow.backButton.doClick());
		// Trace: the history is [2, 3, 4] and back has made 3 current; running VALUES 5 appends it
		// to give [2, 3, 4, 5], and the limit then drops 2, leaving [3, 4, 5].
		run("VALUES 5");
		onEdt(() -> sqlWindow.backButton.doClick());
		assertEquals("VALUES 4", onEdt(() -> sqlWindow.sqlArea.getText()));
		onEdt(() -> sqlWindow.backButton.doClick());
		assertEquals("VALUES 3", onEdt(() -> sqlWindow.sqlArea.getText()));
		assertFalse(onEdt(() -> sqlWindow.backButton.isEnabled()));
	}

	@Test
	public void stopEndsALongFetch() throws Exception
	{
		// The cross join of 1500 rows with itself gives 2,250,000 rows, far more than can be
		// fetched before Stop is pressed.
		fill("BIG", 1500);
		onEdt(() -> {
			sqlWindow.sqlArea.setText("SELECT A.ID, B.ID FROM BIG A, BIG B");
			sqlWindow.executeButton.doClick();
		});
		// Rows in the grid show the fetch is under way, which is when Stop must be enabled.
		waitUntil(() -> grid().getRowCount() > 0);
		assertTrue(onEdt(() -> sqlWindow.dataPanel.buttonStop.isEnabled()));
		onEdt(() -> sqlWindow.dataPanel.buttonStop.doClick());
		waitUntil(() -> !sqlWindow.dataPanel.buttonStop.isEnabled());
		// The count is read from the grid's model, which can be ahead of the JTable until its
		// change event is handled; the next wait covers that gap.
		int rows = onEdt(() -> sqlWindow.dataPanel.gridData.getModel().getRowCount());
		assertTrue(String.valueOf(rows), rows < 1500 * 1500);
		waitUntil(() -> grid().getRowCount() == rows);
		assertEquals(rows + " rows selected", status());
		// The pause checks that no more rows arrive after the fetch has stopped.
		Thread.sleep(300);
		assertEquals(rows, (int) onEdt(() -> sqlWindow.dataPanel.gridData.getModel().getRowCount()));
	}

	@Test
	public void gridGetsRowsInBatchesSortsSelectsAndInspects() throws Exception
	{
		fill("ITEMS", 2500);
		run("SELECT ID, NAME FROM ITEMS ORDER BY ID");
		// More rows than one batch holds: all of them reach the grid.
		waitUntil(() -> grid().getRowCount() == 2500);
		// The status must report all 2500 rows, not the size of the first batch.
		assertEquals("2500 rows selected", status());
		assertEquals(2500, (int) onEdt(() -> grid().getValueAt(2499, 0)));

		// A click on a column header sorts by that column, a second one the other way.
		onEdt(() -> {
			// Column 1 is NAME; two clicks on its header sort it descending.
			Rectangle header = grid().getTableHeader().getHeaderRect(1);
			for (int click = 0; click < 2; click++)
				grid().getTableHeader().dispatchEvent(new MouseEvent(grid().getTableHeader(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, header.x + 5, header.y + 5, 1, false,
					MouseEvent.BUTTON1));
		});
		// Descending by string, "name999" is the greatest of name0 to name2499, since '9' is
		// greater than '2'; its ID is 2500 - 999 = 1501.
		assertEquals("name999", onEdt(() -> grid().getValueAt(0, 1)));
		assertEquals(1501, (int) onEdt(() -> grid().getValueAt(0, 0)));

		// A click on a row header selects that row; Inspect shows its cells.
		onEdt(() -> {
			Component rowHeader = sqlWindow.dataPanel.gridData.getRowHeader().getView();
			// Sorted descending, row 1 holds "name998", which sorts after "name99" because it is
			// longer, and its ID is 1502.
			Rectangle row = grid().getCellRect(1, 0, true);
			// An x of 3 falls inside the row header; the y is taken from the JTable's rectangle
			// for row 1.
			rowHeader.dispatchEvent(new MouseEvent(rowHeader, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 3, row.y + 3, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(2, (int) onEdt(() -> sqlWindow.dataPanel.gridData.getSelection().getCount()));
		assertTrue(onEdt(() -> sqlWindow.dataPanel.buttonInspect.isEnabled()));
		SwingUtilities.invokeLater(() -> sqlWindow.dataPanel.buttonInspect.doClick());
		c8e.cg.a inspector = awaitWindow(c8e.cg.a.class);
		String cells = onEdt(() -> tree(find(inspector.getContentPane(), JTree.class)));
		assertTrue(cells, cells.contains("\n  1502\n") && cells.contains("\n  name998\n"));
		onEdt(() -> inspector.dispose());

		// The grid's popup menu offers Inspect on the selected cells too.
		onEdt(() -> {
			JTable table = grid();
			Rectangle cell = table.getCellRect(0, 0, true);
			// A released button-3 event marked as popup trigger opens the grid's popup over cell
			// (0, 0); the inspector then shows row 1's cells again, so the earlier selection stays
			// in place.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				InputEvent.META_DOWN_MASK, cell.x + 3, cell.y + 3, 1, true, MouseEvent.BUTTON3));
		});
		assertTrue(onEdt(() -> sqlWindow.dataPanel.popupDataGrid.isVisible() && sqlWindow.dataPanel.menuInspect.isEnabled()));
		SwingUtilities.invokeLater(() -> sqlWindow.dataPanel.menuInspect.doClick());
		c8e.cg.a popupInspector = awaitWindow(c8e.cg.a.class);
		cells = onEdt(() -> tree(find(popupInspector.getContentPane(), JTree.class)));
		assertTrue(cells, cells.contains("\n  1502\n") && cells.contains("\n  name998\n"));
		onEdt(() -> popupInspector.dispose());
	}

	@Test
	public void statisticsShowTheTreeOfTheLastStatement() throws Exception
	{
		fill("ITEMS", 20);
		StatisticsEditPanel statistics = (StatisticsEditPanel) editor.getTabbedPane().getComponentAt(1);
		// Statistics are switched on in tab 1, and tab 0 is shown again before the statement is
		// run from the SQL window.
		onEdt(() -> {
			editor.getTabbedPane().setSelectedIndex(1);
			statistics.statisticsCheckBox.doClick();
			editor.getTabbedPane().setSelectedIndex(0);
		});
		run("SELECT NAME FROM ITEMS WHERE ID < 6");
		onEdt(() -> editor.getTabbedPane().setSelectedIndex(1));
		JTree tree = find(statistics.objectInspectorPanel, JTree.class);
		String shown = onEdt(() -> tree(tree));
		assertTrue(shown, shown.startsWith("SELECT NAME FROM ITEMS WHERE ID < 6\n"));
		// ID < 6 matches IDs 1 to 5, hence "Rows seen = 5".
		assertTrue(shown, shown.contains("\n  Execute Time: ") && shown.contains("Rows seen = 5"));
		assertTrue(onEdt(() -> statistics.summarizeCheckBox.isEnabled()));

		// Totals show each figure summed with those of the result sets below it.
		onEdt(() -> statistics.summarizeCheckBox.doClick());
		// Summarizing changes the node texts, so the tree is read again and its row widths are
		// checked against the new texts.
		shown = onEdt(() -> tree(tree));
		assertTrue(shown, shown.contains("\n  Execute Time = "));
		assertTrue(onEdt(() -> rowsFitTheirTexts(tree)));

		// The text window shows all values.
		onEdt(() -> statistics.textButton.doClick());
		JDialog textWindow = awaitWindow(JDialog.class);
		String text = onEdt(() -> text(textWindow.getContentPane()));
		// text() ends each text component's text with '\n', which is one character more than the
		// tree's output, so the last character is dropped before comparing.
		assertEquals(shown, text.substring(0, text.length() - 1));
		onEdt(() -> textWindow.dispose());

		// Switched off, a statement leaves none; switched on again, the next statement's show.
		for (String sql : new String[] { "SELECT ID FROM ITEMS WHERE ID < 3", "SELECT ID FROM ITEMS WHERE ID > 17" })
		{
			// The first pass turns statistics off before running the statement, so "No statistics
			// available." is shown; the second pass turns them on again, and the tree then starts
			// with that statement's text.
			onEdt(() -> {
				statistics.statisticsCheckBox.doClick();
				editor.getTabbedPane().setSelectedIndex(0);
			});
			run(sql);
			onEdt(() -> editor.getTabbedPane().setSelectedIndex(1));
			shown = onEdt(() -> tree(tree));
			assertTrue(shown, sql.endsWith("3") ? shown.contains("No statistics available.") : shown.startsWith(sql + "\n"));
		}
	}

	@Test
	public void propertyChangedAndSavedIsSetInTheDatabase() throws Exception
	{
		// The property is set through SQL so the editor has a stored value to read.
		run("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.locks.waitTimeout', '45')");
		// Refreshed and shown again, the editor reads the properties anew.
		onEdt(() -> {
			// Refreshing, then opening another node and the database again, makes the editor read
			// the properties anew.
			editor.refreshDatabase();
			visualDatabasePanel.editItem(database.getTablesGroup());
			visualDatabasePanel.editItem(database);
		});
		DatabasePropEditPanel properties = (DatabasePropEditPanel) editor.getTabbedPane().getComponentAt(2);
		onEdt(() -> editor.getTabbedPane().setSelectedIndex(2));
		int waitTimeout = onEdt(() -> row(properties, "waitTimeout"));
		int deadlockTimeout = onEdt(() -> row(properties, "deadlockTimeout"));
		assertEquals("45", onEdt(() -> properties.valueTable.getValueAt(waitTimeout, 1)));
		// deadlockTimeout has never been set, so its value cell is null.
		assertEquals(null, onEdt(() -> properties.valueTable.getValueAt(deadlockTimeout, 1)));

		onEdt(() -> {
			type(properties, deadlockTimeout, "33");
			// Emptying the value cell removes the property once OK is pressed, as the null read
			// back below shows.
			type(properties, waitTimeout, "");
		});
		assertTrue(onEdt(() -> editor.tabbedOkCancelPanel.okCancelPanel.okButton.isEnabled()));
		press(editor.tabbedOkCancelPanel.okCancelPanel.okButton);
		// The values are read back through SQL on the connection, not from the editor.
		assertEquals("33", property("derby.locks.deadlockTimeout"));
		assertEquals(null, property("derby.locks.waitTimeout"));

		// A change dropped with Cancel is not set.
		onEdt(() -> {
			type(properties, deadlockTimeout, "99");
			editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.doClick();
		});
		// Cancel puts the table back to the saved 33, and the database keeps it.
		assertEquals("33", onEdt(() -> properties.valueTable.getValueAt(deadlockTimeout, 1)));
		assertEquals("33", property("derby.locks.deadlockTimeout"));
	}

	/** Edits the value cell of the row as typing into it does. */
	static void type(DatabasePropEditPanel properties, int row, String value)
	{
		properties.valueTable.editCellAt(row, 1);
		((JTextComponent) properties.valueTable.getEditorComponent()).setText(value);
		// stopCellEditing commits the typed text to the table as pressing Enter would.
		properties.valueTable.getCellEditor().stopCellEditing();
	}

	static int row(DatabasePropEditPanel properties, String name)
	{
		for (int row = 0; row < properties.valueTable.getRowCount(); row++)
			if (name.equals(properties.valueTable.getValueAt(row, 0)))
				return row;
		// Fails with the property's name when no row has it in column 0.
		throw new AssertionError(name + " not shown");
	}

	String property(String key) throws Exception
	{
		PreparedStatement statement = database.getDomainConnection().getConnection().prepareStatement(
			"VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY(?)");
		statement.setString(1, key);
		// VALUES returns exactly one row, so next() is called once without checking its result;
		// closing the statement also closes its ResultSet.
		ResultSet rows = statement.executeQuery();
		rows.next();
		String value = rows.getString(1);
		statement.close();
		return value;
	}

	/** The panel of the Import/Export dialog for a file picked in its file dialog. */
	ImportExportPanel importExport(boolean imported, String table, File file) throws Exception
	{
		// The table's holder is looked up by name on the event thread; null is returned when no
		// table matches.
		t_ holder = (t_) onEdt(() -> {
			for (Object t : database.getTables())
				if (((t_) t).getName().equals(table))
					return t;
			return null;
		});
		ImportExportPanel panel = new ImportExportPanel(imported, holder, database.getDomainConnection().getConnection());
		panel.fileName = file.getPath();
		JDialog dialog = new JDialog(frame, true);
		dialog.getContentPane().add(panel);
		dialog.pack();
		// The modal dialog is shown through invokeLater because setVisible blocks; awaitWindow
		// returns once the dialog is showing.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		awaitWindow(JDialog.class);
		return panel;
	}

	@Test
	public void exportedTableImportsIntoAnotherAndAMissingFileShowsTheEngineError() throws Exception
	{
		fill("ITEMS", 30);
		database.executeQuery_noCatch("CREATE TABLE COPY (ID INT PRIMARY KEY, NAME VARCHAR(20))");
		onEdt(() -> editor.refreshDatabase());
		File file = new File(folder.getRoot(), "items.del");
		ImportExportPanel export = importExport(false, "ITEMS", file);
		press(export.okButton);
		// The panel no longer showing means OK finished the export and closed the dialog.
		assertFalse(onEdt(() -> export.isShowing()));
		assertEquals(30, Files.readAllLines(file.toPath()).size());
		// The 30 rows give 30 lines; the first is ID 1 with name29, with the string value in
		// double quotes.
		assertEquals("1,\"name29\"", Files.readAllLines(file.toPath()).get(0));

		ImportExportPanel load = importExport(true, "COPY", file);
		press(load.okButton);
		assertFalse(onEdt(() -> load.isShowing()));
		ResultSet rows = database.getDomainConnection().getConnection().createStatement()
			.executeQuery("SELECT COUNT(*), MIN(NAME) FROM COPY");
		rows.next();
		assertEquals(30, rows.getInt(1));
		// MIN(NAME) is "name0", which is ID 30's name, so the last row was imported too.
		assertEquals("name0", rows.getString(2));
		rows.close();

		ImportExportPanel missing = importExport(true, "COPY", new File(folder.getRoot(), "none.del"));
		SwingUtilities.invokeLater(() -> missing.okButton.doClick());
		c8e.ch.l error = awaitWindow(c8e.ch.l.class);
		String shown = onEdt(() -> text(error.getContentPane()));
		// The shown text must contain the SQLState XIE04 and the file name.
		assertTrue(shown, shown.contains("XIE04") && shown.contains("none.del"));
		onEdt(() -> error.dispose());
		// The dialog stays open for another try.
		assertTrue(onEdt(() -> missing.isShowing()));
	}

	@Test
	public void sqlTabShowsTheStatementsOfTheObjects() throws Exception
	{
		// A table with a named primary key and check constraint, an index and a trigger gives
		// every object editor some SQL to show.
		database.executeQuery_noCatch("CREATE TABLE P (ID INT NOT NULL CONSTRAINT P_PK PRIMARY KEY, V INT CONSTRAINT V_CK CHECK (V > 0))");
		database.executeQuery_noCatch("CREATE BTREE INDEX P_IX ON P (V)");
		database.executeQuery_noCatch("CREATE TRIGGER P_TR AFTER DELETE ON P FOR EACH ROW DELETE FROM P WHERE 1 = 0");
		String[] shown = onEdt(() -> {
			editor.refreshDatabase();
			t_ table = null;
			for (Object t : database.getTables())
				if (((t_) t).getName().equals("P"))
					table = (t_) t;
			c8e.cc._a tables = database.getTablesGroup();
			// Each path opens its parent nodes before the object, as clicks down the tree would,
			// for example the table, its index group, then its first index.
			return new String[] { sqlTab(tables, table), sqlTab(table, table.getIndexesGroup(), table.getIndexes().elementAt(0)),
				sqlTab(table.getKeysGroup(), table.getKeys().elementAt(0)), sqlTab(table.getChecksGroup(), table.getChecks().elementAt(0)),
				sqlTab(database.getTriggersGroup(), database.getTriggers().elementAt(0)) };
		});
		// The table's SQL tab also includes the statements for its index and its check constraint.
		assertTrue(shown[0], shown[0].startsWith("CREATE TABLE P\n") && shown[0].contains("\nDROP TABLE P\n"));
		assertTrue(shown[0], shown[0].contains("CREATE BTREE INDEX P_IX ON P") && shown[0].contains("ADD CONSTRAINT V_CK"));
		assertTrue(shown[1], shown[1].startsWith("CREATE BTREE INDEX P_IX ON P") && shown[1].contains("\nDROP INDEX P_IX"));
		assertTrue(shown[2], shown[2].startsWith("ALTER TABLE P\n   ADD CONSTRAINT P_PK Primary Key")
			&& shown[2].contains("DROP CONSTRAINT P_PK"));
		assertTrue(shown[3], shown[3].contains("ADD CONSTRAINT V_CK\n   CHECK (V > 0)") && shown[3].contains("DROP CONSTRAINT V_CK"));
		assertTrue(shown[4], shown[4].startsWith("CREATE TRIGGER P_TR\n   AFTER DELETE\n   ON P")
			&& shown[4].contains("\nDROP TRIGGER P_TR"));
	}

	/** Shows the editor of the last node of the path as clicks on the nodes do, and reads its SQL tab. */
	String sqlTab(Object... path)
	{
		// Each node is opened in turn, so the TabbedEditPanel found afterwards is the editor of
		// the last node.
		for (Object node : path)
			visualDatabasePanel.editItem((c8e.cc._a) node);
		TabbedEditPanel shown = find(visualDatabasePanel, TabbedEditPanel.class);
		for (int tab = 0; tab < shown.getTabbedPane().getTabCount(); tab++)
			if (shown.getTabbedPane().getComponentAt(tab) instanceof StatementsEditPanel)
			{
				shown.getTabbedPane().setSelectedIndex(tab);
				return ((StatementsEditPanel) shown.getTabbedPane().getComponentAt(tab)).statementsArea.getText();
			}
		// Null when that editor has no StatementsEditPanel tab.
		return null;
	}
}
