package c8e.ci;

import COM.telvarel.ui.panel.DataPanel;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.view.ColumnView;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.SwingUtilities;

/**
 * Rows of a background fetch, kept in an ArrayMatrixModel that the data panel shows; also a
 * plain holder of rows (l).
 */
public class j extends i implements f {

	DataPanel panel;
	StatusBar statusBar;
	String caption;
	ArrayMatrixModel matrix = new ArrayMatrixModel();
	ColumnView[] columnViews = new ColumnView[0];
	int fetched;
	boolean shown;
	/* The status bar text once done; without it, the count of rows fetched. */
	String statusText;

	public j() {
	}

	j(DataPanel panel, StatusBar statusBar, String caption) {
		this.panel = panel;
		this.statusBar = statusBar;
		this.caption = caption;
	}

	public int getSize() {
		return rows.size();
	}

	public ColumnView[] getColumnViews() {
		return columnViews;
	}

	public ArrayMatrixModel getMatrixContainer() {
		return matrix;
	}

	public void initialCleanup() {
		if (statusBar != null)
			statusBar.setText(caption);
	}

	public boolean fetchMoreRows(ResultSet rs, int max) throws SQLException {
		if (fetched == 0 && !shown) {
			ResultSetMetaData md = rs.getMetaData();
			ColumnView[] views = new ColumnView[md.getColumnCount()];
			for (int c = 0; c < views.length; c++) {
				views[c] = new ColumnView();
				views[c].setCaption(md.getColumnLabel(c + 1));
			}
			matrix = new ArrayMatrixModel(0, views.length);
			columnViews = views;
		}
		for (int r = 0; r < max; r++) {
			if (!rs.next())
				return false;
			matrix.addRow();
			for (int c = 0; c < columnViews.length; c++)
				matrix.set(fetched, c, c8e.e.p_.getLocalizedValue(rs.getObject(c + 1)));
			fetched++;
		}
		return true;
	}

	/**
	 * The first batch puts the model into the panel; later ones tell the grid of new rows.
	 */
	public void workAfterFetchMoreRows() {
		final boolean first = !shown;
		shown = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (first)
					panel.setDataUsingPassedResultSet(j.this);
				else
					matrix.fireEvent();
			}
		});
	}

	public void cleanUp(final int threadStatus) {
		final String text = statusText != null ? statusText : c8e.e.p_.getTextMessage("IJ_RowsSele", String.valueOf(fetched));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.dataFetchThreadStopped(threadStatus, caption, j.this, text);
			}
		});
	}
}
