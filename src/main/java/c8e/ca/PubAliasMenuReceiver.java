/*
 * Callbacks newPubAlias and deletePubAlias, invoked from the alias popup.
 */
package c8e.ca;

public interface PubAliasMenuReceiver extends d {
	void newPubAlias();
	void deletePubAlias();
}
