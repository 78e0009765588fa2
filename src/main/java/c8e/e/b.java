package c8e.e;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * The output the SQL command-line tool writes its results and messages to.
 */
public class b extends PrintWriter {

	public b(OutputStream out) {
		super(out, true);
	}
}
