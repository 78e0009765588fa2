package c8e.cc;

import c8e.ca.cr;

public class PubView extends _d
{
	public PubView(_a parent)
	{
		super(parent,c8e.e.p_.getTextMessage("CV_View"));
	}

  public c8e.ca.p_ getMenu()
  {
      return new cr(this);
  }

	/**
	 * The parent must be an s.
	 */
	public j_ getDatabase()
	{
		return ((s)parent).getDatabase();
	}

}
