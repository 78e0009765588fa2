/*
 * Writes a set of Java and OS system properties and then one name and dotted version line per
 * product genus to the given writer, flushing it at the end.
 */
package c8e.a;

import COM.telvarel.info.ProductGenusNames;
import COM.telvarel.info.ProductVersionHolder;

import java.io.PrintWriter;

/**
 * System information: the Java runtime, the operating system and the versions of the products.
 */
public class b {

	static final String[] PROPERTIES = { "java.version", "java.vendor", "java.home", "java.class.path",
			"os.name", "os.arch", "os.version", "user.dir" };

	public static void getMainInfo(PrintWriter out, boolean unused1, boolean unused2) {
		// Prints one "key: value" line per entry of PROPERTIES; a property that is not set prints
		// as null through string concatenation.
		for (int n = 0; n < PROPERTIES.length; n++)
			out.println(PROPERTIES[n] + ": " + System.getProperty(PROPERTIES[n]));
		String[] genera = { ProductGenusNames.TOOLS, ProductGenusNames.DBMS };
		for (int n = 0; n < genera.length; n++) {
			ProductVersionHolder holder = ProductVersionHolder.getProductVersionHolderFromMyEnv(genera[n]);
			// A genus with no version holder in the environment is left out rather than printed.
			if (holder != null)
				out.println(holder.getProductName() + " " + holder.getMajorVersion() + "."
						+ holder.getMinorVersion() + "." + holder.getMaintVersion());
		}
		out.flush();
	}
}
