package c8e.bx;

import java.sql.ResultSet;

/**
 * The result of a cursor move: the cursor, and whether it now sits on a row.
 */
public abstract class s {

	public abstract ResultSet getCursor();

	public abstract boolean isOnRow();
}
