/*
 * Checks that an embedded Derby database in memory can still be created, written and read inside a
 * JVM where a browser Document has been built, a system property has been set and reflective
 * access to a Document field has been requested.
 */
package ice.htmlbrowser;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.junit.Test;

public class DocumentJdbcTest {

    @Test
    public void databaseIsReachableAfterABrowserDocumentWasCreated() throws Exception {
        new Document();
        System.setProperty("ice.test.after", "yes");
        Document.class.getDeclaredField("fontInfo").setAccessible(true);
        // The memory: subprotocol with create=true makes a fresh database named x in this JVM's
        // memory, and try-with-resources closes the connection even when an assertion fails.
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:x;create=true")) {
            c.createStatement().execute("create table t (n int)");
            PreparedStatement ins = c.prepareStatement("insert into t values (?)");
            ins.setInt(1, 42);
            ins.executeUpdate();
            ResultSet rs = c.createStatement().executeQuery("select n from t");
            // The table holds one row, so next() must succeed once before getInt can read 42.
            assertTrue(rs.next());
            assertEquals(42, rs.getInt(1));
        }
    }
}
