package c8e.cc;

import java.util.Vector;

public class PubViewsGroup extends h_
{

	public PubViewsGroup(_a parent)
	{
		super(parent,c8e.e.p_.getTextMessage("CV_View_142"));
	}

	/**
	 * The parent must be a j_, and the list comes straight from its views.
	 */
	public Vector getAutoTextChildren()
	{
		return ((j_) parent).getViews();
	}

public c8e.ca.p_ getMenu()
	{
		return new c8e.ca.b(this);
	}

	/**
	 * Returns the database.
	 * @return j_
	 */
	public j_ getDatabase()
	{
		return (j_) parent;
	}
	
	/**
	 * Returns the same views as getAutoTextChildren.
	 */
	public Vector getDomains()
	{
		return getDatabase().getViews();	
	}

}
