/*
 * Declares the new and delete publication-view operations that a receiver implements.
 */
package c8e.ca;

public interface PubViewActions extends d
{

	void newPubView();

	void deletePubViews();

}
