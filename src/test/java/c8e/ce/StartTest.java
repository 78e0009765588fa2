package c8e.ce;

import static org.junit.Assert.assertEquals;

import com.borland.jbcl.model.GraphLocation;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program started through i_.main on a database named on its command line. It runs in its
 * own JVM in a temporary directory (the engine's system home), as the program is started.
 */
public class StartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** In the child JVM: makes database "shop", starts the program on it, prints the tree's tables. */
	public static void main(String[] args) throws Exception {
		Class.forName(SysVisualConfig.getDriverClass());
		Connection connection = DriverManager.getConnection(SysVisualConfig.JDBC_PREFIX + "shop;create=true");
		connection.createStatement().execute("CREATE TABLE ITEMS (ID INT PRIMARY KEY)");
		connection.createStatement().execute("CREATE TABLE ORDERS (ID INT)");
		connection.close();
		SwingUtilities.invokeAndWait(() -> i_.main(new String[] { "shop" }));
		SwingUtilities.invokeAndWait(() -> {
			q panel = ((u) Frame.getFrames()[0]).visualDatabasePanel1;
			c8e.cc.Database db = (c8e.cc.Database) panel.databases.elementAt(0);
			TreeSet names = new TreeSet();
			for (GraphLocation table : panel.locationOf(db.getTablesGroup()).getChildren())
				names.add(panel.domainAt(table).getName());
			System.out.print(db.getName() + " " + names);
		});
		System.exit(0);
	}

	@Test
	public void treeShowsTheTablesOfTheDatabaseNamedAtStart() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String classPath = "";
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			classPath += new File(entry).getAbsolutePath() + File.pathSeparator;
		String engine = SysVisualConfig.JDBC_PREFIX.split(":")[1];
		Process process = new ProcessBuilder(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp", classPath,
			"-D" + engine + ".system.home=" + folder.getRoot().getAbsolutePath(), StartTest.class.getName())
			.directory(folder.getRoot()).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(new String(process.getErrorStream().readAllBytes()), 0, process.waitFor());
		assertEquals("shop [ITEMS, ORDERS]", output);
	}
}
