/*
 * Wraps a single SQL query as a table function that exposes the query's rows through JDBC result
 * set calls. It is built from query text and a description, and a connection must be supplied with
 * setConnection before any row access. Every row, column, warning and metadata call goes through
 * getResultSet, which prepares and runs the query on first use and caches the statement and result
 * set. Later calls reuse that cached result set, and close closes both the result set and the
 * statement.
 */
package COM.telvarel.util;

import COM.telvarel.vti.VTITemplate;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

/**
 *  This is a table function class which runs a query on a connection
 *  and exposes the query's result set.
 *
 */
public class ColumnResultSet extends VTITemplate implements Serializable {

    ////////////////////////////////////////////////////////////////////////
    //
    //  STATE
    //
    ////////////////////////////////////////////////////////////////////////

    // ctor arguments
    private String  queryText;
    /**
     * Never null after the public constructor; it is the only text toString returns.
     */
    private String  description;

    // set at run-time
    private transient Connection    connection;
    /**
     * No runtime field is serialized. After deserialization, setConnection must be called
     * again before any row access.
     */
    private transient ResultSet       resultSet;
    /**
     * Kept so that close can release the statement along with its result set.
     */
    private transient PreparedStatement preparedStatement;

    ////////////////////////////////////////////////////////////////////////
    //
    //  CONSTRUCTORS
    //
    ////////////////////////////////////////////////////////////////////////

    /**
     *  Private constructor to prevent empty instantiation.
     */
    private ColumnResultSet() {}

    /**
     *  Create a ColumnResultSet on a query.
     *
     *  @param  queryText   query to run
     *  @param  description description of query text
     */
    public  ColumnResultSet( String queryText, String description )
    {
        // The query text is not checked here; a null or bad query only fails when the first row
        // access prepares it.
        this.queryText = queryText;

        // A null description falls back to "ColumnResultSet", so toString on new
        // ColumnResultSet(q, null) returns "ColumnResultSet".
        if ( description == null ) { this.description = "ColumnResultSet"; }
        else { this.description = description; }
    }

    /**
     *  Set the connection this ColumnResultSet runs its query on.
     *
     *  @param  connection  connection to use
     */
    public void setConnection( Connection connection ) { this.connection = connection; }

    public String   toString()
    {
        return description;
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  JDBC INTERFACE BEHAVIOR
    //
    ////////////////////////////////////////////////////////////////////////

    public boolean next() throws SQLException { return getResultSet().next();    }
    /**
     * close goes through getResultSet, so calling it before any row access first runs the query,
     * or throws if no connection is set. resultSet is not cleared, so calls made after close reach
     * the closed result set instead of running the query again.
     */
    public void    close() throws SQLException { getResultSet().close(); preparedStatement.close();  }
    /**
     * Refers to the last column read from the underlying result set.
     */
    public boolean wasNull() throws SQLException { return getResultSet().wasNull();  }

    /**
     * Index-based getters pass the 1-based column index straight to the underlying result set.
     */
    public String getString( int columnIndex ) throws SQLException { return getResultSet().getString( columnIndex );  }
    public boolean getBoolean( int columnIndex ) throws SQLException { return getResultSet().getBoolean( columnIndex );  }
    public byte getByte( int columnIndex ) throws SQLException { return getResultSet().getByte( columnIndex );  }
    public short getShort( int columnIndex ) throws SQLException { return getResultSet().getShort( columnIndex );  }
    public int getInt( int columnIndex ) throws SQLException { return getResultSet().getInt( columnIndex );  }
    public long getLong( int columnIndex ) throws SQLException { return getResultSet().getLong( columnIndex );  }
    public float getFloat( int columnIndex ) throws SQLException { return getResultSet().getFloat( columnIndex );  }
    public double getDouble( int columnIndex ) throws SQLException { return getResultSet().getDouble( columnIndex );  }
    /**
     * The scale is passed through unchanged.
     */
    public BigDecimal getBigDecimal( int columnIndex, int scale ) throws SQLException { return getResultSet().getBigDecimal( columnIndex, scale );  }
    public byte[] getBytes( int columnIndex ) throws SQLException { return getResultSet().getBytes( columnIndex );  }
    public Date getDate( int columnIndex ) throws SQLException { return getResultSet().getDate( columnIndex );  }
    public Time getTime( int columnIndex ) throws SQLException { return getResultSet().getTime( columnIndex );  }
    public Timestamp getTimestamp( int columnIndex ) throws SQLException { return getResultSet().getTimestamp( columnIndex );  }
    public InputStream getAsciiStream(int columnIndex) throws SQLException { return getResultSet().getAsciiStream( columnIndex );  }
    public InputStream getUnicodeStream(int columnIndex) throws SQLException { return getResultSet().getUnicodeStream( columnIndex );  }
    public InputStream getBinaryStream(int columnIndex) throws SQLException { return getResultSet().getBinaryStream( columnIndex );  }

    /**
     * Name-based getters let the underlying result set resolve the column name.
     */
    public String getString(String columnName) throws SQLException { return getResultSet().getString( columnName );  }
    public boolean getBoolean(String columnName) throws SQLException { return getResultSet().getBoolean( columnName );  }
    public byte getByte(String columnName) throws SQLException { return getResultSet().getByte( columnName );  }
    public short getShort(String columnName) throws SQLException { return getResultSet().getShort( columnName );  }
    public int getInt(String columnName) throws SQLException { return getResultSet().getInt( columnName );  }
    public long getLong(String columnName) throws SQLException { return getResultSet().getLong( columnName );  }
    public float getFloat(String columnName) throws SQLException { return getResultSet().getFloat( columnName );  }
    public double getDouble(String columnName) throws SQLException { return getResultSet().getDouble( columnName );  }
    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException { return getResultSet().getBigDecimal( columnName, scale );  }
    public byte[] getBytes(String columnName) throws SQLException { return getResultSet().getBytes( columnName );  }
    public Date getDate(String columnName) throws SQLException { return getResultSet().getDate( columnName );  }
    public Time getTime(String columnName) throws SQLException { return getResultSet().getTime( columnName );  }
    public Timestamp getTimestamp(String columnName) throws SQLException { return getResultSet().getTimestamp( columnName );  }
    public InputStream getAsciiStream(String columnName) throws SQLException { return getResultSet().getAsciiStream( columnName );  }
    public InputStream getUnicodeStream(String columnName) throws SQLException { return getResultSet().getUnicodeStream( columnName );  }
    public InputStream getBinaryStream(String columnName) throws SQLException { return getResultSet().getBinaryStream( columnName );  }

    /**
     * Warnings come from the result set only, not from the statement or the connection.
     */
    public SQLWarning getWarnings() throws SQLException { return getResultSet().getWarnings();  }
    public void clearWarnings() throws SQLException {   getResultSet().clearWarnings(); }
    public String getCursorName() throws SQLException { return getResultSet().getCursorName();  }
    /**
     * Asking for metadata also runs the query if it has not run yet.
     */
    public ResultSetMetaData getMetaData() throws SQLException { return getResultSet().getMetaData();  }
    public Object getObject(int columnIndex) throws SQLException { return getResultSet().getObject( columnIndex );  }

    public Object getObject(String columnName) throws SQLException { return getResultSet().getObject( columnName );  }

    public int findColumn(String columnName) throws SQLException { return getResultSet().findColumn( columnName );  }

    ////////////////////////////////////////////////////////////////////////
    //
    //  MINIONS
    //
    ////////////////////////////////////////////////////////////////////////

    /**
     *  Get the underlying result set, running the query on first use.
     */
    private ResultSet   getResultSet()
        throws SQLException
    {
        // The query runs at most once per instance while this field is set; it is transient, so a
        // deserialized instance has it null and runs the query again.
        if ( resultSet == null )
        {
            // Without a connection every delegated call fails here with this SQLException.
            if ( connection == null )
            {
                throw new SQLException( "No connection specified. Use setConnection() to set the connection for this ColumnResultSet." );
            }

            // run the query with auto-commit off, then restore the
            // previous auto-commit setting
            boolean oldAutoCommit = connection.getAutoCommit();
            // Auto-commit is off only while the statement is prepared and run; the finally block
            // restores the old setting even if either step throws.
            connection.setAutoCommit( false );
            try {
                preparedStatement = connection.prepareStatement( queryText );
                // If execution fails, the statement is closed before the exception is rethrown.
                // resultSet then stays null, so the next call prepares the query again.
                try { resultSet = preparedStatement.executeQuery(); }
                catch (SQLException se) { preparedStatement.close(); throw se; }
            }
            finally { connection.setAutoCommit( oldAutoCommit ); }
        }

        // After the first successful run this is the same cached object on every call.
        return resultSet;
    }

}
