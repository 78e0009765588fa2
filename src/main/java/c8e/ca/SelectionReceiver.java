/*
 * Callbacks selectAll and deselectAll, invoked by DomainPopup's two items.
 */
package c8e.ca;

public interface SelectionReceiver extends d {
	void selectAll();
	void deselectAll();
}
