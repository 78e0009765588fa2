/*
 * Drives the main window through its menus in the test's own JVM and checks the outcome in the
 * database tree, dialogs, the settings file and the help pages. Setup makes four databases under a
 * temporary system home, resets the saved settings and opens a window on two of them; teardown
 * disposes every window the test added and puts the settings file back. Actions that open a modal
 * dialog are queued with later, so the event thread sits in the dialog while the test thread polls
 * with waitDialog and answers through press. Other steps run on the event thread and wait for it,
 * through edt or call.
 */
package c8e.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.ConnectionPanel;
import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.panel.DirectoryPanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.PreferencesPanel;
import COM.telvarel.ui.panel.SystemEditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedOkCancelPanel;

import c8e.cc.Database;
import c8e.e.p_;

import com.borland.jbcl.model.GraphLocation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window's menus as a user works them: File > New/Open/Open by name/Close and the recent
 * names, Edit on the focused text field and its own popup, View, the System node's settings,
 * Help and About. Modal dialogs are answered from the test thread while the menu action waits.
 */
public class WindowMenusTest
{
	/**
	 * A fresh folder per test; it serves as the engine's system home and the program's last path,
	 * so every database made here lands in it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The program's settings file. Its bytes are kept in savedSettings before the test and written
	 * back after it, so preference changes made by a test reach neither later tests nor the file
	 * as it was.
	 */
	File settings = new File(SysVisualConfig.getPropertiesFile());
	/**
	 * Null when no settings file existed, in which case teardown deletes the one the test wrote.
	 */
	byte[] savedSettings;
	/**
	 * Made on the event thread in setup; it stays null when the headless assumption skips the
	 * test, which teardown checks.
	 */
	u window;
	/**
	 * Every window known before this test's window was built; these are neither returned as
	 * dialogs nor disposed.
	 */
	Set<Window> before = new HashSet<Window>();

	@Before
	public void openWindowOnTwoDatabases() throws Exception
	{
		// A window can't be shown without a display, so the test is skipped rather than failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// Read before the save calls below, which write the file.
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
		// The engine name is the second colon-separated part of the JDBC prefix: a prefix
		// "jdbc:x:" gives the property "x.system.home". Databases named without a path are then
		// made in the folder, as the test of fresh/service.properties expects.
		System.setProperty(SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		// The File > Open test expects the folder tree's focused node to list the databases made
		// below, so the last path points at the folder.
		SysVisualConfig.setLastPath(folder.getRoot().getPath());
		// Without recent names the File menu lists only what this test opens; without a help
		// location the Help test first sees the no-help message.
		SysVisualConfig.getCurrentProperties().remove(SysVisualConfig.START_NAMES_KEY);
		SysVisualConfig.getCurrentProperties().remove(SysVisualConfig.HELP_LOCATION_KEY);
		// A bare prefix and empty settings, so a database opens by its plain name.
		SysVisualConfig.saveConnection(SysVisualConfig.JDBC_PREFIX, "", "", "", "");
		// Auto save on; the close test turns it off to make the editor ask, and the System test
		// expects its checkbox to switch it to false.
		SysVisualConfig.savePreferences(true);
		// On, so the System test's click on its checkbox saves false.
		SysVisualConfig.saveDDLCaseInsensitivity(true);
		// Loads the driver so DriverManager can hand out connections for the prefix.
		Class.forName(SysVisualConfig.getDriverClass());
		// Each database gets one table named T_ plus its name; unquoted SQL names are upper-cased,
		// so shop holds T_SHOP. create=true makes the database when it does not exist.
		for (String name : new String[] { "shop", "stock", "extra", "other" })
		{
			Connection connection = DriverManager.getConnection(SysVisualConfig.JDBC_PREFIX + name + ";create=true");
			connection.createStatement().execute("CREATE TABLE T_" + name + " (ID INT)");
			connection.close();
		}
		// Taken before the window is built, so the window and its dialogs count as new.
		before.addAll(java.util.Arrays.asList(Window.getWindows()));
		// Built, shown and given shop then stock, so databases index 0 is shop and index 1 is
		// stock.
		edt(() -> {
			window = new u(new m());
			window.setVisible(true);
			window.openDatabases(new String[] { "shop", "stock" });
		});
	}

	@After
	public void closeWindows() throws Exception
	{
		// Setup was skipped; there is nothing to close and the settings were never read.
		if (window == null)
			return;
		// Disposes each window added during the test, dialogs and the second window of the open
		// test included; main windows first have their panel's shutdownOnExit called.
		edt(() -> {
			for (Window w : Window.getWindows())
				if (!before.contains(w))
				{
					if (w instanceof u)
						((u) w).visualDatabasePanel1.shutdownOnExit();
					w.dispose();
				}
		});
		// Restores the settings as setup found them, deleting the file if there was none.
		if (savedSettings == null)
			settings.delete();
		else
			Files.write(settings.toPath(), savedSettings);
	}

//////////////
// FILE     //
//////////////

	@Test
	public void newDatabaseDialogRefusesAnEmptyNameAndCreatesTheDatabaseInTheTree() throws Exception
	{
		// Queued, not awaited: the modal dialog would keep invokeAndWait from returning.
		later(() -> window.menuNewDatabase.doClick());
		Dialog dialog = waitDialog();
		NewDatabasePanel panel = find(dialog, NewDatabasePanel.class);
		// OK with the name still empty.
		press(dialog, p_.getTextMessage("CV_Ok"));
		Dialog message = waitDialog();
		// The label texts are the assertion message, so a wrong dialog shows what it said.
		assertTrue(texts(message), texts(message).contains(p_.getTextMessage("CV_ADataNameMustBeEnte")));
		press(message, "OK");
		// The refused name adds no database and the dialog stays open for the next try.
		assertTrue(q().databases.size() == 2 && dialog.isShowing());

		// a target needs the file it is loaded from
		edt(() -> ((JComboBox) get(panel, "replicationType")).setSelectedItem(p_.getTextMessage("CV_Targ")));
		// The name field sits in a private field of a nested panel, reached in two reflective
		// steps.
		type((JTextComponent) get(get(panel, "urlPanel"), "nameField"), "copy");
		// A target with a name but no file to load from is refused with its own message.
		press(dialog, p_.getTextMessage("CV_Ok"));
		message = waitDialog();
		assertTrue(texts(message), texts(message).contains(p_.getTextMessage("CV_ALoadTargFromFileMus")));
		press(message, "OK");

		// a plain database in the locale picked
		edt(() -> ((JComboBox) get(panel, "replicationType")).setSelectedIndex(0));
		// The same dialog is reused; index 0 of the replication type is the plain kind.
		type((JTextComponent) get(get(panel, "urlPanel"), "nameField"), "fresh");
		edt(() -> ((JComboBox) get(panel, "databaseLocaleComboBox")).setSelectedItem("fr_FR"));
		press(dialog, p_.getTextMessage("CV_Ok"));
		// OK closes the dialog once the database is made.
		waitUntil(() -> !dialog.isShowing());
		// The new database is added after the two opened in setup.
		assertEquals("shop stock fresh", String.join(" ", q().getDatabaseNames()));
		// The locale picked ends up in the database's service.properties file in the folder.
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "fresh/service.properties").toPath()))
			.contains("derby.serviceLocale=fr_FR"));
		// A database made here also heads the File menu's recent names.
		assertEquals("fresh", recentNames(window).get(0));

		// a source database shows its publications in the tree
		later(() -> window.menuNewDatabase.doClick());
		Dialog source = waitDialog();
		NewDatabasePanel sourcePanel = find(source, NewDatabasePanel.class);
		edt(() -> ((JComboBox) get(sourcePanel, "replicationType")).setSelectedItem(p_.getTextMessage("CV_Sour")));
		type((JTextComponent) get(get(sourcePanel, "urlPanel"), "nameField"), "origin");
		press(source, p_.getTextMessage("CV_Ok"));
		waitUntil(() -> !source.isShowing());
		// The newest database is the last element of the list.
		Database origin = (Database) q().databases.lastElement();
		assertTrue(origin.isSourceDatabase());
		assertNotNull(q().locationOf(origin.getPublicationsGroup()));

		// a target loaded from the copy file of the source's publication
		Connection connection = origin.getDomainConnection().getConnection();
		// A table, a publication of it and a copy file of the publication are made on the source's
		// own connection; the copy file feeds the target below.
		connection.createStatement().execute("CREATE TABLE ITEMS (ID INT PRIMARY KEY)");
		connection.createStatement().execute("CREATE PUBLICATION SHIPPED ADD TABLE ITEMS");
		java.sql.PreparedStatement copy = connection.prepareStatement("CREATE COPY FILE ? FOR PUBLICATION SHIPPED");
		copy.setString(1, new File(folder.getRoot(), "shipped.copy").getPath());
		copy.execute();
		later(() -> window.menuNewDatabase.doClick());
		Dialog target = waitDialog();
		NewDatabasePanel targetPanel = find(target, NewDatabasePanel.class);
		edt(() -> ((JComboBox) get(targetPanel, "replicationType")).setSelectedItem(p_.getTextMessage("CV_Targ")));
		// The load field gets the copy file's path, which the earlier refusal lacked.
		type((JTextComponent) get(targetPanel, "loadTargetFromField"), new File(folder.getRoot(), "shipped.copy").getPath());
		type((JTextComponent) get(get(targetPanel, "urlPanel"), "nameField"), "copied");
		press(target, p_.getTextMessage("CV_Ok"));
		waitUntil(() -> !target.isShowing());
		Database copied = (Database) q().databases.lastElement();
		assertTrue(copied.getName().equals("copied") && copied.isTargetDatabase());
		// The target holds only the table the publication carried.
		assertEquals("[ITEMS]", tableNames(copied).toString());
	}

	@Test
	public void openFromTheFolderTreeAndByNameAndOfferTheNamesAtTheNextStart() throws Exception
	{
		// File > Open: the folder picked in the tree is opened
		later(() -> window.menuOpen.doClick());
		Dialog folders = waitDialog();
		// The folder tree is a private field of the directory panel.
		Object tree = get(find(folders, DirectoryPanel.class), "treeControl1");
		// Expands the focused home node and focuses its child named extra; with no such child the
		// focus stays on home and the wait below fails.
		edt(() -> {
			com.borland.jbcl.control.TreeControl control = (com.borland.jbcl.control.TreeControl) tree;
			GraphLocation home = control.getSubfocus();
			control.expand(home);
			for (GraphLocation child : home.getChildren())
				if ("extra".equals(control.getModel().get(child)))
					control.setSubfocus(child);
		});
		press(folders, p_.getTextMessage("CV_Ok"));
		String extra = new File(folder.getRoot(), "extra").getPath();
		// A database picked in the folder tree is opened by its full path.
		waitUntil(() -> q().alreadyOpen(extra));

		// File > Open by name, the name picked from the driver's list of databases
		later(() -> window.menuOpenURL.doClick());
		Dialog byName = waitDialog();
		// List opens a second modal dialog over the name dialog, listing the databases the driver
		// finds; all four made in setup must be there.
		press(byName, p_.getTextMessage("CV_List"));
		Dialog list = waitDialog();
		JList names = find(list, JList.class);
		List<Object> listed = new ArrayList<Object>();
		for (int n = 0; n < names.getModel().getSize(); n++)
			listed.add(names.getModel().getElementAt(n));
		assertTrue(listed.toString(), listed.containsAll(java.util.Arrays.asList("shop", "stock", "extra", "other")));
		edt(() -> names.setSelectedValue("other", false));
		press(list, p_.getTextMessage("CV_Ok"));
		// OK on the name dialog is pressed only after the list has closed.
		waitUntil(() -> !list.isShowing());
		press(byName, p_.getTextMessage("CV_Ok"));
		// A name picked from the list opens by its plain name, unlike the folder pick.
		waitUntil(() -> q().alreadyOpen("other"));

		// a database already open is refused
		later(() -> window.menuOpenURL.doClick());
		Dialog again = waitDialog();
		// The name dialog's own field type, found by class rather than by field name.
		type(find(again, c8e.cd.MenuTextField.class), "shop");
		press(again, p_.getTextMessage("CV_Ok"));
		Dialog message = waitDialog();
		assertTrue(texts(message), texts(message).contains(p_.getTextMessage("CV_DataAlreOpen")));
		press(message, "OK");
		press(again, p_.getTextMessage("CV_Canc"));
		// Shop, stock, extra and other: the refusal added nothing.
		assertEquals(4, q().databases.size());

		// the next start offers the names last opened, and picking one opens it
		u next = call(() -> new u(new m()));
		assertEquals("[other, " + extra + ", stock, shop]", recentNames(next).toString());
		// Clicking a recent name opens that database in the new window, which starts with none.
		edt(() -> {
			for (Component item : next.menuFile.getMenuComponents())
				if (item instanceof JMenuItem && "stock".equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick();
		});
		assertEquals("stock", String.join(" ", next.visualDatabasePanel1.getDatabaseNames()));
	}

	@Test
	public void closeDropsTheSelectedDatabaseAndUnsavedEditsAskFirst() throws Exception
	{
		Database shop = (Database) q().databases.elementAt(0);
		// Focusing a database in the tree enables Close.
		edt(() -> q().treeControl1.setSubfocus(q().locationOf(shop)));
		assertTrue(window.menuClose.isEnabled());
		// Close opens no dialog, so the event thread can be awaited.
		edt(() -> window.menuClose.doClick());
		assertEquals("stock", String.join(" ", q().getDatabaseNames()));
		assertNull(q().locationOf(shop));
		// Home focuses the tree's root; with no database selected Close is disabled.
		edt(() -> q().home());
		assertFalse(window.menuClose.isEnabled());

		// an edit in the System node with auto save off: Cancel drops it and the action goes on
		SysVisualConfig.savePreferences(false);
		ConnectionPanel connection = find(window, ConnectionPanel.class);
		// type sends a key press, so the field counts as edited.
		type((JTextComponent) get(connection, "attributesField"), ";x=1");
		Database stock = (Database) q().databases.elementAt(0);
		// Queued because moving the focus opens the modal question.
		later(() -> q().treeControl1.setSubfocus(q().locationOf(stock)));
		Dialog ask = waitDialog();
		assertTrue(texts(ask), texts(ask).contains(p_.getTextMessage("CV_SaveChan")));
		press(ask, p_.getTextMessage("CV_Canc"));
		// Cancel drops the edit yet the move to stock still happens.
		waitUntil(() -> q().shownDomain == stock);
		// The attributes stay unsaved, and the field shows the saved value again on return.
		assertEquals("", SysVisualConfig.getAttributes());
		edt(() -> q().home());
		assertEquals("", ((JTextComponent) get(connection, "attributesField")).getText());
	}

//////////////
// EDIT     //
//////////////

	@Test
	public void editMenuAndTheFieldsOwnPopupActOnTheFocusedField() throws Exception
	{
		// Focusing shop shows its SQL window, whose text area is the field worked on.
		edt(() -> q().treeControl1.setSubfocus(q().locationOf((Database) q().databases.elementAt(0))));
		JTextComponent sql = (JTextComponent) get(find(window, DatabaseEditPanel.class), "sqlArea");
		edt(() -> {
			sql.setText("abc def");
			sql.requestFocusInWindow();
		});
		// Focus moves asynchronously, so the test waits until the area owns it.
		waitUntil(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == sql);
		// opening the menu takes the focus for a while; its items still act on the field
		edt(() -> window.editMenu.doClick());
		edt(() -> {
			// The items are enabled and act on the area though the open menu holds the focus.
			assertTrue(window.selectAllMenu.isEnabled() && window.cutMenu.isEnabled());
			window.selectAllMenu.doClick();
			window.cutMenu.doClick();
		});
		// Select All then Cut leaves the area empty and "abc def" on the clipboard.
		assertEquals("", sql.getText());
		edt(() -> window.editMenu.doClick());
		edt(() -> {
			window.pasteMenu.doClick();
			window.pasteMenu.doClick();
		});
		// Two pastes give the text twice.
		assertEquals("abc defabc def", sql.getText());
		edt(() -> {
			// select(0, 4) covers "abc ", so Delete leaves "defabc def".
			sql.select(0, 4);
			window.deleteMenu.doClick();
		});
		assertEquals("defabc def", sql.getText());

		// the field's own popup: right button, Select All then Delete
		edt(() -> sql.dispatchEvent(new MouseEvent(sql, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.META_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		edt(() -> popupItem(p_.getTextMessage("CV_SeleAll_87")).doClick());
		// Select All in the popup selects the whole text.
		assertEquals("defabc def", sql.getSelectedText());
		edt(() -> sql.dispatchEvent(new MouseEvent(sql, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.META_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		edt(() -> popupItem(p_.getTextMessage("CV_Dele_88")).doClick());
		assertEquals("", sql.getText());

		// the same on a new table's name field, where a name typed is saved on leaving the field
		edt(() -> q().newTable());
		JTextComponent name = (JTextComponent) get(find(window, COM.telvarel.ui.panel.DomainNamePanel.class), "nameField");
		edt(() -> {
			name.setText("items");
			name.requestFocusInWindow();
		});
		waitUntil(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == name);
		edt(() -> window.editMenu.doClick());
		edt(() -> {
			window.selectAllMenu.doClick();
			window.copyMenu.doClick();
			window.deleteMenu.doClick();
		});
		// Select All, Copy, Delete: the field is empty and "items" is on the clipboard.
		assertEquals("", name.getText());
		edt(() -> window.editMenu.doClick());
		edt(() -> {
			window.pasteMenu.doClick();
			window.pasteMenu.doClick();
		});
		// Two pastes gave "itemsitems"; cutting the first five characters leaves "items".
		edt(() -> window.editMenu.doClick());
		edt(() -> {
			name.select(0, 5);
			window.cutMenu.doClick();
		});
		assertEquals("items", name.getText());
		edt(() -> name.requestFocusInWindow());
		waitUntil(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == name);
		// Leaving the field saves the name; the table shown then carries it upper-cased.
		edt(() -> name.transferFocus());
		waitUntil(() -> "ITEMS".equals(q().shownDomain.getName()));
		edt(() -> name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.META_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		edt(() -> popupItem(p_.getTextMessage("CV_SeleAll_87")).doClick());
		// The field shows the saved, upper-cased name, which the popup selects whole.
		assertEquals("ITEMS", name.getSelectedText());
	}

	@Test
	public void sqlScriptsPopupOfTheSqlWindowSavesAndStartsAScript() throws Exception
	{
		edt(() -> q().treeControl1.setSubfocus(q().locationOf((Database) q().databases.elementAt(0))));
		DatabaseEditPanel sqlWindow = find(window, DatabaseEditPanel.class);
		JTextComponent sql = (JTextComponent) get(sqlWindow, "sqlArea");
		File script = new File(folder.getRoot(), "script.sql");
		edt(() -> sql.setText("VALUES 1"));
		// a script opened earlier is saved again under its file
		Field scriptFile = DatabaseEditPanel.class.getDeclaredField("scriptFile");
		scriptFile.setAccessible(true);
		scriptFile.set(sqlWindow, script);
		// The script button opens the scripts popup, whose Save writes the area's text to the
		// file.
		edt(() -> ((AbstractButton) get(sqlWindow, "scriptButton")).doClick());
		edt(() -> popupItem(p_.getTextMessage("CV_Save_232")).doClick());
		assertEquals("VALUES 1", new String(Files.readAllBytes(script.toPath())));
		edt(() -> ((AbstractButton) get(sqlWindow, "scriptButton")).doClick());
		// New empties the area and forgets the script file.
		edt(() -> popupItem(p_.getTextMessage("CV_New_229")).doClick());
		assertTrue(sql.getText().isEmpty() && scriptFile.get(sqlWindow) == null);
	}

//////////////
// VIEW     //
//////////////

	@Test
	public void viewMenuShowsSystemObjectsLocalizedDataAndDetailsOnly() throws Exception
	{
		// System tables are hidden at first.
		assertFalse(tableNames().contains("SYSTABLES"));
		// The toggle adds them to the tree next to the user's own tables.
		edt(() -> window.menuSystemTables.doClick());
		assertTrue(tableNames().toString(), tableNames().contains("SYSTABLES") && tableNames().contains("T_SHOP"));
		// A database opened while the toggle is on shows them as well.
		edt(() -> q().openDatabase("extra"));
		assertTrue(tableNames((Database) q().databases.elementAt(2)).contains("SYSTABLES"));
		// Turning the toggle off hides them again.
		edt(() -> window.menuSystemTables.doClick());
		assertFalse(tableNames().contains("SYSTABLES"));

		Database shop = (Database) q().databases.elementAt(0);
		// No stored statements are listed before their toggle.
		assertEquals(0, call(() -> shop.getStoredStatements().size()).intValue());
		edt(() -> window.menuSystemStoredStatements.doClick());
		// The first database is read again from the list after the toggle.
		Database shopAgain = (Database) q().databases.elementAt(0);
		assertTrue(call(() -> q().locationOf(shopAgain.getStoredStatementsGroup()) != null && shopAgain.getStoredStatements().size() > 0));

		// the SQL window's rows: a date in the locale's format, or as the engine gives it
		edt(() -> window.menuLocalizedDataRepresentation.doClick());
		assertTrue(shop.getShowLocalizedDataRepresentation() && p_.getLocale() != null);
		java.sql.Date day = java.sql.Date.valueOf("2024-03-05");
		assertEquals(java.text.DateFormat.getDateInstance(java.text.DateFormat.DEFAULT, java.util.Locale.getDefault()).format(day),
			firstValue("VALUES DATE('2024-03-05')"));
		// Off again, the grid holds the date value itself, equal to the java.sql.Date.
		edt(() -> window.menuLocalizedDataRepresentation.doClick());
		assertTrue(!shop.getShowLocalizedDataRepresentation() && p_.getLocale() == null);
		assertEquals(day, firstValue("VALUES DATE('2024-03-05')"));

		// Details hides the tree; a second click shows it again.
		edt(() -> window.menuViewDetails.doClick());
		assertFalse(q().treeControl1.isVisible());
		edt(() -> window.menuViewDetails.doClick());
		assertTrue(q().treeControl1.isVisible());
	}

//////////////
// SYSTEM   //
//////////////

	@Test
	public void systemNodeSavesConnectionAndPreferencesAndShowsInformation() throws Exception
	{
		// Home shows the System node's editor.
		edt(() -> q().home());
		SystemEditPanel system = find(window, SystemEditPanel.class);
		ConnectionPanel connection = find(system, ConnectionPanel.class);
		// The attributes typed here are saved with OK.
		type((JTextComponent) get(connection, "attributesField"), ";territory=de_DE");
		PreferencesPanel preferences = find(system, PreferencesPanel.class);
		// Both checkboxes start on from setup, so one click each saves false; the browser path is
		// set directly.
		edt(() -> {
			((AbstractButton) get(preferences, "autoSaveCheckBox")).doClick();
			((AbstractButton) get(preferences, "caseInsensitiveDDLCheckBox")).doClick();
			((JTextComponent) get(preferences, "browserPathField")).setText("/bin/browser");
		});
		press(system, p_.getTextMessage("CV_Ok"));
		// Auto save turning false shows that OK has saved.
		waitUntil(() -> !SysVisualConfig.getAutoSave());
		String saved = new String(Files.readAllBytes(settings.toPath()));
		// Properties files escape "=" in values, so ";territory=de_DE" is written as
		// ";territory\=de_DE"; the driver key is saved empty.
		assertTrue(saved, saved.contains("SysVisual.attributes=;territory\\=de_DE") && saved.contains("SysVisual.driver=\n")
			&& saved.contains("SysVisual.autoSave=false") && saved.contains("SysVisual.caseInsensitiveDDL=false")
			&& saved.contains("SysVisual.browserPath=/bin/browser"));
		// databases still open with the saved connection
		later(() -> window.openDatabase("other"));
		waitUntil(() -> q().alreadyOpen("other") || showingDialog() != null);
		assertNull(texts(showingDialog()), showingDialog());

		// Tab index 3 shows system information, which includes the JVM's java.version.
		edt(() -> ((javax.swing.JTabbedPane) get(system, "tabs")).setSelectedIndex(3));
		String info = call(() -> ((JTextComponent) get(system, "jTA_sysInfo")).getText());
		assertTrue(info, info.contains("java.version: " + System.getProperty("java.version")));
	}

//////////////
// HELP     //
//////////////

	@Test
	public void helpOpensTheViewerOnItsPagesAndAboutShowsNameAndVersion() throws Exception
	{
		// without a help folder the user is told
		later(() -> window.menuSysVisualDocs.doClick());
		// Setup removed the help location, so Help reports it can't reach the help.
		Dialog message = waitDialog();
		assertTrue(texts(message), texts(message).contains(p_.getTextMessage("CV_CanTAcceHelp")));
		press(message, "OK");

		// The help location becomes the "help" resource folder beside SysVisualConfig's class, as
		// a file path.
		SysVisualConfig.setProperty(SysVisualConfig.HELP_LOCATION_KEY,
			new File(SysVisualConfig.class.getResource("help").toURI()).getPath());
		// invokeAndWait returns here, so the viewer does not block the event thread as the earlier
		// message did.
		edt(() -> window.menuSysVisualDocs.doClick());
		j_ viewer = (j_) waitDialog();
		assertEquals(p_.getTextMessage("CV_View_23"), viewer.getTitle());
		// The viewer loads its page asynchronously; Help on the menu opens the start page.
		waitUntil(() -> viewer.browser.getCurrentLocation() != null);
		assertTrue(viewer.browser.getCurrentLocation(), viewer.browser.getCurrentLocation().endsWith("/doc/onlinehelp/olhfrm.htm"));
		edt(() -> viewer.dispose());

		// an editor's Help button
		edt(() -> q().treeControl1.setSubfocus(q().locationOf((Database) q().databases.elementAt(0))));
		// An editor's Help button opens the viewer on that editor's own page.
		press(find(window, COM.telvarel.ui.tabbed.TabbedDatabasePanel.class), p_.getTextMessage("CV_Help_877"));
		j_ page = (j_) waitDialog();
		waitUntil(() -> page.browser.getCurrentLocation() != null);
		assertTrue(page.browser.getCurrentLocation(), page.browser.getCurrentLocation().endsWith("/doc/onlinehelp/database.htm"));
		edt(() -> page.dispose());

		// the toolbar's Home returns to the top of the tree
		edt(() -> q().treeControl1.setSubfocus(q().locationOf((Database) q().databases.elementAt(1)).getChildren()[0]));
		edt(() -> ((AbstractButton) get(findAll(window, COM.telvarel.ui.tabbed.TabbedToolBar.class).stream()
			.filter(Component::isShowing).findFirst().get(), "homeButton")).doClick());
		// Home moves the tree's focus back to its root.
		edt(() -> assertSame(q().treeControl1.getModel().getRoot(), q().treeControl1.getSubfocus()));

		// Queued because About is modal; it must show the product name and the version message.
		later(() -> window.menuAbout.doClick());
		Dialog about = waitDialog();
		assertTrue(texts(about), texts(about).contains(SysVisualConfig.getSysVisualProductName())
			&& texts(about).contains(p_.getTextMessage("CV_Vers", SysVisualConfig.getProductVersion())));
		press(about, p_.getTextMessage("CV_Ok"));
		waitUntil(() -> !about.isShowing());
	}

	@Test
	public void everyEditorsHelpKeyFindsItsOwnPageAndTheStartPageLinksThePages() throws Exception
	{
		// The pages folder; the help location is two levels up, the help root above doc.
		File pages = new File(SysVisualConfig.class.getResource("help/doc/onlinehelp").toURI());
		SysVisualConfig.setProperty(SysVisualConfig.HELP_LOCATION_KEY, pages.getParentFile().getParent());
		// Output printed through p_.out is captured, and the property set below is left on only
		// for the loop; both are restored in the finally block.
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		p_.out = new PrintStream(trace, true);
		System.setProperty("SysVisual.showHelpContext", "true");
		try
		{
			call(() -> {
				// every tabbed editor, made as the tree makes it, with each tab's key
				for (String name : new File(TabbedEditPanel.class.getResource("").toURI()).list())
				{
					Class type = Class.forName(TabbedEditPanel.class.getPackage().getName() + "." + name.replace(".class", ""));
					if (!TabbedEditPanel.class.isAssignableFrom(type))
						continue;
					// no domain is set here, so the last tab made is not told it is hidden
					TabbedOkCancelPanel.setPreviousVisible(null);
					JTabbedPane tabs = ((TabbedEditPanel) q().show(type)).getTabbedPane();
					for (int n = 0; n < tabs.getTabCount(); n++)
						((EditPanel) tabs.getComponentAt(n)).getHelpContextValue();
				}
				// the System node's four tabs through its Help
				SystemEditPanel system = (SystemEditPanel) q().show(SystemEditPanel.class);
				// The System editor's four tabs are each selected and its help called.
				for (int n = 0; n < 4; n++)
				{
					((JTabbedPane) get(system, "tabs")).setSelectedIndex(n);
					system.help();
				}
				return null;
			});
		}
		finally
		{
			// Restored even when the loop fails, so later tests print as usual.
			p_.out = System.out;
			System.clearProperty("SysVisual.showHelpContext");
		}
		String shown = trace.toString();
		// No key-not-found message in either form may appear in the trace.
		assertFalse(shown, shown.contains(p_.getTextMessage("CV_HelpContKeyNotFounNe", "")) || shown.contains(p_.getTextMessage("CV_HelpContKeyNotFounNe1")));
		// the pages the keys name: each one there, and each one linked from the start page
		String value = p_.getTextMessage("CV_HelpContValu0", "");
		Set<String> found = new TreeSet<String>();
		// \R splits on any line break; add is false for a page already seen, so each page is
		// checked once.
		for (String line : shown.split("\\R"))
			if (line.startsWith(value) && found.add(line.substring(value.length())))
				assertTrue(line, new File(pages, line.substring(value.length())).isFile());
		Set<String> linked = new TreeSet<String>();
		// Every href on the start page; equal sets mean each key's page is linked and each link is
		// a key's page.
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(new File(pages, "olhfrm.htm").toPath())));
		while (link.find())
			linked.add(link.group(1));
		assertEquals(linked, found);
	}

//////////////
// HELPERS  //
//////////////

	q q()
	{
		// The window's database panel; every test reaches the tree through it.
		return window.visualDatabasePanel1;
	}

	List<String> tableNames() throws Exception
	{
		// Null selects the first database in tableNames.
		return tableNames(null);
	}

	/** The tables the tree shows for the database, the first one when null. */
	List<String> tableNames(Database database) throws Exception
	{
		return call(() -> {
			// Runs on the event thread so the tree does not change while it is read.
			Database shop = database != null ? database : (Database) q().databases.elementAt(0);
			List<String> names = new ArrayList<String>();
			// fill is called on the tables group's node before its children are read.
			q().fill(q().locationOf(shop.getTablesGroup()), 1);
			for (GraphLocation table : q().locationOf(shop.getTablesGroup()).getChildren())
				names.add(q().domainAt(table).getName());
			return names;
		});
	}

	/** Runs the query in the SQL window of the first database and gives the grid's first value. */
	Object firstValue(String query) throws Exception
	{
		// Focusing the first database shows its SQL window.
		edt(() -> q().treeControl1.setSubfocus(q().locationOf((Database) q().databases.elementAt(0))));
		DatabaseEditPanel sqlWindow = find(window, DatabaseEditPanel.class);
		com.borland.jbcl.control.GridControl grid = (com.borland.jbcl.control.GridControl) get(get(sqlWindow, "dataPanel"), "gridData");
		edt(() -> {
			((JTextComponent) get(sqlWindow, "sqlArea")).setText(query);
			// An empty model first, so the wait sees rows from this query and not an earlier one.
			grid.setModel(new com.borland.jbcl.model.BasicMatrixContainer());
			((AbstractButton) get(sqlWindow, "executeButton")).doClick();
		});
		// The query's rows reach the grid after the click returns.
		waitUntil(() -> grid.getModel().getRowCount() > 0);
		return call(() -> grid.getModel().get(0, 0));
	}

	/** The names the File menu offers between its two separators. */
	static List<String> recentNames(u w) throws Exception
	{
		// Each separator flips between; names are taken after the first and before the second, and
		// a third separator would start taking again.
		return call(() -> {
			List<String> names = new ArrayList<String>();
			boolean between = false;
			for (Component item : w.menuFile.getMenuComponents())
				if (item instanceof JPopupMenu.Separator)
					between = !between;
				else if (between)
					names.add(((JMenuItem) item).getText());
			return names;
		});
	}

	static JMenuItem popupItem(String text)
	{
		// The first item with that exact text in any showing popup of any window.
		for (Window w : Window.getWindows())
			for (JPopupMenu popup : findAll(w, JPopupMenu.class))
				if (popup.isShowing())
					for (Component item : popup.getComponents())
						if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
							return (JMenuItem) item;
		throw new AssertionError("no popup item " + text);
	}

	static Object get(Object owner, String name)
	{
		// getDeclaredField sees only one class's fields, so superclasses are tried in turn; a name
		// found nowhere fails the test.
		for (Class type = owner.getClass(); type != null; type = type.getSuperclass())
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				continue;
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		throw new AssertionError("no field " + name);
	}

	/** Types the text as a user does: the field gets it and its key listeners a key press. */
	static void type(JTextComponent field, String text) throws Exception
	{
		// setText fires no key events; each key listener gets a VK_END press directly, as after
		// typing.
		edt(() -> {
			field.setText(text);
			KeyEvent key = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED);
			for (java.awt.event.KeyListener listener : field.getKeyListeners())
				listener.keyPressed(key);
		});
	}

	static <T> T find(Container container, Class<T> type)
	{
		// The first match in depth-first order, a parent before its children; null when none.
		List<T> all = findAll(container, type);
		return all.isEmpty() ? null : all.get(0);
	}

	static <T> List<T> findAll(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// A matching container's own children are searched too.
		for (Component child : container.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(findAll((Container) child, type));
		}
		return found;
	}

	static void press(Container container, String text) throws Exception
	{
		// The first showing button with exactly that text; its click is queued since it may close
		// a modal dialog or open one.
		for (AbstractButton button : findAll(container, AbstractButton.class))
			if (text.equals(button.getText()) && button.isShowing())
			{
				later(() -> button.doClick());
				return;
			}
		throw new AssertionError("no button " + text + " in " + texts(container));
	}

	static String texts(Container container)
	{
		// Null gives an empty text, as used with showingDialog when no dialog is up.
		if (container == null)
			return "";
		StringBuilder shown = new StringBuilder();
		for (JLabel label : findAll(container, JLabel.class))
			shown.append(label.getText()).append('\n');
		return shown.toString();
	}

	/** A modal or other dialog that opened since the window did, and is showing. */
	Dialog showingDialog()
	{
		// Windows from before the test and dialogs waitDialog already gave are skipped, so a
		// dialog still closing is not picked again and a dialog on top of another is found.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && !before.contains(w) && !shown.contains(w))
				return (Dialog) w;
		return null;
	}

	/**
	 * JUnit makes a new instance for each test, so this set starts empty every test.
	 */
	Set<Window> shown = new HashSet<Window>();

	Dialog waitDialog() throws Exception
	{
		// Asked again for the same dialog; the 200 ms pause comes before the test looks into it.
		waitUntil(() -> showingDialog() != null);
		Dialog dialog = showingDialog();
		shown.add(dialog);
		Thread.sleep(200);
		return dialog;
	}

	static void waitUntil(Callable<Boolean> condition) throws Exception
	{
		// 300 tries 50 ms apart: about 15 seconds, plus the time the condition takes.
		for (int n = 0; n < 300; n++)
		{
			if (call(condition))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("waited in vain");
	}

	static void edt(Runnable action) throws Exception
	{
		// Waits for the action; a modal dialog opened by it would keep this from returning.
		SwingUtilities.invokeAndWait(action);
	}

	static void later(Runnable action)
	{
		SwingUtilities.invokeLater(action);
	}

	static <T> T call(Callable<T> action) throws Exception
	{
		// One-element arrays carry the result and the failure out of the lambda; a checked
		// exception is thrown again on the test thread, while an error such as a failed assertion
		// reaches invokeAndWait, which reports it wrapped in InvocationTargetException.
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result[0] = action.call();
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
}
