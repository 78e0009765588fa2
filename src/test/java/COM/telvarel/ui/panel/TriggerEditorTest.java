/*
 * Drives the trigger editors from the test thread and checks each change by whether the trigger
 * fires. open() makes table T1 with one row and a LOG table for the trigger actions; firings()
 * runs a statement, returns how many LOG rows it added and empties LOG, so every call counts only
 * its own firings. newTrigger() opens a new trigger editor with its name and action, and
 * showSavedTrigger() creates TR2 by SQL and reloads the panel to show it in its editor.
 * Confirmation and error dialogs are answered by DialogAnswer objects made around the click that
 * raises them.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedTriggersPanel;

import c8e.cc.b;
import c8e.e.p_;

import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The trigger editors of the main panel: a new trigger made in the editor fires, the group's
 * Disable/Enable selected stop and restart it, Cancel re-reads a changed trigger, Delete drops it.
 */
public class TriggerEditorTest extends PanelTestBase
{
	@Before
	public void open() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		openDatabase("trigdb", "CREATE TABLE T1 (A INT, B INT)", "CREATE TABLE LOG (N INT)",
			"INSERT INTO T1 VALUES (1, 1)");
	}

	/** Runs the update and gives the rows the trigger has logged since the last call. */
	int firings(String update) throws Exception
	{
		Connection connection = database.getDomainConnection().getConnection();
		Statement statement = connection.createStatement();
		statement.executeUpdate(update);
		ResultSet rows = statement.executeQuery("SELECT COUNT(*) FROM LOG");
		rows.next();
		int count = rows.getInt(1);
		// Emptied after counting so the next call starts from zero; e.g. an update of T1's single
		// row by a row trigger gives 1.
		statement.executeUpdate("DELETE FROM LOG");
		statement.close();
		return count;
	}

	TabbedTriggerPanel newTrigger(String name, String action)
	{
		visualDatabasePanel.newTrigger();
		TabbedTriggerPanel editor = find(visualDatabasePanel, TabbedTriggerPanel.class);
		TriggerEditPanel triggerEditPanel = (TriggerEditPanel) editor.getTabbedPane().getComponentAt(0);
		triggerEditPanel.domainNamePanel.setName(name);
		triggerEditPanel.domainNamePanel.ok();
		triggerEditPanel.actionTextArea.setText(action);
		return editor;
	}

	@Test
	public void newTriggerFiresAndDisableStopsIt() throws Exception
	{
		TabbedTriggerPanel editor = newTrigger("TR1", "INSERT INTO LOG VALUES (N1.B)");
		TriggerEditPanel triggerEditPanel = (TriggerEditPanel) editor.getTabbedPane().getComponentAt(0);
		triggerEditPanel.eventCombo.setSelectedItem("UPDATE");
		triggerEditPanel.firingTimeCombo.setSelectedItem("AFTER");
		triggerEditPanel.tableCombo.setSelectedDomain(database.getTable("T1"));
		editor.getTabbedPane().setSelectedIndex(1);
		TriggerOptionsEditPanel options = (TriggerOptionsEditPanel) editor.getTabbedPane().getComponentAt(1);
		// Row 1 of the columns list is B, which gives the "UPDATE OF B" clause.
		options.columnsTable.getSelectionModel().setSelectionInterval(1, 1);
		options.referencingCombo.setSelectedItem("NEW");
		options.refTypeCombo.setSelectedItem("ROW");
		// N1 is the alias the action uses in N1.B.
		options.refAsField.setText("N1");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();

		b trigger = editor.getTrigger();
		assertTrue(trigger.isSaved());
		assertTrue(trigger.getCreateString(), trigger.getCreateString().contains("UPDATE OF B"));
		assertEquals(1, firings("UPDATE T1 SET B = 5"));
		// Updating only A does not fire a trigger limited to B.
		assertEquals(0, firings("UPDATE T1 SET A = 5"));

		visualDatabasePanel.editItem(database.getTriggersGroup());
		TabbedTriggersPanel group = find(visualDatabasePanel, TabbedTriggersPanel.class);
		// Select all before each action, since disable and enable act on the selected triggers.
		group.selectAll();
		group.disableTriggers();
		assertEquals(0, firings("UPDATE T1 SET B = 6"));
		group.selectAll();
		group.enableTriggers();
		assertEquals(1, firings("UPDATE T1 SET B = 7"));
	}

	/**
	 * Creates the saved trigger TR2 and shows it in its editor.
	 */
	TabbedTriggerPanel showSavedTrigger() throws Exception
	{
		database.executeQuery_noCatch("CREATE TRIGGER TR2 AFTER INSERT ON T1 FOR EACH ROW INSERT INTO LOG VALUES (1)");
		// TR2 was made outside the panel, so the database is re-read and given to the panel again
		// before the tree can show it.
		database.initialize();
		visualDatabasePanel.setDatabases(new Vector(java.util.Collections.singleton(database)));
		visualDatabasePanel.editItem(database);
		visualDatabasePanel.editItem(database.getTriggersGroup());
		// TR2 is the only trigger, so it is the first element.
		visualDatabasePanel.editItem((b) database.getTriggers().firstElement());
		return find(visualDatabasePanel, TabbedTriggerPanel.class);
	}

	@Test
	public void cancelRereadsAChangedTriggerAndDeleteDropsIt() throws Exception
	{
		TabbedTriggerPanel editor = showSavedTrigger();
		editor.getTabbedPane().setSelectedIndex(1);
		TriggerOptionsEditPanel options = (TriggerOptionsEditPanel) editor.getTabbedPane().getComponentAt(1);
		// The pressed handler is called by hand before the box changes, as a mouse click would run
		// it.
		options.enabledCheckBox_mousePressed(new MouseEvent(options.enabledCheckBox, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		options.enabledCheckBox.setSelected(false);
		editor.getTabbedPane().setSelectedIndex(0);
		assertFalse(editor.getTrigger().isEnabled());
		assertTrue(editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.isEnabled());
		editor.tabbedOkCancelPanel.okCancelPanel.cancelButton.doClick();
		assertTrue(editor.getTrigger().isEnabled());
		assertTrue(options.enabledCheckBox.isSelected());
		// One firing shows the trigger is still enabled in the engine after Cancel.
		assertEquals(1, firings("INSERT INTO T1 VALUES (2, 2)"));

		// Answers the delete confirmation with Yes.
		DialogAnswer answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteTrigger();
		answer.finish();
		assertEquals(0, database.getDomainConnection().getTriggers().size());
		assertEquals(0, firings("INSERT INTO T1 VALUES (3, 3)"));
	}

	@Test
	public void triggerWithoutActionIsRefused() throws Exception
	{
		TabbedTriggerPanel editor = newTrigger("TR3", " ");
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleasEnterTh")));
		// The refused trigger is still unsaved and none exists in the database.
		assertTrue(editor.getTrigger().isNew());
		assertEquals(0, database.getDomainConnection().getTriggers().size());
	}

	@Test
	public void enabledBoxToggledFromTheKeyboardIsSaved() throws Exception
	{
		TabbedTriggerPanel editor = showSavedTrigger();
		editor.getTabbedPane().setSelectedIndex(1);
		TriggerOptionsEditPanel options = (TriggerOptionsEditPanel) editor.getTabbedPane().getComponentAt(1);
		options.enabledCheckBox.doClick();	// as Space does: no mouse event
		assertTrue(editor.hasEdits());
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		// No firing shows the toggled state was saved and the trigger disabled.
		assertEquals(0, firings("INSERT INTO T1 VALUES (2, 2)"));
	}
}
