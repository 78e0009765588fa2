/*
 * Drives the stored statement editor against a database that open() creates before each test,
 * holding table T1 with the rows 1, 2 and 3. Edits go through newStatement() and fill(), and
 * listed() reads the stored statements back from the database, so the checks do not rely on what
 * the editor shows. DialogAnswer threads are started around recompile, delete and the refused
 * saves to answer their dialogs and collect what they showed.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;

import c8e.cc.StoredStatement;
import c8e.e.p_;

import com.borland.jbcl.model.MatrixModel;

import java.awt.GraphicsEnvironment;
import java.util.Enumeration;
import java.util.TreeSet;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The stored statement editor of the main panel: a new statement with a parameter is created,
 * run with a value, recompiled and deleted; one without a name or text is refused; the system
 * statements are listed only while the View menu shows them.
 */
public class StoredStatementEditorTest extends PanelTestBase
{
	@Before
	public void open() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// With rows 1, 2 and 3, the query with parameter 1 below matches A = 2 and A = 3: two
		// rows.
		openDatabase("stmtdb", "CREATE TABLE T1 (A INT)", "INSERT INTO T1 VALUES (1), (2), (3)");
	}

	/** Names of the statements the database lists, as schema.name. */
	TreeSet<String> listed()
	{
		database.initialize();
		// A TreeSet sorts the names, so toString gives a fixed text such as "[APP.MINE]".
		TreeSet<String> names = new TreeSet<String>();
		for (Enumeration e = database.getStoredStatements().elements(); e.hasMoreElements();)
		{
			StoredStatement statement = (StoredStatement) e.nextElement();
			names.add(statement.getSchemaName() + "." + statement.getName());
		}
		return names;
	}

	TabbedStoredStatementPanel newStatement()
	{
		visualDatabasePanel.newStoredStatement();
		return find(visualDatabasePanel, TabbedStoredStatementPanel.class);
	}

	/** Gives the statement of the editor its name and its text. */
	static StoredStatementEditPanel fill(TabbedStoredStatementPanel editor, String name, String text)
	{
		StoredStatementEditPanel panel = (StoredStatementEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.domainNamePanel.setName(name);
		panel.domainNamePanel.ok();
		panel.executePanel.queryArea.setText(text);
		return panel;
	}

	@Test
	public void newStatementRunsWithItsParameterRecompilesAndIsDeleted() throws Exception
	{
		TabbedStoredStatementPanel editor = newStatement();
		StoredStatementEditPanel panel = fill(editor, "GETA", "SELECT A FROM T1 WHERE A > ?");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		assertTrue(editor.getStoredStatement().isSaved());
		assertTrue(listed().contains("APP.GETA"));

		// The "?" in the query gives the execute panel a parameter field.
		assertTrue(panel.executePanel.parameterField.isVisible());
		panel.executePanel.parameterField.setText("1");
		panel.executePanel.executeButton.doClick();
		MatrixModel rows = panel.executePanel.dataPanel.gridData.getModel();
		// Polls up to 100 times, 50 ms apart (about 5 seconds), reading the grid's model again
		// each time; it stops once two rows are there, and a time-out falls through to the
		// assertion below.
		for (int wait = 0; wait < 100 && rows.getRowCount() < 2; wait++)
		{
			Thread.sleep(50);
			rows = panel.executePanel.dataPanel.gridData.getModel();
		}
		assertEquals(2, rows.getRowCount());

		DialogAnswer answer = new DialogAnswer(null);
		editor.recompileStatement();
		// "" means no answered dialog showed any text.
		assertEquals("", answer.finish());
		assertEquals(p_.getTextMessage("CV_StatReco"),
			find(editor.getStatusBar(), javax.swing.JLabel.class).getText());

		answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteStoredStatement();
		// Its texts are not checked; finish only stops the thread.
		answer.finish();
		assertTrue(listed().isEmpty());
	}

	@Test
	public void statementWithoutNameOrTextIsRefused() throws Exception
	{
		TabbedStoredStatementPanel editor = newStatement();
		// A blank name is tried first, then a blank text with a valid name, each with one OK.
		fill(editor, " ", "VALUES 1");
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		fill(editor, "S1", " ");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		// The two dialogs' texts come back joined by "|", so each message is looked for with
		// contains.
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteANameForTheS")));
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteTheQuerTextF")));
		// Neither refused save is stored: the statement is still only added, and the database
		// lists none.
		assertTrue(editor.getStoredStatement().isAdded());
		assertTrue(listed().isEmpty());
	}

	@Test
	public void systemStatementsAreListedOnlyWhenShown() throws Exception
	{
		// Created by SQL, not by the editor, so it is in the database before the first listing.
		database.executeQuery_noCatch("CREATE STATEMENT MINE AS VALUES 1");
		visualDatabasePanel.setShowSystemStoredStatements(true);
		TreeSet<String> all = listed();
		assertTrue(all.toString(), all.contains("APP.MINE"));
		// More than one name means the listing also held system statements.
		assertTrue(all.toString(), all.size() > 1);
		visualDatabasePanel.setShowSystemStoredStatements(false);
		// Once they are hidden, only the statement made above is listed.
		assertEquals("[APP.MINE]", listed().toString());
	}
}
