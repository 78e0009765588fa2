package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;

import c8e.cc.Database;
import c8e.cc.StoredStatement;
import c8e.ce.SysVisualConfig;
import c8e.ce.m;
import c8e.ce.q;
import c8e.e.p_;

import com.borland.jbcl.model.MatrixModel;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stored statement editor of the main panel: a new statement with a parameter is created,
 * run with a value, recompiled and deleted; one without a name or text is refused; the system
 * statements are listed only while the View menu shows them.
 */
public class StoredStatementEditorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File settings = new File(SysVisualConfig.getPropertiesFile());
	byte[] savedSettings;
	Database database;
	q visualDatabasePanel;

	@Before
	public void open() throws Exception
	{
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		System.setProperty(c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		SysVisualConfig.saveDDLCaseInsensitivity(false);
		m source = new m();
		database = new Database("stmtdb;create=true", source);
		database.connect();
		database.setName("stmtdb");
		database.executeQuery_noCatch("CREATE TABLE T1 (A INT)");
		database.executeQuery_noCatch("INSERT INTO T1 VALUES (1), (2), (3)");
		visualDatabasePanel = new q(source);
		Vector databases = new Vector();
		databases.addElement(database);
		visualDatabasePanel.setDatabases(databases);
		visualDatabasePanel.editItem(database);
	}

	@After
	public void close() throws Exception
	{
		if (database != null)
			database.close();
		if (savedSettings == null)
			settings.delete();
		else
			Files.write(settings.toPath(), savedSettings);
	}

	/** Names of the statements the database lists, as schema.name. */
	TreeSet<String> listed()
	{
		database.initialize();
		TreeSet<String> names = new TreeSet<String>();
		for (Enumeration e = database.getStoredStatements().elements(); e.hasMoreElements();)
		{
			StoredStatement statement = (StoredStatement) e.nextElement();
			names.add(statement.getSchemaName() + "." + statement.getName());
		}
		return names;
	}

	@Test
	public void newStatementRunsWithItsParameterRecompilesAndIsDeleted() throws Exception
	{
		visualDatabasePanel.newStoredStatement();
		TabbedStoredStatementPanel editor = (TabbedStoredStatementPanel) ViewEditorTest.find(visualDatabasePanel,
			TabbedStoredStatementPanel.class);
		StoredStatementEditPanel panel = (StoredStatementEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.domainNamePanel.setName("GETA");
		panel.domainNamePanel.ok();
		panel.executePanel.queryArea.setText("SELECT A FROM T1 WHERE A > ?");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		assertTrue(editor.getStoredStatement().isSaved());
		assertTrue(listed().contains("APP.GETA"));

		assertTrue(panel.executePanel.parameterField.isVisible());
		panel.executePanel.parameterField.setText("1");
		panel.executePanel.executeButton.doClick();
		MatrixModel rows = panel.executePanel.dataPanel.gridData.getModel();
		for (int wait = 0; wait < 100 && rows.getRowCount() < 2; wait++)
		{
			Thread.sleep(50);
			rows = panel.executePanel.dataPanel.gridData.getModel();
		}
		assertEquals(2, rows.getRowCount());

		DialogAnswer answer = new DialogAnswer(null);
		editor.recompileStatement();
		assertEquals("", answer.finish());
		assertEquals(p_.getTextMessage("CV_StatReco"),
			((javax.swing.JLabel) ViewEditorTest.find(editor.getStatusBar(), javax.swing.JLabel.class)).getText());

		answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteStoredStatement();
		answer.finish();
		assertTrue(listed().isEmpty());
	}

	@Test
	public void statementWithoutNameOrTextIsRefused() throws Exception
	{
		visualDatabasePanel.newStoredStatement();
		TabbedStoredStatementPanel editor = (TabbedStoredStatementPanel) ViewEditorTest.find(visualDatabasePanel,
			TabbedStoredStatementPanel.class);
		StoredStatementEditPanel panel = (StoredStatementEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.domainNamePanel.setName(" ");
		panel.domainNamePanel.ok();
		panel.executePanel.queryArea.setText("VALUES 1");
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		panel.domainNamePanel.setName("S1");
		panel.domainNamePanel.ok();
		panel.executePanel.queryArea.setText(" ");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteANameForTheS")));
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_PleaEnteTheQuerTextF")));
		assertTrue(editor.getStoredStatement().isAdded());
		assertTrue(listed().isEmpty());
	}

	@Test
	public void systemStatementsAreListedOnlyWhenShown() throws Exception
	{
		database.executeQuery_noCatch("CREATE STATEMENT MINE AS VALUES 1");
		visualDatabasePanel.setShowSystemStoredStatements(true);
		TreeSet<String> all = listed();
		assertTrue(all.toString(), all.contains("APP.MINE"));
		assertTrue(all.toString(), all.size() > 1);
		visualDatabasePanel.setShowSystemStoredStatements(false);
		assertEquals("[APP.MINE]", listed().toString());
	}
}
