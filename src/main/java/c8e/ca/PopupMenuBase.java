package c8e.ca;

import javax.swing.JPopupMenu;

/**
 * This superclass provides control for a popup menu object.  Subclasses
 * supply the menu through getPopupMenu.
 */
public class PopupMenuBase
{
	/**
	 * Stays null after the empty constructor until setDomain is called.
	 */
	public c8e.cc._a domain;
	public d menuReceiver;


	public void setMenuReceiver(d _menuReceiver)
	{
		menuReceiver = _menuReceiver;
	}

	public JPopupMenu getPopupMenu()
	{
		// Subclasses override this. A plain instance returns null, which callers must allow for.
		return null;
	}

	/**
	 * Sets domain object controlling actions for this object.
	 * @param _domain controlling domain object.
	 */
	public PopupMenuBase(c8e.cc._a _domain)
	{
		domain = _domain;
	}

	// empty constructor
	public PopupMenuBase()
	{
	}
	 
	public void setDomain(c8e.cc._a _domain) 
	{
		domain = _domain;
	}
}
