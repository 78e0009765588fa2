/*
 * Runs ColumnResultSet against an embedded database created in a temporary folder. A DEPT table
 * with two rows is created first. The result set is read once without a connection, which must
 * throw, and then given the connection and read to the end.
 */
package COM.telvarel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import c8e.ce.SysVisualConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ColumnResultSet as the README shows it: a query run through it on a connection gives its rows;
 * without a connection it refuses to run.
 */
public class ColumnResultSetTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsTheRowsOfItsQueryOnlyOnceGivenAConnection() throws Exception
	{
		// The property name starts with the second colon-separated part of JDBC_PREFIX, so the
		// database is created inside the temporary folder.
		System.setProperty(c8e.ce.SysVisualConfig.JDBC_PREFIX.split(":")[1] + ".system.home", folder.getRoot().getPath());
		Class.forName(SysVisualConfig.getDriverClass());
		Connection conn = DriverManager.getConnection(SysVisualConfig.JDBC_PREFIX + "colrsdb;create=true");
		conn.createStatement().execute("CREATE TABLE DEPT (ID INT, NAME VARCHAR(20))");
		conn.createStatement().execute("INSERT INTO DEPT VALUES (1, 'Sales'), (2, 'Research')");

		ColumnResultSet rows = new ColumnResultSet("SELECT ID, NAME FROM DEPT ORDER BY ID", "departments");
		try
		{
			// Until setConnection is called, next() must fail with a message starting "No
			// connection specified.".
			rows.next();
			fail("ran without a connection");
		}
		catch (SQLException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("No connection specified."));
		}
		rows.setConnection(conn);
		StringBuilder read = new StringBuilder();
		while (rows.next())
			read.append(rows.getInt(1)).append(' ').append(rows.getString("NAME")).append(';');
		rows.close();
		assertEquals("1 Sales;2 Research;", read.toString());
		// Reading and closing the result set must leave the connection in autocommit mode.
		assertTrue(conn.getAutoCommit());
		conn.close();
	}
}
