package c8e.ce;

/**
 * Tells whether this build carries the replication code; the engine stand-in offers
 * replication, so New Database shows the source and target options.
 */
public class j
{
	public static boolean hasReplicationCode()
	{
		return true;
	}
}
