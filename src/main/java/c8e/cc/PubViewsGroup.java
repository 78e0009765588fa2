package c8e.cc;

import java.util.Vector;

public class PubViewsGroup extends h_
{

	public PubViewsGroup(_a parent)
	{
		super(parent,c8e.e.p_.getTextMessage("CV_View_142"));
	}

	/**
	 * The parent must be a Database, and the list comes straight from its views.
	 */
	public Vector getAutoTextChildren()
	{
		return ((Database) parent).getViews();
	}

public c8e.ca.PopupMenuBase getMenu()
	{
		return new c8e.ca.ViewGroupPopup(this);
	}

	/**
	 * Returns the database.
	 * @return Database
	 */
	public Database getDatabase()
	{
		return (Database) parent;
	}
	
	/**
	 * Returns the same views as getAutoTextChildren.
	 */
	public Vector getDomains()
	{
		return getDatabase().getViews();	
	}

}
