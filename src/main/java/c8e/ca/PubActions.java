/*
 * Declares two no-argument callbacks, for creating a publication and deleting publications.
 */
package c8e.ca;

public interface PubActions extends d {


	public void newPublication();
	public void deletePubs();
}
