package c8e.bx;

import java.sql.ResultSet;

/**
 * The result of a move on a scrolling cursor.
 */
public class t extends s {

	private final ResultSet cursor;
	private final boolean onRow;

	public t(ResultSet cursor, boolean onRow) {
		this.cursor = cursor;
		this.onRow = onRow;
	}

	public ResultSet getCursor() {
		return cursor;
	}

	public boolean isOnRow() {
		return onRow;
	}
}
