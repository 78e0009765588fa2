/*
 * Declares two no-argument callbacks, for adding and deleting a publication table.
 */
package c8e.ca;

public interface PubTableActions extends d 
{
	public void newPubTable();
	public void deletePubTable();
	}
