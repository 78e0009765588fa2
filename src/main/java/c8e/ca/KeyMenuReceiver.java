/*
 * Callbacks for deleting a key and creating a new key.
 */
package c8e.ca;

public interface KeyMenuReceiver extends d {
	void deleteKey();
	void newKey();
}
