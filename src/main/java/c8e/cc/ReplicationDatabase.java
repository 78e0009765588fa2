/*
 * Contract for databases in replication: source or target role, a property list, and initializing
 * and saving properties.
 */
package c8e.cc;

import java.util.Vector;

public interface ReplicationDatabase
{	
	public boolean isSourceDatabase();
	public boolean isTargetDatabase();
	public Vector getDatabaseProperties();
	public boolean saveDatabaseProps() throws Exception;	
	public void initializeProperties();
}
