package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedViewPanel;

import c8e.cc.Column;
import c8e.cc.Database;
import c8e.cc.View;
import c8e.ce.SysVisualConfig;
import c8e.ce.m;
import c8e.ce.q;
import c8e.e.p_;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The view editor of the main panel: a new view is filled in and saved with OK; the database
 * then has the view and the SQL tab shows the statement that created it.
 */
public class ViewEditorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File settings = new File(SysVisualConfig.getPropertiesFile());
	byte[] savedSettings;

	@Before
	public void keepSettings() throws Exception
	{
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
	}

	@After
	public void restoreSettings() throws Exception
	{
		if (savedSettings == null)
			settings.delete();
		else
			Files.write(settings.toPath(), savedSettings);
	}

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

	@Test
	public void okCreatesTheViewAndTheSqlTabShowsItsStatement() throws Exception
	{
		System.setProperty(c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		SysVisualConfig.saveDDLCaseInsensitivity(false);
		m source = new m();
		Database database = new Database("viewdb;create=true", source);
		database.connect();
		database.setName("viewdb");
		database.executeQuery_noCatch("CREATE TABLE T1 (A INT)");
		q visualDatabasePanel = new q(source);
		Vector databases = new Vector();
		databases.addElement(database);
		visualDatabasePanel.setDatabases(databases);
		visualDatabasePanel.editItem(database);
		visualDatabasePanel.newView();

		TabbedViewPanel editor = (TabbedViewPanel) find(visualDatabasePanel, TabbedViewPanel.class);
		ViewEditPanel viewEditPanel = (ViewEditPanel) editor.getTabbedPane().getComponentAt(0);
		viewEditPanel.domainNamePanel.setName("V1");
		viewEditPanel.domainNamePanel.ok();
		viewEditPanel.executePanel.queryArea.setText("SELECT A FROM T1");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();

		PreparedStatement statement = database.getDomainConnection().getConnection().prepareStatement(
			"SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLENAME = ? AND TABLETYPE = 'V'");
		statement.setString(1, "V1");
		ResultSet rows = statement.executeQuery();
		rows.next();
		assertEquals(1, rows.getInt(1));
		rows.close();
		statement.close();

		editor.getTabbedPane().setSelectedIndex(1);
		StatementsEditPanel sqlTab = (StatementsEditPanel) editor.getTabbedPane().getSelectedComponent();
		String shown = sqlTab.statementsArea.getText();
		assertTrue(shown, shown.startsWith("CREATE VIEW "));
		assertTrue(shown, shown.contains("V1"));
		assertTrue(shown, shown.contains("SELECT A FROM T1"));
		database.close();
	}

	@Test
	public void executeRunsTheQueryInPlaceColumnsAreReadAndDeleteDropsIt() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		System.setProperty(c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		SysVisualConfig.saveDDLCaseInsensitivity(false);
		m source = new m();
		Database database = new Database("viewdb2;create=true", source);
		database.connect();
		database.setName("viewdb2");
		database.executeQuery_noCatch("CREATE TABLE T1 (A INT, B VARCHAR(5))");
		database.executeQuery_noCatch("INSERT INTO T1 VALUES (7, 'x')");
		q visualDatabasePanel = new q(source);
		Vector databases = new Vector();
		databases.addElement(database);
		visualDatabasePanel.setDatabases(databases);
		visualDatabasePanel.editItem(database);
		visualDatabasePanel.newView();
		TabbedViewPanel editor = (TabbedViewPanel) find(visualDatabasePanel, TabbedViewPanel.class);
		ViewEditPanel viewEditPanel = (ViewEditPanel) editor.getTabbedPane().getComponentAt(0);

		viewEditPanel.domainNamePanel.setName("V2");
		viewEditPanel.domainNamePanel.ok();
		viewEditPanel.executePanel.queryArea.setText("SELECT");
		viewEditPanel.executePanel.queryArea.setText(" ");
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteTheQuerTextF_698")));
		assertTrue(editor.getView().isAdded());

		viewEditPanel.executePanel.queryArea.setText("SELECT B, A FROM T1");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		View view = editor.getView();
		assertTrue(view.isSaved());
		Vector columns = view.getColumns();
		assertEquals(2, columns.size());
		assertEquals("B", ((Column) columns.elementAt(0)).getName());

		viewEditPanel.executePanel.executeButton.doClick();
		com.borland.jbcl.model.MatrixModel rows = null;
		for (int wait = 0; wait < 100 && (rows == null || rows.getRowCount() == 0); wait++)
		{
			Thread.sleep(50);
			rows = viewEditPanel.executePanel.dataPanel.gridData.getModel();
		}
		assertEquals(1, rows.getRowCount());
		assertEquals("x", String.valueOf(rows.get(0, 0)));

		answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteView();
		answer.finish();
		assertEquals(0, database.getDomainConnection().getColumnHolders()[1].size());
		database.close();
	}
}
