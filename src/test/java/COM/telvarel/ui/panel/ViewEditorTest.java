/*
 * Drives the view editor of the main panel through its Swing components and checks the results in
 * the database and in the model. newView opens a new-view editor and confirms its name, and both
 * tests build on that editor. The first test reads the system catalog to confirm the view exists
 * and reads the SQL tab's text. The second test refuses a blank query, defines the view's columns
 * by saving a query, runs Execute into the data grid, and then deletes the view after a Yes
 * answer.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedViewPanel;

import c8e.cc.Column;
import c8e.cc.View;
import c8e.e.p_;

import java.awt.GraphicsEnvironment;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Test;

/**
 * The view editor of the main panel: a new view is filled in and saved with OK; the database
 * then has the view and the SQL tab shows the statement that created it.
 */
public class ViewEditorTest extends PanelTestBase
{
	/** The editor of a new view, named. */
	TabbedViewPanel newView(String name)
	{
		visualDatabasePanel.newView();
		TabbedViewPanel editor = find(visualDatabasePanel, TabbedViewPanel.class);
		// Tab 0 holds the name panel and the query area; the name is confirmed here, so callers
		// only set the query.
		ViewEditPanel viewEditPanel = (ViewEditPanel) editor.getTabbedPane().getComponentAt(0);
		viewEditPanel.domainNamePanel.setName(name);
		viewEditPanel.domainNamePanel.ok();
		return editor;
	}

	@Test
	public void okCreatesTheViewAndTheSqlTabShowsItsStatement() throws Exception
	{
		openDatabase("viewdb", "CREATE TABLE T1 (A INT)");
		TabbedViewPanel editor = newView("V1");
		ViewEditPanel viewEditPanel = (ViewEditPanel) editor.getTabbedPane().getComponentAt(0);
		viewEditPanel.executePanel.queryArea.setText("SELECT A FROM T1");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();

		// Counting catalog rows of TABLETYPE 'V' named V1 gives 1 only if OK really created the
		// view.
		PreparedStatement statement = database.getDomainConnection().getConnection().prepareStatement(
			"SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLENAME = ? AND TABLETYPE = 'V'");
		statement.setString(1, "V1");
		ResultSet rows = statement.executeQuery();
		rows.next();
		assertEquals(1, rows.getInt(1));
		rows.close();
		statement.close();

		// Tab 1 is the SQL tab; it is selected before its text area is read.
		editor.getTabbedPane().setSelectedIndex(1);
		StatementsEditPanel sqlTab = (StatementsEditPanel) editor.getTabbedPane().getSelectedComponent();
		String shown = sqlTab.statementsArea.getText();
		assertTrue(shown, shown.startsWith("CREATE VIEW "));
		assertTrue(shown, shown.contains("V1"));
		assertTrue(shown, shown.contains("SELECT A FROM T1"));
	}

	@Test
	public void executeRunsTheQueryInPlaceColumnsAreReadAndDeleteDropsIt() throws Exception
	{
		// Needs a display, since a dialog is answered and the grid is waited on.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		openDatabase("viewdb2", "CREATE TABLE T1 (A INT, B VARCHAR(5))", "INSERT INTO T1 VALUES (7, 'x')");
		TabbedViewPanel editor = newView("V2");
		ViewEditPanel viewEditPanel = (ViewEditPanel) editor.getTabbedPane().getComponentAt(0);
		// Setting a real text and then a single blank leaves only whitespace for OK to see.
		viewEditPanel.executePanel.queryArea.setText("SELECT");
		viewEditPanel.executePanel.queryArea.setText(" ");
		// Set up before OK is clicked, since OK may open a modal dialog; finish then returns the
		// dialog's text.
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteTheQuerTextF_698")));
		// After the refused OK the view is still in the added state, so nothing was saved.
		assertTrue(editor.getView().isAdded());

		viewEditPanel.executePanel.queryArea.setText("SELECT B, A FROM T1");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		View view = editor.getView();
		assertTrue(view.isSaved());
		// The columns follow the select list in order, so B comes before A.
		Vector columns = view.getColumns();
		assertEquals(2, columns.size());
		assertEquals("B", ((Column) columns.elementAt(0)).getName());

		viewEditPanel.executePanel.executeButton.doClick();
		// Execute fills the grid in the background, so the model is polled every 50 ms for up to
		// 100 rounds (about five seconds) until it has rows.
		com.borland.jbcl.model.MatrixModel rows = null;
		for (int wait = 0; wait < 100 && (rows == null || rows.getRowCount() == 0); wait++)
		{
			Thread.sleep(50);
			rows = viewEditPanel.executePanel.dataPanel.gridData.getModel();
		}
		assertEquals(1, rows.getRowCount());
		// Row 0, column 0 is B of the single inserted row, 'x'.
		assertEquals("x", String.valueOf(rows.get(0, 0)));

		// The delete asks for confirmation; this answer presses the button carrying the CV_Yes
		// text.
		answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteView();
		answer.finish();
		// After the delete, the column-holder list at index 1 must be empty.
		assertEquals(0, database.getDomainConnection().getColumnHolders()[1].size());
	}
}
