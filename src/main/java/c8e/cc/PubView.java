/*
 * View node in a publication; its menu is its own popup, and its database comes from the s parent.
 */
package c8e.cc;

import c8e.ca.cr;

public class PubView extends PublicationObject
{
	public PubView(_a parent)
	{
		super(parent,c8e.e.p_.getTextMessage("CV_View"));
	}

  public c8e.ca.PopupMenuBase getMenu()
  {
      return new cr(this);
  }

	public Database getDatabase()
	{
		return ((s)parent).getDatabase();
	}

}
