package c8e.ci;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * What a DataThread fills while it fetches rows in the background.
 */
public interface f {

	void initialCleanup();

	/**
	 * Fetches up to max rows; true while more rows may follow.
	 */
	boolean fetchMoreRows(ResultSet rs, int max) throws SQLException;

	void workAfterFetchMoreRows();

	/**
	 * Called last with the thread's final status (DataThread.STOPPED_GETTING_DATA or
	 * FINISHED_GETTING_DATA).
	 */
	void cleanUp(int threadStatus);
}
