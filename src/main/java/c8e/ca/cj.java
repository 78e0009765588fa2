/*
 * cl casts its menu receiver to this type and calls newIndex or deleteIndex.
 */
package c8e.ca;

public interface cj
	extends d  {

    public void deleteIndex();

    public void newIndex();
}
