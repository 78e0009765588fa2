package c8e.ca;

/**
 * Receiver operations to create and delete a pub index.
 */
public interface PubIndexActions extends d
{

	void newPubIndex();

	void deletePubIndex();

}
