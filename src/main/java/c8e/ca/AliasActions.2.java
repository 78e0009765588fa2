package c8e.ca;

/**
 * Extends d, so an implementation can be passed to setMenuReceiver.
 */
public interface AliasActions extends d
{
	public void newAlias();
	public void deleteAliases();
  }
