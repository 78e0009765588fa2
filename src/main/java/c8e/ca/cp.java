/*
 * cn casts its menu receiver to this type: New > Table calls newPubTable and Delete calls
 * deletePubTables.
 */
package c8e.ca;

public interface cp
	extends d  {

    public void newPubTable();
    public void deletePubTables();
}
