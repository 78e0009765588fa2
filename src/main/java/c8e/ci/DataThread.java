package c8e.ci;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DataThread extends Thread {

//-----Member variables------------------------------------------------

	Connection con; // this connection
	ResultSet rsWithData; // the opened result set rows are fetched from
	PreparedStatement pStmt;
	/**
	 * Written by stopDataThread and pauseDataThread from other threads and read by run between
	 * batches. It ends as STOPPED_GETTING_DATA or FINISHED_GETTING_DATA.
	 */
	volatile int dataThreadStatus = GETTING_DATA;
	Frame aFrame;
	f dataThreadContainer;

	public static final int NUMBER_OF_ROWS = 1000; // maximum number of rows it
		// attemps to get at a time.
	//Constants of data thread states
	public static final int GETTING_DATA = 0;
	public static final int REQUEST_FOR_STOP = 1;
	public static final int REQUEST_FOR_PAUSE = 2;
	public static final int STOPPED_GETTING_DATA = 3;
	public static final int FINISHED_GETTING_DATA = 4;


//-----Constructors-----------------------------------------------------

	/**
	 * Constructs a new <code>DataThread</code> object. This object is for
	 * fetching rows from <code>rsWithData</code> in another thread.
	 * @param con the connection which is for opened <code>rsWithData</code>
	 * and also <code>pStmt</code>.
	 * @param rsWithData the opened result set; it is closed by this thread.
 	 * @param pStmt the compiled <code>PreparedStatement</code> object which
 	 * generated <code>rsWithData</code>; it is closed by this thread.
	 * @param aFrame is frame for alarm dialog to pop up if
	 * an exception is occurred.
	 * @param dataThreadContainer is container on which fetched rows
	 * will be reflected.
	 */
	public DataThread(
			Connection con,
			ResultSet rsWithData,
			PreparedStatement pStmt,
			Frame aFrame,
			f dataThreadContainer)
	{
		this.con = con;
		this.rsWithData = rsWithData;
		this.pStmt = pStmt;
		this.aFrame = aFrame;
		this.dataThreadContainer = dataThreadContainer;
	}

//-----Worker methods--------------------------------------------------

	/**
	 * Stops the thread of this <code>DataThread</code> object.
	 */
	public void stopDataThread() {
		dataThreadStatus = REQUEST_FOR_STOP;
	}

	/**
	 * Pauses the thread of this <code>DataThread</code> object.
	 */
	public void pauseDataThread() {
		dataThreadStatus = REQUEST_FOR_PAUSE;
	}

	/**
	 * @return the current status for the thread of this <code>DataThread</code> object.
	 */
	public int checkDataThreadStatus() {
		return dataThreadStatus;
	}
	/**
	 * Runs this thread for fetching rows.
	 */
	public void run() {
		try{
			dataThreadContainer.initialCleanup();
			// Rows come in batches of NUMBER_OF_ROWS. A stop request is seen only after the
			// current batch and its workAfterFetch are done.
			while (dataThreadContainer.fetchMoreRows(rsWithData, NUMBER_OF_ROWS)) {
				workAfterFetch();
				if (dataThreadStatus == REQUEST_FOR_STOP) { // stop fetching
					dataThreadStatus = STOPPED_GETTING_DATA;
					closeResources();
					return;
				}
			}
			workAfterFetch(); // last fetch only fetched some rows (may be 0)
			// Only a stop request changes the outcome; a pause request here ends as
			// FINISHED_GETTING_DATA.
			if (dataThreadStatus == REQUEST_FOR_STOP) {
				dataThreadStatus = STOPPED_GETTING_DATA;
			}else{
				dataThreadStatus = FINISHED_GETTING_DATA;//finished fetching all rows
			}
			// The status must be final before closeResources, which passes it to cleanUp.
			closeResources();
		}catch (OutOfMemoryError e) {
			dataThreadStatus = STOPPED_GETTING_DATA;
			try{
				closeResources();
				}catch (Exception closeEx) { //incase from closeResources()
			}
			new c8e.ch.l(aFrame, e);
		}catch (Exception e) { //including null pointer exception, which could be thrown
				// by closeResources().
			dataThreadStatus = STOPPED_GETTING_DATA;
			try{
				closeResources();
				}catch (Exception closeEx) { //incase from closeResources()
			}
			// Only SQL errors are passed with aFrame to c8e.ch.l; other exceptions only print a
			// stack trace.
			if (e instanceof SQLException)
				new c8e.ch.l(aFrame, e);
			else
				e.printStackTrace();
		}
	}

	private void workAfterFetch() {
		dataThreadContainer.workAfterFetchMoreRows();
	}

	/**
	 * Closes the result set, then the statement, then calls cleanUp. If one step throws, the later
	 * steps are skipped.
	 */
	private void closeResources() throws java.lang.Exception {
		rsWithData.close();
		pStmt.close();
		dataThreadContainer.cleanUp(dataThreadStatus);
	}

}
