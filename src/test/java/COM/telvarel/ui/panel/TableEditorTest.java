/*
 * Drives the main database panel as a user would, on the event thread, for tables and their keys,
 * indexes, checks and data. open() gives each test its own database and a DialogAnswer, the
 * visible frame comes from showPanel(), and closeFrame() finishes the answers and disposes the
 * frame. Actions go through the tree popups: popup() shows a node's editor and menu, click() finds
 * an item by its message text, fillNewTable() and ok() complete the edit, and makeTable() chains
 * all three. Results are checked against the engine's system catalogs through rows() and against
 * the tree through treeUnder().
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedCheckPanel;
import COM.telvarel.ui.tabbed.TabbedChecksPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedIndexPanel;
import COM.telvarel.ui.tabbed.TabbedIndexesPanel;
import COM.telvarel.ui.tabbed.TabbedKeyPanel;
import COM.telvarel.ui.tabbed.TabbedKeysPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import COM.telvarel.ui.tabbed.TabbedTablesPanel;

import c8e.cc._a;
import c8e.cc.t_;
import c8e.e.p_;

import com.borland.jbcl.model.GraphLocation;
import com.objectspace.jgl.Pair;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Tables in the main panel: made, altered and dropped in the table editor, with their keys,
 * indexes and checks, their data tab, the tree popups and the toolbar. Dialogs are answered.
 */
public class TableEditorTest extends PanelTestBase
{
	/**
	 * Set by showPanel and disposed after each test; shownPopup searches its layered pane and
	 * owned windows.
	 */
	JFrame frame;
	/** The texts of the dialogs shown, each pressed on its Yes/OK button. */
	DialogAnswer dialogs;

	@Before
	public void open() throws Exception
	{
		// Without a display no frame or popup can be shown, so the test is skipped rather than
		// failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// The nanosecond suffix gives each test a database under a new name, so tables made by one
		// test are not seen by the next.
		openDatabase("tabledb" + System.nanoTime());
		dialogs = new DialogAnswer(Pattern.compile("Yes|OK"), true);
	}

	/**
	 * The frame is made visible at 900 by 600, so components get real bounds; the header rectangle
	 * used for the sort click depends on them.
	 */
	@Override
	void showPanel()
	{
		frame = new JFrame();
		frame.getContentPane().add(visualDatabasePanel);
		frame.setSize(900, 600);
		frame.setVisible(true);
	}

	@After
	public void closeFrame() throws Exception
	{
		// Both may be null when the Assume in open() stops the test before they are set.
		if (dialogs != null)
			dialogs.finish();
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Lets the lambdas passed to onEventThread throw checked exceptions, which a Runnable cannot.
	 */
	interface Step
	{
		void run() throws Exception;
	}

	/** Runs a step on the event thread, as the program's clicks run. */
	static void onEventThread(Step step) throws Throwable
	{
		try
		{
			// invokeAndWait blocks the calling thread until the step has run, so a step's results
			// are visible on return; it must not be called from the event thread itself.
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					step.run();
				}
				catch (Exception e)
				{
					// Checked exceptions are wrapped to leave the Runnable; an AssertionError is
					// an Error and passes through unwrapped.
					throw new RuntimeException(e);
				}
			});
		}
		catch (InvocationTargetException e)
		{
			// Rethrows what the step threw, so a failed assertion reaches JUnit as itself instead
			// of as an InvocationTargetException.
			throw e.getCause();
		}
	}

	<T> T shown(Class<T> type)
	{
		return find(visualDatabasePanel, type);
	}

	static void ok(TabbedEditPanel editor)
	{
		// Checked first because doClick on a disabled button fires no action, and the test would
		// then go on as if OK had been pressed.
		assertTrue("OK enabled", editor.tabbedOkCancelPanel.okCancelPanel.okButton.isEnabled());
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
	}

	/** Clicks the item of a popup (or of its submenus) labelled with the message of the key. */
	static void click(Container menu, String key)
	{
		JMenuItem item = find(menu, p_.getTextMessage(key));
		if (item == null)
			throw new AssertionError("no item " + p_.getTextMessage(key));
		item.doClick();
	}

	/**
	 * Depth first over the menu and its submenus; a JMenu's items are read through
	 * getMenuComponents because they sit in its popup, not among its components. With duplicate
	 * labels the first in menu order wins, and null means no item matched.
	 */
	static JMenuItem find(Container menu, String text)
	{
		for (Component item : menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents())
		{
			if (item instanceof JMenu && find((JMenu) item, text) != null)
				return find((JMenu) item, text);
			if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(text))
				return (JMenuItem) item;
		}
		return null;
	}

	/** The popup the tree shows for a node, acted on by the shown editor (as a right click). */
	JPopupMenu popup(_a node)
	{
		// Showing the node first makes its editor the shown one, which then receives the menu's
		// actions, so the click acts on that node.
		visualDatabasePanel.editItem(node);
		c8e.ca.PopupMenuBase menu = node.getMenu();
		menu.setMenuReceiver(shown(TabbedEditPanel.class));
		return menu.getPopupMenu();
	}

	/** The names the tree shows under the node of a group. */
	TreeSet<String> treeUnder(_a group)
	{
		visualDatabasePanel.editItem(group);
		// editItem moves the tree's subfocus onto the group node, whose children are then read.
		return treeUnder(visualDatabasePanel.treeControl1.getSubfocus());
	}

	TreeSet<String> treeUnder(GraphLocation location)
	{
		TreeSet<String> names = new TreeSet<String>();
		for (GraphLocation child : location.getChildren())
			names.add(((_a) ((Pair) visualDatabasePanel.treeControl1.getModel().get(child)).second).getName());
		return names;
	}

	List<String> rows(String sql, Object... values) throws Exception
	{
		PreparedStatement statement = database.getDomainConnection().getConnection().prepareStatement(sql);
		// JDBC parameters are 1-based, so values[0] binds the first question mark.
		for (int n = 0; n < values.length; n++)
			statement.setObject(n + 1, values[n]);
		ResultSet result = statement.executeQuery();
		List<String> rows = new ArrayList<String>();
		while (result.next())
		{
			String row = "";
			for (int n = 1; n <= result.getMetaData().getColumnCount(); n++)
				row += (n > 1 ? " " : "") + result.getString(n);
			rows.add(row.trim());
		}
		// Closing the statement also closes its result set.
		statement.close();
		return rows;
	}

	/**
	 * Linear search by exact name; null when no table has it, e.g. after a refused OK.
	 */
	t_ table(String name)
	{
		for (Object table : database.getTables())
			if (((t_) table).getName().equals(name))
				return (t_) table;
		return null;
	}

	static _a named(Vector domains, String name)
	{
		for (Object domain : domains)
			if (((_a) domain).getName().equals(name))
				return (_a) domain;
		return null;
	}

	/** Fills the column grid of the shown new table: rows of name, type, nullable, length, default. */
	TableEditPanel fillNewTable(String name, Object[]... columns)
	{
		TabbedTablePanel editor = shown(TabbedTablePanel.class);
		TableEditPanel tableEditPanel = (TableEditPanel) editor.getTabbedPane().getComponentAt(0);
		tableEditPanel.domainNamePanel.setName(name);
		JTable grid = tableEditPanel.columnsPanel.jTable_columns;
		TableModel cells = grid.getModel();
		// The grid starts with one row, so row 0 is filled as is; every later row is added by
		// selecting the row above and pressing New column.
		for (int row = 0; row < columns.length; row++)
		{
			if (row > 0)
			{
				grid.setRowSelectionInterval(row - 1, row - 1);
				tableEditPanel.buttonNewColumn.doClick();
				// The new column row opens in edit mode, and the edit is stopped so setValueAt is
				// not overwritten by an open cell editor.
				grid.getCellEditor().stopCellEditing();
			}
			for (int cell = 0; cell < columns[row].length; cell++)
				if (columns[row][cell] != null)
					cells.setValueAt(columns[row][cell], row, new int[] { 0, 1, 2, 3, 6 }[cell]);
		}
		return tableEditPanel;
	}

	/** A table made as a user makes it: New > Table on the tables node, columns, OK. */
	t_ makeTable(String name, Object[]... columns)
	{
		click(popup(database.getTablesGroup()), "CV_Tabl_255");
		fillNewTable(name, columns);
		ok(shown(TabbedTablePanel.class));
		// Looked up by name after OK, so a refused create returns null.
		return table(name);
	}

	@Test
	public void okOnANewTableCreatesItWithItsColumnsAndPropertiesAndShowsItsSql() throws Throwable
	{
		onEventThread(() -> {
			// Made before the editor opens, so SHOP can be chosen in the schema combo.
			database.executeQuery_noCatch("CREATE SCHEMA SHOP");
			visualDatabasePanel.newTable();
			TabbedTablePanel editor = shown(TabbedTablePanel.class);
			TableEditPanel tableEditPanel = fillNewTable("ITEMS",
				new Object[] { "ID", "INTEGER", "No" },
				new Object[] { "LABEL", "VARCHAR", null, 30, "'none'" },
				new Object[] { "PRICE", "DOUBLE" });
			tableEditPanel.schemaCombo.setSelectedItem("SHOP");
			TablePropEditPanel properties = (TablePropEditPanel) editor.getTabbedPane().getComponentAt(1);
			properties.pageSizeText.setText("8192");
			ok(editor);

			// An empty string means no dialog was shown, i.e. the create went through without an
			// error message.
			assertEquals("", dialogs.shown());
			// "No" in the nullable cell gives NOT NULL, the length 30 gives VARCHAR(30), and
			// columns without a default show null.
			assertEquals(List.of("ID INTEGER NOT NULL null", "LABEL VARCHAR(30) 'none'", "PRICE DOUBLE null"), rows(
				"SELECT COLUMNNAME, COLUMNDATATYPE, COLUMNDEFAULT FROM SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S"
				+ " WHERE C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID AND TABLENAME = ? AND SCHEMANAME = ? ORDER BY COLUMNNUMBER",
				"ITEMS", "SHOP"));
			// SYSCS_DIAG.SPACE_TABLE reports the page size the table was stored with.
			assertEquals(List.of("8192"), rows("SELECT PAGESIZE FROM TABLE (SYSCS_DIAG.SPACE_TABLE('SHOP', 'ITEMS')) X"));
			assertTrue(treeUnder(database.getTablesGroup()).contains("ITEMS"));

			visualDatabasePanel.editItem(table("ITEMS"));
			// Tab 2 of the table editor holds the generated statements.
			editor.getTabbedPane().setSelectedIndex(2);
			String sql = ((StatementsEditPanel) editor.getTabbedPane().getSelectedComponent()).statementsArea.getText();
			assertTrue(sql, sql.startsWith("CREATE TABLE SHOP.ITEMS"));
			// The generated text has two spaces between the type and DEFAULT.
			assertTrue(sql, sql.contains("LABEL VARCHAR(30)  DEFAULT 'none'"));
			assertTrue(sql, sql.contains("DROP TABLE SHOP.ITEMS"));

			// A name left empty: the engine refuses the statement, its error shows, the edit stays open.
			visualDatabasePanel.newTable();
			editor = shown(TabbedTablePanel.class);
			fillNewTable("", new Object[] { "ID", "INTEGER" });
			ok(editor);
			assertTrue(dialogs.shown().contains("Syntax error"));
			assertTrue(editor.hasEdits());
		});
	}

	@Test
	public void addingAColumnAltersTheTableAndCancelDropsTheEdit() throws Throwable
	{
		onEventThread(() -> {
			t_ items = makeTable("ITEMS", new Object[] { "ID", "INTEGER" });
			TabbedTablePanel editor = shown(TabbedTablePanel.class);
			TableEditPanel tableEditPanel = (TableEditPanel) editor.getTabbedPane().getComponentAt(0);
			JTable grid = tableEditPanel.columnsPanel.jTable_columns;

			// A saved column stays: delete keeps the grid as it is.
			tableEditPanel.buttonDeleteColumn.doClick();
			// Nothing changed: the only row is a saved column.
			assertEquals(1, grid.getRowCount());

			grid.setRowSelectionInterval(0, 0);
			editor.newColumn();
			grid.getCellEditor().stopCellEditing();
			grid.getModel().setValueAt("QTY", 1, 0);
			grid.getModel().setValueAt("SMALLINT", 1, 1);
			// Model column 6 is the default cell, which gives "QTY SMALLINT 5" in the catalog.
			grid.getModel().setValueAt("5", 1, 6);
			ok(editor);
			assertEquals("", dialogs.shown());
			assertEquals(List.of("ID INTEGER null", "QTY SMALLINT 5"), rows(
				"SELECT COLUMNNAME, COLUMNDATATYPE, COLUMNDEFAULT FROM SYS.SYSCOLUMNS C, SYS.SYSTABLES T"
				+ " WHERE C.REFERENCEID = T.TABLEID AND TABLENAME = ? ORDER BY COLUMNNUMBER", "ITEMS"));

			grid.setRowSelectionInterval(1, 1);
			editor.newColumn();
			grid.getCellEditor().stopCellEditing();
			// Two saved columns plus the unsaved new row.
			assertEquals(3, grid.getRowCount());
			editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.doClick();
			// Cancel removes only the unsaved row; the saved columns stay in the grid and in the
			// table.
			assertEquals(2, grid.getRowCount());
			assertEquals(2, items.getColumns().size());
			assertFalse(editor.hasEdits());

			// Cancel on a new table takes it out of the tree again.
			visualDatabasePanel.newTable();
			editor = shown(TabbedTablePanel.class);
			String name = editor.getToolBarDomain().getName();
			// A new table is put into the tree as soon as its editor opens, before OK.
			assertTrue(treeUnder(visualDatabasePanel.treeControl1.getSubfocus().getParent()).contains(name));
			editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.doClick();
			assertEquals(new TreeSet(List.of("ITEMS")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
			assertEquals(1, database.getTables().size());
		});
	}

	/** Picks the columns of the rows, in order, in the column choice of a key or index editor. */
	static void pick(ColumnsSelectedPanel columns, int... rows)
	{
		// Clearing first makes the selection exactly the given rows, not the given rows added to
		// what was picked before.
		columns.columnsTable.clearSelection();
		for (int row : rows)
			columns.columnsTable.addRowSelectionInterval(row, row);
	}

	@Test
	public void aKeyTakesEveryColumnOfAShiftClickedRange() throws Throwable
	{
		onEventThread(() -> {
			t_ table = makeTable("RANGED", new Object[] { "A", "INTEGER", "No" }, new Object[] { "B", "INTEGER", "No" },
				new Object[] { "C", "INTEGER", "No" });
			click(popup(table), "CV_Key_265");
			KeyEditPanel keyEditPanel = (KeyEditPanel) shown(TabbedKeyPanel.class).getTabbedPane().getComponentAt(0);
			// a click on B, then a shift-click on C
			keyEditPanel.columnsSelectedPanel.columnsTable.changeSelection(1, 0, false, false);
			// extend true selects from the anchor to row 2, so B and C are both chosen.
			keyEditPanel.columnsSelectedPanel.columnsTable.changeSelection(2, 0, false, true);
			assertEquals(2, keyEditPanel.columnsSelectedPanel.getOrderedColumns().size());
		});
	}

	@Test
	public void keysArePrimaryUniqueOrForeignAndAForeignKeyNeedsAKeyToReference() throws Throwable
	{
		onEventThread(() -> {
			t_ child = makeTable("CHILD", new Object[] { "ID", "INTEGER", "No" }, new Object[] { "CODE", "CHAR", "No", 4 },
				new Object[] { "PARENT_ID", "INTEGER" });
			t_ parent = makeTable("PARENT", new Object[] { "ID", "INTEGER", "No" });

			// Table popup New > Primary Key.
			click(popup(parent), "CV_Key_265");
			TabbedKeyPanel editor = shown(TabbedKeyPanel.class);
			KeyEditPanel keyEditPanel = (KeyEditPanel) editor.getTabbedPane().getComponentAt(0);
			// A key started from the table popup begins as a primary key.
			assertEquals("Primary Key", keyEditPanel.typePanel.getType());
			keyEditPanel.domainNamePanel.setName("PARENT_PK");
			pick(keyEditPanel.columnsSelectedPanel, 0);
			ok(editor);

			// Keys node popup New > Key, a unique key.
			click(popup(child.getKeysGroup()), "CV_Key");
			editor = shown(TabbedKeyPanel.class);
			keyEditPanel = (KeyEditPanel) editor.getTabbedPane().getComponentAt(0);
			// a new key is unique until another type is picked
			assertEquals("Unique Key", keyEditPanel.typePanel.getType());
			keyEditPanel.typePanel.setSelectedItem("Unique Key");
			keyEditPanel.domainNamePanel.setName("CHILD_CODE");
			pick(keyEditPanel.columnsSelectedPanel, 1);
			ok(editor);

			// A foreign key: OK before a key is chosen is refused with the program's message.
			click(popup(child.getKeysGroup()), "CV_Key");
			editor = shown(TabbedKeyPanel.class);
			keyEditPanel = (KeyEditPanel) editor.getTabbedPane().getComponentAt(0);
			keyEditPanel.typePanel.setSelectedItem("Foreign Key");
			keyEditPanel.domainNamePanel.setName("CHILD_PARENT");
			pick(keyEditPanel.columnsSelectedPanel, 2);
			ForeignKeyPanel foreignKeyPanel = keyEditPanel.foreignKeyPanel;
			assertTrue(foreignKeyPanel.isVisible());
			// The first table shown is the key's own: its unique key is listed, the new key not.
			assertEquals("CHILD", String.valueOf(foreignKeyPanel.tablesComboBox.getSelectedItem()));
			// The new foreign key is not yet saved, so only CHILD_CODE is listed.
			assertEquals(1, foreignKeyPanel.keysList.getModel().getSize());
			assertEquals("CHILD_CODE", String.valueOf(foreignKeyPanel.keysList.getModel().getElementAt(0)));
			ok(editor);
			assertTrue(dialogs.shown().contains(p_.getTextMessage("CV_PleaSeleAKeyToRefe")));
			// Only the unique key is in the catalog, so the refused foreign key was not created.
			assertEquals(List.of("CHILD_CODE"), rows("SELECT CONSTRAINTNAME FROM SYS.SYSCONSTRAINTS C, SYS.SYSTABLES T"
					+ " WHERE C.TABLEID = T.TABLEID AND TABLENAME = ?", "CHILD"));

			foreignKeyPanel.tablesComboBox.setSelectedItem(parent);
			JList keys = foreignKeyPanel.keysList;
			assertEquals(1, keys.getModel().getSize());
			// The list shows what its renderer draws: the key's name followed by its columns and
			// their types.
			String shownKey = ((JLabel) keys.getCellRenderer().getListCellRendererComponent(keys, keys.getModel().getElementAt(0),
				0, false, false)).getText();
			assertEquals("PARENT_PK (ID INTEGER)", shownKey);
			keys.setSelectedIndex(0);
			ok(editor);
			assertEquals("", dialogs.shown());
			editor.getTabbedPane().setSelectedIndex(1);
			String sql = ((StatementsEditPanel) editor.getTabbedPane().getSelectedComponent()).statementsArea.getText();
			assertTrue(sql, sql.contains("REFERENCES PARENT"));
			// SYSCONSTRAINTS gives U for a unique key and F for a foreign key.
			assertEquals(new TreeSet(List.of("CHILD_CODE U", "CHILD_PARENT F")),
				new TreeSet(rows("SELECT CONSTRAINTNAME, TYPE FROM SYS.SYSCONSTRAINTS C, SYS.SYSTABLES T"
					+ " WHERE C.TABLEID = T.TABLEID AND TABLENAME = ?", "CHILD")));
			assertEquals(new TreeSet(List.of("CHILD_CODE", "CHILD_PARENT")), treeUnder(child.getKeysGroup()));

			// The key's popup: Delete key.
			click(popup(named(child.getKeys(), "CHILD_CODE")), "CV_DeleKey");
			assertEquals(List.of("CHILD_PARENT F"), rows("SELECT CONSTRAINTNAME, TYPE FROM SYS.SYSCONSTRAINTS C, SYS.SYSTABLES T"
				+ " WHERE C.TABLEID = T.TABLEID AND TABLENAME = ?", "CHILD"));
			// After the delete the subfocus is still on CHILD's keys node, which now lists only
			// the foreign key.
			assertEquals(new TreeSet(List.of("CHILD_PARENT")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
		});
	}

	@Test
	public void indexesAreUniqueOrPlainWithTheirPropertiesAndAreDeleted() throws Throwable
	{
		onEventThread(() -> {
			t_ items = makeTable("ITEMS", new Object[] { "ID", "INTEGER" }, new Object[] { "CODE", "CHAR", null, 4 },
				new Object[] { "QTY", "INTEGER" });

			// Table popup New > Index: unique on CODE, QTY with a page size.
			click(popup(items), "CV_Inde_267");
			TabbedIndexPanel editor = shown(TabbedIndexPanel.class);
			IndexEditPanel indexEditPanel = (IndexEditPanel) editor.getTabbedPane().getComponentAt(0);
			indexEditPanel.typePanel.setSelectedItem("Unique");
			indexEditPanel.domainNamePanel.setName("ITEMS_CODE");
			// Rows 1 and 2 are CODE and QTY; the catalog descriptor shows them as the 1-based
			// column numbers 2 and 3.
			pick(indexEditPanel.columnsSelectedPanel, 1, 2);
			((IndexPropEditPanel) editor.getTabbedPane().getComponentAt(1)).pageSizeText.setText("8192");
			ok(editor);

			// Indexes node popup New > Index: a plain one on QTY.
			click(popup(items.getIndexesGroup()), "CV_Index");
			editor = shown(TabbedIndexPanel.class);
			indexEditPanel = (IndexEditPanel) editor.getTabbedPane().getComponentAt(0);
			// A new index from the indexes node starts as non-unique.
			assertEquals("Non-unique", indexEditPanel.typePanel.getType());
			indexEditPanel.domainNamePanel.setName("ITEMS_QTY");
			pick(indexEditPanel.columnsSelectedPanel, 2);
			ok(editor);
			assertEquals("", dialogs.shown());
			assertEquals(List.of("ITEMS_CODE UNIQUE BTREE (2, 3)", "ITEMS_QTY BTREE (3)"),
				rows("SELECT CONGLOMERATENAME, DESCRIPTOR FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATENAME LIKE ? ORDER BY 1", "ITEMS_%"));
			// The table was made without a schema, so it lies in the default APP schema.
			assertEquals(List.of("8192"), rows("SELECT PAGESIZE FROM TABLE (SYSCS_DIAG.SPACE_TABLE('APP', 'ITEMS')) X"
				+ " WHERE CONGLOMERATENAME = 'ITEMS_CODE'"));
			assertEquals(new TreeSet(List.of("ITEMS_CODE", "ITEMS_QTY")), treeUnder(items.getIndexesGroup()));

			// The index's popup: Delete index.
			click(popup(named(items.getIndexes(), "ITEMS_QTY")), "CV_DeleInde_128");
			assertEquals(List.of("ITEMS_CODE"),
				rows("SELECT CONGLOMERATENAME FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATENAME LIKE ?", "ITEMS_%"));
			// After the delete the subfocus is still on the indexes node.
			assertEquals(new TreeSet(List.of("ITEMS_CODE")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
		});
	}

	/** The popup menu shown in the frame, or null. */
	JPopupMenu shownPopup()
	{
		// A popup that fits inside the frame is placed in its layered pane; one that does not is
		// placed in a separate window owned by the frame, so both are searched.
		JPopupMenu popup = find(frame.getLayeredPane(), JPopupMenu.class);
		for (Window window : frame.getOwnedWindows())
			if (popup == null && window.isShowing())
				popup = find(window, JPopupMenu.class);
		return popup;
	}

	@Test
	public void checksAreWrittenWithAutoTextRefusedRulesShowTheEngineErrorAndChecksAreDeleted() throws Throwable
	{
		onEventThread(() -> {
			t_ items = makeTable("ITEMS", new Object[] { "ID", "INTEGER" }, new Object[] { "QTY", "INTEGER" });

			// Table popup New > Check, the condition picked from the auto-text popup.
			click(popup(items), "CV_Chec_268");
			TabbedCheckPanel editor = shown(TabbedCheckPanel.class);
			CheckEditPanel checkEditPanel = (CheckEditPanel) editor.getTabbedPane().getComponentAt(0);
			checkEditPanel.domainNamePanel.setName("QTY_SET");
			checkEditPanel.autoTextButton.doClick();
			JPopupMenu autoText = shownPopup();
			assertNotNull(autoText);
			// The auto-text popup holds the table's columns in its first submenu and keywords in
			// its second.
			JMenu columns = (JMenu) autoText.getComponent(0);
			JMenu keywords = (JMenu) autoText.getComponent(1);
			assertEquals("ID QTY", find(columns, "ID").getText() + " " + find(columns, "QTY").getText());
			find(columns, "QTY").doClick();
			find(keywords, "IS NOT NULL").doClick();
			// Hidden by hand, since picking items through doClick does not close it.
			autoText.setVisible(false);
			// Each pick appends its text and a space: "QTY " then "IS NOT NULL ".
			assertEquals("QTY IS NOT NULL ", checkEditPanel.jTA_condition.getText());
			ok(editor);
			assertEquals("", dialogs.shown());
			editor.getTabbedPane().setSelectedIndex(1);
			String sql = ((StatementsEditPanel) editor.getTabbedPane().getSelectedComponent()).statementsArea.getText();
			assertTrue(sql, sql.contains("CHECK (QTY IS NOT NULL"));

			// A rule the engine refuses: its error is shown, nothing is made, the edit stays open.
			click(popup(items.getChecksGroup()), "CV_Check");
			editor = shown(TabbedCheckPanel.class);
			checkEditPanel = (CheckEditPanel) editor.getTabbedPane().getComponentAt(0);
			checkEditPanel.domainNamePanel.setName("BAD");
			checkEditPanel.jTA_condition.setText("NOSUCHCOLUMN > 0");
			// Pressed directly because the refusal, not OK's state, is what is checked.
			editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
			// The engine's error names the unknown column.
			assertTrue(dialogs.shown().contains("NOSUCHCOLUMN"));
			assertTrue(editor.hasEdits());
			// So is an empty one.
			checkEditPanel.jTA_condition.setText("");
			editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
			assertTrue(dialogs.shown().contains("Syntax error"));
			assertTrue(editor.hasEdits());
			editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.doClick();
			// Only QTY_SET exists, so neither refused rule left a check behind.
			assertEquals(List.of("QTY_SET"), rows("SELECT CONSTRAINTNAME FROM SYS.SYSCONSTRAINTS WHERE TYPE = 'C'"));
			assertEquals(new TreeSet(List.of("QTY_SET")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));

			// The check's popup: Delete check.
			click(popup(named(items.getChecks(), "QTY_SET")), "CV_DeleChec_105");
			assertEquals(List.of(), rows("SELECT CONSTRAINTNAME FROM SYS.SYSCONSTRAINTS WHERE TYPE = 'C'"));
			assertEquals(new TreeSet(), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
		});
	}

	/**
	 * Depth first over nested containers by exact button text; null when none matches.
	 */
	static AbstractButton button(Container container, String text)
	{
		for (Component child : container.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container && button((Container) child, text) != null)
				return button((Container) child, text);
		}
		return null;
	}

	/** The data tab of the table's editor, shown. */
	DataPanel showData(String table)
	{
		visualDatabasePanel.editItem(table(table));
		TabbedTablePanel editor = shown(TabbedTablePanel.class);
		// Tab 3 of the table editor holds the data panel.
		editor.getTabbedPane().setSelectedIndex(3);
		return ((DataSQLEditPanel) editor.getTabbedPane().getSelectedComponent()).dataPanel;
	}

	/** Waits until the data tab's fetch is over (Stop is off again). */
	static void fetched(DataPanel data) throws Throwable
	{
		boolean[] running = { true };
		// Polls every 50 ms, at most 200 times (about ten seconds), reading Stop's state on the
		// event thread; it returns after the last poll whether or not Stop went off.
		for (int n = 0; n < 200 && running[0]; n++)
		{
			Thread.sleep(50);
			// Runs on the test thread, since sleeping on the event thread would keep the fetch
			// from updating the grid.
			onEventThread(() -> running[0] = data.buttonStop.isEnabled());
		}
		// An empty step waits for events queued before it, so the grid's last updates are done
		// when this returns.
		onEventThread(() -> { });
	}

	@Test
	public void theDataTabShowsTheRowsSortsThemInspectsAndStops() throws Throwable
	{
		onEventThread(() -> {
			makeTable("ITEMS", new Object[] { "ID", "INTEGER" }, new Object[] { "NAME", "VARCHAR", null, 10 });
			makeTable("MANY", new Object[] { "ID", "INTEGER" });
		});
		// The inserts run on the test thread, outside the event thread.
		database.executeQuery_noCatch("INSERT INTO ITEMS VALUES (2, 'b'), (1, 'a'), (3, 'c')");
		database.executeQuery_noCatch("INSERT INTO MANY VALUES 1");
		for (int n = 0; n < 18; n++)
			database.executeQuery_noCatch("INSERT INTO MANY SELECT ID + " + (1 << n) + " FROM MANY");
		DataPanel[] data = new DataPanel[1];
		onEventThread(() -> data[0] = showData("ITEMS"));
		fetched(data[0]);
		onEventThread(() -> {
			JTable grid = find(data[0].gridData, JTable.class);
			// Before sorting, rows appear in the order the engine returned them.
			assertEquals("2 b,1 a,3 c", column(grid));
			Rectangle header = grid.getTableHeader().getHeaderRect(0);
			// Press, release and click at 5,5 inside the first header cell act as one click, which
			// sorts by ID.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				grid.getTableHeader().dispatchEvent(new MouseEvent(grid.getTableHeader(), id, 0, InputEvent.BUTTON1_DOWN_MASK,
					header.x + 5, header.y + 5, 1, false, MouseEvent.BUTTON1));
			assertEquals("1 a,2 b,3 c", column(grid));

			assertTrue(data[0].buttonInspect.isEnabled());
			data[0].buttonInspect.doClick();
			assertTrue(dialogs.shown().startsWith(p_.getTextMessage("CV_Insp_215")));
		});

		onEventThread(() -> {
			data[0] = showData("MANY");
			// Stop is still on right after showData because the 262144-row fetch is running.
			assertTrue(data[0].buttonStop.isEnabled());
			data[0].buttonStop.doClick();
		});
		fetched(data[0]);
		onEventThread(() -> {
			int rows = data[0].gridData.getModel().getRowCount();
			// Fewer than 2^18 rows shows the fetch ended early.
			assertTrue(String.valueOf(rows), rows < 1 << 18);
			assertFalse(data[0].buttonStop.isEnabled());
		});
	}

	static String column(JTable grid)
	{
		List<String> rows = new ArrayList<String>();
		for (int row = 0; row < grid.getRowCount(); row++)
			rows.add(grid.getValueAt(row, 0) + " " + String.valueOf(grid.getValueAt(row, 1)).trim());
		return String.join(",", rows);
	}

	@Test
	public void groupPopupsSelectAndDeleteTablesAndTheToolbarActsOnTheShownTable() throws Throwable
	{
		onEventThread(() -> {
			t_ first = makeTable("T1", new Object[] { "ID", "INTEGER", "No" }, new Object[] { "QTY", "INTEGER" });
			makeTable("T2", new Object[] { "ID", "INTEGER" });
			makeTable("T3", new Object[] { "ID", "INTEGER" });
			// Toolbar New on a table's editor: Table.
			click(shown(TabbedTablePanel.class).getToolBarNewPopup(), "CV_Tabl_258");
			fillNewTable("T4", new Object[] { "ID", "INTEGER" });
			ok(shown(TabbedTablePanel.class));
			// These are made by SQL outside the panel, so refreshDatabase is needed for the tree
			// to list them.
			database.executeQuery_noCatch("CREATE INDEX T1_QTY ON T1 (QTY)");
			database.executeQuery_noCatch("ALTER TABLE T1 ADD CONSTRAINT T1_PK PRIMARY KEY (ID)");
			database.executeQuery_noCatch("ALTER TABLE T1 ADD CONSTRAINT T1_QTY_SET CHECK (QTY IS NOT NULL)");
			visualDatabasePanel.refreshDatabase();
			// T1 is read again after the refresh instead of reusing the earlier object.
			first = table("T1");

			// Select all / Deselect all of each group's popup.
			_a[] groups = { database.getTablesGroup(), first.getIndexesGroup(), first.getKeysGroup(), first.getChecksGroup() };
			Class[] editors = { TabbedTablesPanel.class, TabbedIndexesPanel.class, TabbedKeysPanel.class, TabbedChecksPanel.class };
			String[] all = { "[T1, T2, T3, T4]", "[T1_QTY]", "[T1_PK]", "[T1_QTY_SET]" };
			for (int n = 0; n < groups.length; n++)
			{
				// The group's parent is shown first: the database for the tables node, T1 for its
				// own groups.
				visualDatabasePanel.editItem(n == 0 ? database : first);
				JPopupMenu menu = popup(groups[n]);
				click(menu, "CV_SeleAll_1094");
				Object editor = shown(editors[n]);
				// Called by reflection so one loop serves the four editor classes.
				Vector selected = (Vector) editor.getClass().getMethod("getSelectedDomains").invoke(editor);
				TreeSet<String> names = new TreeSet<String>();
				for (Object domain : selected)
					names.add(((_a) domain).getName());
				assertEquals(all[n], names.toString());
				click(menu, "CV_DeseAll");
				assertEquals(0, ((Vector) editor.getClass().getMethod("getSelectedDomains").invoke(editor)).size());
			}

			// Delete Tables on the chosen ones.
			JPopupMenu menu = popup(database.getTablesGroup());
			JTable list = find(shown(TabbedTablesPanel.class), JTable.class);
			for (int row = 0; row < list.getRowCount(); row++)
				if (String.valueOf(list.getValueAt(row, 0)).matches("T2|T3"))
					list.addRowSelectionInterval(row, row);
			click(menu, "CV_DeleTabl");
			assertEquals(new TreeSet(List.of("T1", "T4")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
			assertEquals(2, find(shown(TabbedTablesPanel.class), JTable.class).getRowCount());

			// The table's popup: Delete Table.
			click(popup(table("T4")), "CV_DeleTabl_263");
			assertEquals(new TreeSet(List.of("T1")), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));

			// The toolbar's Delete on the shown table.
			visualDatabasePanel.editItem(table("T1"));
			// The toolbar Delete button is found by its label.
			button(shown(TabbedTablePanel.class), p_.getTextMessage("CV_Dele1")).doClick();
			assertEquals(new TreeSet(), treeUnder(visualDatabasePanel.treeControl1.getSubfocus()));
			assertEquals(List.of(), rows("SELECT TABLENAME FROM SYS.SYSTABLES WHERE TABLETYPE = 'T' AND TABLENAME LIKE 'T_'"));
			assertTrue(dialogs.shown().startsWith("T2:"));
		});
	}
}
