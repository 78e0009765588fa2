/*
 * The test starts this class's main in a new java process, with the same class path and a system
 * home in a temporary folder. It then reads what main printed to standard output and the
 * preferences file left in that folder. main creates two databases, opens the program on them,
 * opens a second window and exits it, and prints both windows' state and the open-window count. It
 * then types into a connection field and exits the first window, pressing OK on any Save Changes
 * dialog. A zero exit value shows that the program ended itself before main reached
 * System.exit(3).
 */
package c8e.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.ConnectionPanel;

import c8e.ch.SaveChangesDialog;
import c8e.e.p_;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > New > Window and Exit, in a JVM of its own since Exit in the last window ends it: the
 * second window has the same databases, Exit there leaves the first open, and Exit in the last
 * one with an unsaved edit asks through the Save Changes dialog, saves and ends the program.
 */
public class NewWindowExitTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns a showing frame of type u other than first, or null when there is none.
	 */
	static u other(u first)
	{
		for (Frame frame : Frame.getFrames())
			if (frame instanceof u && frame != first && frame.isShowing())
				return (u) frame;
		return null;
	}

	/** In the child JVM; prints what it saw, then exits through the last window's Exit. */
	public static void main(String[] args) throws Exception
	{
		Class.forName(SysVisualConfig.getDriverClass());
		for (String name : new String[] { "shop", "stock" })
		{
			Connection connection = DriverManager.getConnection(SysVisualConfig.JDBC_PREFIX + name + ";create=true");
			connection.close();
		}
		SysVisualConfig.savePreferences(false);
		SwingUtilities.invokeAndWait(() -> i_.main(new String[] { "shop", "stock" }));
		// Frame 0 is taken as the first window, since no other frame exists yet in this process.
		u first = (u) Frame.getFrames()[0];
		SwingUtilities.invokeAndWait(() -> first.menuNewWindow.doClick());
		u second = WindowMenusTest.call(() -> other(first));
		// Prints the second window's database names and the open-window count, expected as "shop
		// stock 2|".
		System.out.print(String.join(" ", second.visualDatabasePanel1.getDatabaseNames()) + " " + u.openWindows + "|");
		SwingUtilities.invokeAndWait(() -> second.menuExit.doClick());
		// Expected: the first window still showing, the second no longer displayable, and one
		// window counted.
		System.out.print(first.isShowing() + " " + second.isDisplayable() + " " + u.openWindows + "|");
		System.out.flush();

		SwingUtilities.invokeAndWait(() -> first.visualDatabasePanel1.home());
		ConnectionPanel connection = WindowMenusTest.find(first, ConnectionPanel.class);
		WindowMenusTest.type((JTextComponent) WindowMenusTest.get(connection, "attributesField"), ";x=1");
		// invokeLater, not invokeAndWait, since Exit opens a modal Save Changes dialog that this
		// thread must answer.
		SwingUtilities.invokeLater(() -> first.menuExit.doClick());
		// 200 rounds of 50 ms give the program about ten seconds to end; if it has not ended, exit
		// code 3 fails the parent's exit-value check.
		for (int n = 0; n < 200; n++)
		{
			for (Window window : Window.getWindows())
				if (window instanceof SaveChangesDialog && window.isShowing())
					WindowMenusTest.press((SaveChangesDialog) window, p_.getTextMessage("CV_Ok"));
			Thread.sleep(50);
		}
		System.exit(3);
	}

	@Test
	public void secondWindowHasTheSameDatabasesAndExitEndsTheProgramOnlyInTheLast() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String classPath = "";
		// Entries are made absolute because the child runs with the temporary folder as its
		// working directory.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			classPath += new File(entry).getAbsolutePath() + File.pathSeparator;
		String engine = SysVisualConfig.JDBC_PREFIX.split(":")[1];
		Process process = new ProcessBuilder(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp", classPath,
			"-D" + engine + ".system.home=" + folder.getRoot().getAbsolutePath(), NewWindowExitTest.class.getName())
			.directory(folder.getRoot()).redirectError(new File(folder.getRoot(), "err.txt")).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		String output = new String(process.getInputStream().readAllBytes());
		String errors = new String(Files.readAllBytes(new File(folder.getRoot(), "err.txt").toPath()));
		assertEquals(errors, 0, process.exitValue());
		assertEquals("shop stock 2|true false 1|", output);
		String saved = new String(Files.readAllBytes(new File(folder.getRoot(), SysVisualConfig.getPropertiesFile()).toPath()));
		// The file is read relative to the child's working directory; ";x=1" appears with its '='
		// escaped, as properties files store it.
		assertTrue(saved, saved.contains("SysVisual.attributes=;x\\=1"));
	}
}
