package c8e.ca;

/**
 * Callbacks for a publication trigger group.
 */
public interface PubTriggerGroupActions extends d
{
	/**
	 * Extends d, so an implementation can be passed to setMenuReceiver.
	 */
	public void newPubTrigger();

	public void deletePubTriggers();
  }
