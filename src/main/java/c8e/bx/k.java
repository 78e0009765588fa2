/*
 * Splits each command line into words, picks a command from the word count and its keywords, and
 * runs it on the single JDBC connection held in connection, with named result sets kept in
 * cursors. Every SQL or cursor command needs an earlier connect, since getConnection throws q
 * while there is none. Cursor moves return an s, which show prints as one row; closing a cursor,
 * reconnecting and exit each close the ResultSet together with its Statement.
 */
package c8e.bx;

import COM.telvarel.util.DriverUtil;
import c8e.e.b;
import c8e.e.p_;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The SQL command-line tool's interpreter. Commands (the ';' already taken off):
 * connect 'url', get [scroll insensitive] cursor NAME as 'query', next NAME, first NAME,
 * last NAME, previous NAME, before first NAME, after last NAME, absolute n NAME,
 * relative n NAME, getcurrentrownumber NAME, close NAME, exit; anything else is run as SQL.
 * Errors are printed and the tool goes on.
 */
public class k {

	/**
	 * Never null after construction, because the constructor falls back to a writer on System.out.
	 */
	b out;
	/** Properties given to every connection (e.g. user, password); from the parameter table. */
	Properties connectionProperties = new Properties();
	/**
	 * Null until connect succeeds and again after disconnect; getConnection turns a null into a q
	 * error.
	 */
	Connection connection;
	/** Open cursors by upper-cased name. */
	Hashtable cursors = new Hashtable();

	/**
	 * Copies each entry of parameterHash into connectionProperties, so every later connect sends
	 * the same properties.
	 */
	public k(int dialectType, b out, Hashtable parameterHash) throws q {
		this.out = out == null ? new b(System.out) : out;
		if (parameterHash != null)
			connectionProperties.putAll(parameterHash);
	}

	public k getUtilMain() {
		return this;
	}

	/**
	 * Runs one command and prints its result or error.
	 * @return false when the command was exit
	 */
	public boolean runCommand(String command) {
		// Words are either runs of characters that are neither space nor quote, or quoted strings.
		// For connect 'a b''c' the words are connect and 'a b'c, so the URL keeps its space and a
		// single quote. An unclosed quote takes the rest of the line.
		Vector v = new Vector();
		for (int i = 0; i < command.length(); ) {
			char c = command.charAt(i);
			StringBuffer word = new StringBuffer();
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			} else if (c == '\'') {
				// a quoted string, kept with its opening quote; '' stands for '
				word.append(c);
				for (i++; i < command.length(); i++) {
					if (command.charAt(i) != '\'')
						word.append(command.charAt(i));
					else if (command.startsWith("''", i))
						word.append(command.charAt(i++));
					else {
						i++;
						break;
					}
				}
			} else {
				// A quote ends a plain word even without a space before it, so abc'x' gives the
				// words abc and 'x.
				for (; i < command.length() && command.charAt(i) != '\''
						&& !Character.isWhitespace(command.charAt(i)); i++)
					word.append(command.charAt(i));
			}
			v.addElement(word.toString());
		}
		String[] w = new String[v.size()];
		v.copyInto(w);
		int n = w.length;
		// Keywords are compared upper-cased, and the last word, upper-cased, is the cursor name,
		// so cursor names ignore case.
		String first = n == 0 ? "" : w[0].toUpperCase();
		String name = n == 0 ? "" : w[n - 1].toUpperCase();
		// exit is recognized only as the sole word; a line such as exit now goes to runSQL.
		boolean exit = n == 1 && first.equals("EXIT");
		try {
			if (exit)
				disconnect();
			else if (n == 2 && first.equals("CONNECT") && w[1].startsWith("'"))
				connect(w[1].substring(1));
			else if ((n == 5 || n == 7 && w[1].equalsIgnoreCase("SCROLL") && w[2].equalsIgnoreCase("INSENSITIVE"))
					&& first.equals("GET") && w[n - 4].equalsIgnoreCase("CURSOR")
					&& w[n - 2].equalsIgnoreCase("AS") && w[n - 1].startsWith("'"))
				openCursor(w[n - 3].toUpperCase(), w[n - 1].substring(1), n == 7);
			else if (n == 2 && first.equals("NEXT"))
				show(new t(cursor(name), cursor(name).next()));
			else if (n == 2 && first.equals("FIRST"))
				show(first(cursor(name)));
			else if (n == 2 && first.equals("LAST"))
				show(last(cursor(name)));
			else if (n == 2 && first.equals("PREVIOUS"))
				show(previous(cursor(name)));
			else if (n == 3 && first.equals("BEFORE") && w[1].equalsIgnoreCase("FIRST"))
				show(beforeFirst(cursor(name)));
			else if (n == 3 && first.equals("AFTER") && w[1].equalsIgnoreCase("LAST"))
				show(afterLast(cursor(name)));
			else if (n == 3 && first.equals("ABSOLUTE") && w[1].matches("[-+]?\\d+"))
				show(absolute(cursor(name), Integer.parseInt(w[1])));
			else if (n == 3 && first.equals("RELATIVE") && w[1].matches("[-+]?\\d+"))
				show(relative(cursor(name), Integer.parseInt(w[1])));
			else if (n == 2 && first.equals("GETCURRENTROWNUMBER"))
				out.println(getCurrentRowNumber(cursor(name)));
			else if (n == 2 && first.equals("CLOSE")) {
				// The ResultSet and its Statement are closed before the name is dropped; if
				// closing throws, the entry stays in cursors.
				closeCursor(cursor(name));
				cursors.remove(name);
			} else
				runSQL(command);
		} catch (SQLException e) {
			// A chained SQLException prints one line per link, each with its own SQLState.
			for (; e != null; e = e.getNextException())
				out.println(p_.getTextMessage("IJ_SqlErro", e.getSQLState(), e.getMessage()));
		} catch (q e) {
			out.println(p_.getTextMessage("IJ_Erro", e.getMessage()));
		} catch (ClassNotFoundException e) {
			out.println(p_.getTextMessage("IJ_DrivNotFoun", e.getMessage()));
		}
		// Returns false only for exit, even when disconnect failed, so the caller stops either
		// way.
		return !exit;
	}

	void connect(String url) throws SQLException, ClassNotFoundException {
		DriverUtil.loadDriverIfKnown(url);
		// The new connection is opened before the old one is closed, so a failed connect leaves
		// the current connection and its cursors in place.
		Connection newConnection = DriverManager.getConnection(url, connectionProperties);
		disconnect();
		connection = newConnection;
	}

	void disconnect() throws SQLException {
		// Each close also closes the cursor's statement; if one throws, the remaining steps are
		// skipped and the table and connection stay as they were.
		for (Enumeration e = cursors.elements(); e.hasMoreElements(); )
			closeCursor((ResultSet) e.nextElement());
		cursors.clear();
		if (connection != null)
			connection.close();
		connection = null;
	}

	Connection getConnection() {
		if (connection == null)
			throw a.noConnection();
		return connection;
	}

	void openCursor(String name, String query, boolean scroll) throws SQLException {
		Statement statement = createStatement(getConnection(),
				scroll ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY);
		ResultSet cursor;
		try {
			cursor = statement.executeQuery(query);
		} catch (SQLException e) {
			// On a failed query the new statement is closed before the error is rethrown, so it is
			// not left open.
			statement.close();
			throw e;
		}
		// Reusing a name replaces the cursor, and the one it replaced is closed along with its
		// statement.
		ResultSet previous = (ResultSet) cursors.put(name, cursor);
		if (previous != null)
			closeCursor(previous);
	}

	ResultSet cursor(String name) {
		ResultSet cursor = (ResultSet) cursors.get(name);
		if (cursor == null)
			throw a.noSuchCursor(name);
		return cursor;
	}

	void closeCursor(ResultSet cursor) throws SQLException {
		Statement statement = cursor.getStatement();
		cursor.close();
		statement.close();
	}

	/**
	 * Gets the whole line as typed when nothing above matched. A statement with a result prints
	 * all its rows and their count; otherwise it prints the update count.
	 */
	void runSQL(String sql) throws SQLException {
		Statement statement = getConnection().createStatement();
		try {
			if (statement.execute(sql)) {
				ResultSet rows = statement.getResultSet();
				int count = printRows(rows, true);
				out.println(p_.getTextMessage("IJ_RowsSele", String.valueOf(count)));
			} else
				out.println(p_.getTextMessage("IJ_RowsInseUpdaDele", String.valueOf(statement.getUpdateCount())));
		} finally {
			statement.close();
		}
	}

	/** Prints the cursor's current row, or a line saying there is none. */
	void show(s result) throws SQLException {
		if (result.isOnRow())
			printRows(result.getCursor(), false);
		else
			out.println(p_.getTextMessage("IJ_NoCurrRow"));
	}

	/**
	 * Prints a header and the current row (all = false) or all remaining rows as a table.
	 * @return the number of rows printed
	 */
	int printRows(ResultSet rows, boolean all) throws SQLException {
		ResultSetMetaData md = rows.getMetaData();
		int columns = md.getColumnCount();
		String[] header = new String[columns];
		int[] width = new int[columns];
		// Column widths start at the label lengths and grow to the longest cell, with NULL shown
		// for SQL null.
		for (int c = 0; c < columns; c++) {
			header[c] = md.getColumnLabel(c + 1);
			width[c] = header[c].length();
		}
		Vector table = new Vector();
		// With all false the loop runs once and reads the current row without moving the cursor;
		// with all true it calls next() until the rows run out.
		while (all ? rows.next() : table.isEmpty()) {
			String[] row = new String[columns];
			for (int c = 0; c < columns; c++) {
				row[c] = rows.getString(c + 1);
				if (row[c] == null)
					row[c] = "NULL";
				width[c] = Math.max(width[c], row[c].length());
			}
			table.addElement(row);
		}
		printLine(header, width);
		StringBuffer line = new StringBuffer();
		// Each column after the first gets one extra dash for its | separator; e.g. widths 3 and 5
		// give 3 + 6 = 9 dashes.
		for (int c = 0; c < columns; c++)
			for (int i = c == 0 ? 0 : -1; i < width[c]; i++)
				line.append('-');
		out.println(line);
		for (int r = 0; r < table.size(); r++)
			printLine((String[]) table.elementAt(r), width);
		return table.size();
	}

	/**
	 * Joins the cells with | and pads each to its column width; trim then drops the padding after
	 * the last cell, and any spaces at the start of the first.
	 */
	void printLine(String[] cells, int[] width) {
		StringBuffer line = new StringBuffer();
		for (int c = 0; c < cells.length; c++) {
			if (c > 0)
				line.append('|');
			line.append(cells[c]);
			for (int i = cells[c].length(); i < width[c]; i++)
				line.append(' ');
		}
		out.println(line.toString().trim());
	}

	/** Makes the statement that opens a cursor of the given type (read only). */
	public Statement createStatement(Connection conn, int resultSetType) throws SQLException {
		return conn.createStatement(resultSetType, ResultSet.CONCUR_READ_ONLY);
	}

	public s absolute(ResultSet cursor, int row) throws SQLException {
		return new t(cursor, cursor.absolute(row));
	}

	public s relative(ResultSet cursor, int relativeRow) throws SQLException {
		return new t(cursor, cursor.relative(relativeRow));
	}

	/**
	 * beforeFirst and afterLast always report no current row, so show prints the no-row line.
	 */
	public s beforeFirst(ResultSet cursor) throws SQLException {
		cursor.beforeFirst();
		return new t(cursor, false);
	}

	public s first(ResultSet cursor) throws SQLException {
		return new t(cursor, cursor.first());
	}

	public s afterLast(ResultSet cursor) throws SQLException {
		cursor.afterLast();
		return new t(cursor, false);
	}

	public s last(ResultSet cursor) throws SQLException {
		return new t(cursor, cursor.last());
	}

	public s previous(ResultSet cursor) throws SQLException {
		return new t(cursor, cursor.previous());
	}

	/**
	 * JDBC getRow returns 0 when the cursor is on no row.
	 */
	public int getCurrentRowNumber(ResultSet cursor) throws SQLException {
		return cursor.getRow();
	}
}
