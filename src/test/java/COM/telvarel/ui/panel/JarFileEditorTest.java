/*
 * Runs the jar file editor end to end in one test on a fresh database. The editor's two tabs are
 * driven by their fields and buttons, and each result is checked from outside the panel:
 * classPath() reads the database class path, a system property records what the jar's main ran
 * with, and the status bar label gives the message. DialogAnswer threads are started just before
 * the steps that raise dialogs and finished right after them, so no modal dialog blocks a click.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedJarFilePanel;

import c8e.e.p_;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JLabel;
import javax.tools.ToolProvider;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The jar file editor of the main panel: a jar built here is installed, put on the database class
 * path, replaced and removed; its Execute tab starts the jar's application, tests the class loader,
 * creates an instance and shows the static call example.
 */
public class JarFileEditorTest extends PanelTestBase
{
	@Before
	public void open() throws Exception
	{
		// The panels and their dialogs need a display, so on a headless machine the test is
		// skipped rather than failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		openDatabase("jardb");
	}

	/**
	 * A jar holding class jartest.Hello whose main sets system property jartest.ran to the word
	 * followed by its arguments.
	 */
	public static File buildJar(File dir, String word) throws Exception
	{
		// Each jar's sources go under a folder of its own word, so "one" and "two" built in the
		// same folder stay apart; the word is spliced into a Java string literal, so it must hold
		// no quote or backslash.
		File sources = new File(dir, word);
		new File(sources, "jartest").mkdirs();
		File java = new File(sources, "jartest/Hello.java");
		Files.write(java.toPath(), ("package jartest; public class Hello {"
			+ " public static void main(String[] args) { System.setProperty(\"jartest.ran\", \"" + word
			+ "\" + (args == null ? \"\" : String.join(\" \", args))); }"
			+ " public static int twice(int n) { return 2 * n; } }").getBytes());
		// The compiler is given no output folder, so Hello.class is written next to its source,
		// where the next lines read it; a result of 0 means it compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, java.getPath()));
		File jar = new File(dir, word + ".jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry("jartest/Hello.class"));
		out.write(Files.readAllBytes(new File(sources, "jartest/Hello.class").toPath()));
		out.close();
		return jar;
	}

	String classPath() throws Exception
	{
		// Expected to be "APP.HELLO" once the jar is installed and "" once it is removed.
		return (String) database.getDomainConnection().executeForObject_noCatch(c8e.cc.c.GET_CLASSPATH);
	}

	String status(TabbedJarFilePanel editor)
	{
		// find searches depth first, so this is the status bar's first label.
		return find(editor.getStatusBar(), JLabel.class).getText();
	}

	@Test
	public void jarIsInstalledRunReplacedAndRemoved() throws Exception
	{
		visualDatabasePanel.newJarFile();
		TabbedJarFilePanel editor = find(visualDatabasePanel, TabbedJarFilePanel.class);
		JarFileEditPanel panel = (JarFileEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.domainNamePanel.setName("HELLO");
		panel.jTF_pathName.setText(buildJar(folder.getRoot(), "one").getPath());
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		assertTrue(editor.getJarFile().isSaved());
		assertEquals(1, database.getDomainConnection().getJarFiles().size());
		// The jar file named HELLO is installed in schema APP.
		assertEquals("APP.HELLO", classPath());

		editor.getTabbedPane().setSelectedIndex(1);
		JarFileExecutePanel execute = (JarFileExecutePanel) editor.getTabbedPane().getComponentAt(1);
		execute.jTF_class.setText("jartest.Hello");
		execute.jRB_application.doClick();
		execute.executeButton.doClick();
		// An exact match shows main ran with no arguments, since the property is the word followed
		// by the arguments joined by spaces.
		assertEquals("one", System.getProperty("jartest.ran"));
		assertEquals(p_.getTextMessage("CV_ApplStar", "jartest.Hello"), status(editor));

		// Started before the clicks so it is already polling; with no button pattern it closes
		// each dialog and only keeps its texts.
		DialogAnswer answer = new DialogAnswer(null);
		execute.jRB_classLoader.doClick();
		execute.executeButton.doClick();
		execute.jRB_newInstance.doClick();
		execute.executeButton.doClick();
		// Each kept text ends in "\n" per label, and two dialogs would be joined by "|". So this
		// passes only if one dialog was answered, showing this message besides labels without
		// text, whose "null\n" lines are dropped.
		assertEquals(p_.getTextMessage("CV_InstWoulBeCreaByClou", "jartest.Hello") + "\n", answer.finish().replace("null\n", ""));
		execute.jRB_staticMethod.doClick();
		// The SQL area's text is passed as the failure message.
		assertTrue(execute.jTA_sql.getText(), execute.jTA_sql.getText().contains("CALL (CLASS jartest.Hello)."));
		assertFalse(execute.executeButton.isEnabled());

		editor.getTabbedPane().setSelectedIndex(0);
		// A second jar is built under the same name HELLO, so OK replaces the installed one.
		panel.jTF_pathName.setText(buildJar(folder.getRoot(), "two").getPath());
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		editor.getTabbedPane().setSelectedIndex(1);
		execute.jTF_class.setText("jartest.Hello");
		execute.jRB_application.doClick();
		execute.executeButton.doClick();
		// "two" shows that the replaced jar's class ran, not the first one.
		assertEquals("two", System.getProperty("jartest.ran"));

		// The Yes text is quoted into the pattern, so only a button with exactly that text is
		// pressed.
		answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteJarFile();
		// Passes only if the one dialog answered showed nothing but the confirmation question.
		assertEquals("", answer.finish().replace(p_.getTextMessage("CV_AreYouSureYouWantToD") + "\n", ""));
		assertEquals(0, database.getDomainConnection().getJarFiles().size());
		assertEquals("", classPath());
	}
}
