/*
 * Callbacks newPubForeignKey and deletePubForeignKeys for menus to invoke.
 */
package c8e.ca;

public interface PubForeignKeyMenuReceiver extends d {
	void newPubForeignKey();
	void deletePubForeignKeys();
}
