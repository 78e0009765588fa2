/*
 * Stores a jar built by JarFileEditorTest in a new database, puts it on the database class path,
 * and calls DBClassLoad.main twice. The first call passes the URL, a class name and two arguments.
 * The second passes the URL alone while System.err is captured. The class in the jar reports its
 * run through the system property jartest.ran; the expected value joins the text given to buildJar
 * with the arguments.
 */
package COM.telvarel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.JarFileEditorTest;

import c8e.ce.SysVisualConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DBClassLoad as run from the command line: the main of a class from a jar stored in the database
 * runs with the arguments given; with fewer than two arguments only the usage is printed.
 */
public class DBClassLoadTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void runsTheMainOfAClassStoredInTheDatabaseElsePrintsUsage() throws Throwable
	{
		// The engine's system home is pointed at the temporary folder, so loaddb is created there.
		System.setProperty(c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		String url = SysVisualConfig.JDBC_PREFIX + "loaddb";
		Class.forName(SysVisualConfig.getDriverClass());
		Connection connection = DriverManager.getConnection(url + ";create=true");
		connection.createStatement().execute("CALL (CLASS COM.telvarel.tools.dbclasses).addJar('APP', 'HELLO', '"
			+ JarFileEditorTest.buildJar(folder.getRoot(), "three").getPath() + "')");
		// The stored jar APP.HELLO is set as the database class path, under a property name
		// prefixed with the engine name.
		connection.createStatement().execute("CALL (CLASS COM.telvarel.database.PropertyInfo).setDatabaseProperty("
			+ "'" + SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".database.classpath', 'APP.HELLO')");
		connection.close();

		// Only the URL is passed to main, since the connection above is already closed.
		DBClassLoad.main(new String[] { url, "jartest.Hello", "a", "b" });
		assertEquals("threea b", System.getProperty("jartest.ran"));

		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is swapped only around the call and restored in finally, so later output is
		// not lost.
		System.setErr(new PrintStream(printed, true));
		try
		{
			DBClassLoad.main(new String[] { url });
		}
		finally
		{
			System.setErr(err);
		}
		assertTrue(printed.toString(), printed.toString().startsWith("java COM.telvarel.util.DBClassLoad jdbc_url "));
	}
}
