package c8e.cj;

import static org.junit.Assert.assertTrue;

import c8e.ce.SysVisualConfig;
import c8e.e.b;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SQL command-line tool run as its main does (mainCore with a VisualMain), on a script,
 * against a new database of the engine.
 */
public class VisualMainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs the lines as a script file after connecting to a new database; gives the output. */
	String run(String... lines) throws IOException {
		File script = folder.newFile("script.sql");
		FileWriter writer = new FileWriter(script);
		writer.write("connect '" + SysVisualConfig.JDBC_PREFIX
				+ new File(folder.getRoot(), "db").getAbsolutePath() + ";create=true';\n"
				+ "create table t (id int, name varchar(10));\n"
				+ "insert into t values (1,'one'),(2,'two'),(3,'three'),(4,'four'),(5,'five');\n");
		for (String line : lines)
			writer.write(line + "\n");
		writer.close();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		VisualMain.mainCore(new String[] { script.getPath() }, new VisualMain(new b(bytes)));
		return bytes.toString().replace("\r", "");
	}

	/** Each part must come in the output after the one before it. */
	static void assertInOrder(String output, String... parts) {
		int at = 0;
		for (String part : parts) {
			int found = output.indexOf(part, at);
			assertTrue("expected next: " + part + "\nin:\n" + output, found >= 0);
			at = found + part.length();
		}
	}

	@Test
	public void scrollCursorWalksWithEveryMove() throws IOException {
		String output = run(
				"get scroll insensitive cursor c as 'select id, name from t order by id';",
				"next c;", "last c;", "previous c;", "first c;", "absolute 3 c;",
				"relative -2 c;", "getcurrentrownumber c;", "absolute -1 c;",
				"after last c;", "previous c;", "before first c;", "next c;",
				"relative 9 c;", "close c;", "exit;");
		assertInOrder(output, "5 rows inserted/updated/deleted",
				"ID|NAME", "1 |one",       // next
				"ID|NAME", "5 |five",      // last
				"ID|NAME", "4 |four",      // previous
				"ID|NAME", "1 |one",       // first
				"ID|NAME", "3 |three",     // absolute 3
				"ID|NAME", "1 |one",       // relative -2
				"sql> 1\n",                 // getcurrentrownumber
				"ID|NAME", "5 |five",      // absolute -1
				"No current row.",         // after last
				"ID|NAME", "5 |five",      // previous
				"No current row.",         // before first
				"ID|NAME", "1 |one",       // next
				"No current row.");        // relative 9
		assertTrue(output, !output.contains("ERROR"));
	}

	@Test
	public void absoluteZeroIsRefusedAndToolGoesOn() throws IOException {
		String output = run(
				"get scroll insensitive cursor c as 'select id, name from t order by id';",
				"absolute 0 c;", "absolute 2 c;");
		assertInOrder(output, "ERROR: 0 is not a valid row number for ABSOLUTE.", "2 |two");
	}

	@Test
	public void moveOnForwardOnlyCursorIsRefusedAndToolGoesOn() throws IOException {
		String output = run(
				"get cursor f as 'select name from t where name like ''t%'' order by id';",
				"first f;", "next f;", "previous f;", "next f;");
		assertInOrder(output, "ERROR: FIRST is not allowed on a forward-only cursor.",
				"NAME", "two",
				"ERROR: PREVIOUS is not allowed on a forward-only cursor.",
				"NAME", "three");
	}
}
