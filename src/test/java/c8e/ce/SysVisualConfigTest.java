package c8e.ce;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The recent-names list of the File menu, kept in SysVisual.properties in the working directory.
 * Each step runs in its own JVM started in a temporary directory, as the program is.
 */
public class SysVisualConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** In the child JVM: saves each argument as an opened name, then prints restoreState(). */
	public static void main(String[] names) {
		for (String name : names)
			SysVisualConfig.saveOpenName(name);
		System.out.print(SysVisualConfig.restoreState());
	}

	String runInFolder(String... names) throws Exception {
		String[] command = new String[names.length + 4];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		command[2] = "";
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			command[2] += new File(entry).getAbsolutePath() + File.pathSeparator;
		command[3] = SysVisualConfigTest.class.getName();
		System.arraycopy(names, 0, command, 4, names.length);
		Process process = new ProcessBuilder(command).directory(folder.getRoot()).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(new String(process.getErrorStream().readAllBytes()), 0, process.waitFor());
		return output;
	}

	@Test
	public void keepsFiveRecentNamesMostRecentFirstCaseInsensitivelyUnique() throws Exception {
		assertEquals("[f, e, d, c, b]", runInFolder("a", "b", "c", "d", "e", "f"));
		assertEquals("[C, f, e, d, b]", runInFolder("C"));
		Properties saved = new Properties();
		InputStream in = new FileInputStream(new File(folder.getRoot(), "SysVisual.properties"));
		saved.load(in);
		in.close();
		assertEquals("C^f^e^d^b^", saved.getProperty("SysVisual.startNames"));
		assertEquals("[C, f, e, d, b]", runInFolder());
	}
}
