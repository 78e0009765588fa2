package COM.telvarel.ui.panel;

import c8e.cc.Database;
import c8e.ce.SysVisualConfig;
import c8e.ce.m;
import c8e.ce.q;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * What the tests of the main panel share: the settings file kept before each test and put back
 * after it, and a database made in the test's folder and edited in a new panel, closed after it.
 */
public abstract class PanelTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File settings = new File(SysVisualConfig.getPropertiesFile());
	byte[] savedSettings;
	Database database;
	q visualDatabasePanel;

	@Before
	public void keepSettings() throws Exception
	{
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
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

	/** Makes the database in the test's folder, runs the statements in it and edits it in a new panel. */
	void openDatabase(String name, String... statements) throws Exception
	{
		System.setProperty(SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		SysVisualConfig.saveDDLCaseInsensitivity(false);
		m source = new m();
		database = new Database(name + ";create=true", source);
		database.connect();
		database.setName(name);
		for (String statement : statements)
			database.executeQuery_noCatch(statement);
		visualDatabasePanel = new q(source);
		Vector databases = new Vector();
		databases.addElement(database);
		visualDatabasePanel.setDatabases(databases);
		showPanel();
		visualDatabasePanel.editItem(database);
	}

	/** Puts the new panel on the screen before its database is edited; here it is not shown. */
	void showPanel()
	{
	}

	/** The first component of the type in the container, its children searched before its later ones. */
	static <T> T find(Container container, Class<T> type)
	{
		for (Component child : container.getComponents())
		{
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container && find((Container) child, type) != null)
				return find((Container) child, type);
		}
		return null;
	}
}
