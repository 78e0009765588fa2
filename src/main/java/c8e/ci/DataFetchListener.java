package c8e.ci;

/**
 * <p>Listener notified when a data fetch thread stops.</p>
 *
 */

public interface DataFetchListener
{
/**
  * Called when a data fetch thread stops.
  */
	public void dataFetchThreadStopped(int numObsErrors, String messageID, j sqlex, String table);
	
}
