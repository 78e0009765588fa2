package c8e.cn;

import c8e.ce.k;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

//  This class adds the statements which comprise the sysvisual schema.

public class SysVisualStatements {

	// disallow instantiation

	private SysVisualStatements() {}

	// get the SysVisual SQL statements as Properties.

	public static Properties getSysVisualSQLProperties()
	throws IOException
	{
		Properties	result = null;

		result = new Properties();

		InputStream	stream = null;

        // Each property key becomes a statement name and its value the SQL body.
        stream = k.getSQLProperties();

		result.load( stream );
		stream.close();

		return result;
	}

	// get the SysVisual Sync SQL statements as Properties.
	
	public static Properties getSysVisualSyncSQLProperties()
	throws IOException
	{
		Properties	result = null;

		result = new Properties();

		InputStream	stream = null;

		stream = k.getRepSQLProperties();

		result.load( stream );
		stream.close();

		return result;
	}

	// get the SysVisual SQL statements and add them to the current database.

	public static void addSysVisualStatements( Connection conn )
	throws IOException, SQLException
	{
		Hashtable	statements = getSysVisualSQLProperties();

		Statement	statement = conn.createStatement();

		try {
			// An existing schema is tolerated so the setup can be run again on the same database.
			statement.executeUpdate( "CREATE SCHEMA SYSVISUAL" );
		} 
		catch (SQLException se)
		{
			alreadyExists( se );
		}

		// Pairing names with bodies relies on keys() and elements() walking the same unmodified
		// Hashtable in the same order.
		Enumeration		names = statements.keys();
		Enumeration		bodies = statements.elements();

		while ( names.hasMoreElements() )
		{
			String	name = (String) names.nextElement();
			String	body = (String) bodies.nextElement();

			// Example: name Q with body "SELECT 1" gives "CREATE STATEMENT SYSVISUAL.Q AS SELECT
			// 1".
			String	statementSource = "CREATE STATEMENT SYSVISUAL." + name + " AS " + body;
			try {
				statement.executeUpdate( statementSource );
			} 
			catch (SQLException se)
			{
				alreadyExists( se );
			}
		}

		statement.close();
	}

	// get the SysVisual Sync SQL statements and add them to the current database.

	public static void addSysVisualSyncStatements( Connection conn )
	throws IOException, SQLException
	{
		// No CREATE SCHEMA is issued here, so the SYSVISUAL schema has to exist already.
		Hashtable	statements = getSysVisualSyncSQLProperties();

		Statement	statement = conn.createStatement();

		Enumeration		names = statements.keys();
		Enumeration		bodies = statements.elements();

		while ( names.hasMoreElements() )
		{
			String	name = (String) names.nextElement();
			String	body = (String) bodies.nextElement();

			String	statementSource = "CREATE STATEMENT SYSVISUAL." + name + " AS " + body;
			try {
				statement.executeUpdate( statementSource );
			} 
			catch (SQLException se)
			{
				alreadyExists( se );
			}
		}

		statement.close();
	}


	// re-throw the SQLException unless it is an error saying that the object already exists

	public static void alreadyExists( SQLException se )
	throws SQLException
	{
		boolean		shouldIgnore = false;
		String		sqlstate = se.getSQLState();

		// Only these two SQLStates are swallowed. Any other exception is rethrown unchanged.
		if ( sqlstate.equals( "X0X80" ) )
		{
			shouldIgnore = true;
		}
		else if ( sqlstate.equals( "X0Y32" ) )
		{
			shouldIgnore = true;
		}

		if ( !shouldIgnore ) { throw se; }
	}

	/** A utility method to determine whether or not a database is a sync database.
	 * @param conn The connection to check against.
	 * @exception SQLException if there is an error during the check.
	 * @exception Exception if this database is not a sync database.
	 */
	public static boolean isASyncDB(Connection conn)
	throws SQLException, Exception
	{
		Statement stmt = conn.createStatement();
		// The database counts as a sync database when the SYSPUBS table exists. The method returns
		// true or throws, never false.
		ResultSet rs = stmt.executeQuery("SELECT * FROM SYS.SYSTABLES WHERE TABLENAME = 'SYSPUBS'");
		boolean result = rs.next();
		rs.close();
		stmt.close();

		if ( !result )
		{
			throw new Exception(c8e.e.p_.getTextMessage("SIF07.A"));
		}

		return result;
	}
}
