package c8e.ci;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The rows (l) read by a catalog query.
 */
public class i {

	Vector rows = new Vector();

	public Enumeration getRows() {
		return rows.elements();
	}

	/**
	 * Reads every row of rs and closes it.
	 */
	void addRows(ResultSet rs) throws SQLException {
		try {
			ResultSetMetaData md = rs.getMetaData();
			String[] labels = new String[md.getColumnCount()];
			for (int c = 0; c < labels.length; c++)
				labels[c] = md.getColumnLabel(c + 1);
			while (rs.next()) {
				Object[] values = new Object[labels.length];
				for (int c = 0; c < labels.length; c++)
					values[c] = rs.getObject(c + 1);
				rows.addElement(new l(labels, values));
			}
		} finally {
			rs.close();
		}
	}
}
