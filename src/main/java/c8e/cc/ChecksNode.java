package c8e.cc;

import c8e.ca.cd;

import java.util.Vector;

public class ChecksNode extends _d
{

/********************************************************************
	Constructors:
*********************************************************************/

	public ChecksNode(_a parent)
	{
		super(parent, c8e.e.p_.getTextMessage("CV_Chec"));
	}


/********************************************************************
	MenuNode Methods
*********************************************************************/

	public c8e.ca.p_ getMenu()
	{
		return new cd(this);
	}


/********************************************************************
	_a Methods
*********************************************************************/

	public l getParentTable()
	{
		return (l) parent;
	}

	/**
	 * Every accessor here delegates to the parent table, so the parent passed in must be an l or
	 * the cast in getParentTable fails.
	 */
	public Vector getDomains()
	{
		return getParentTable().getChecks();
	}


	public s getPublication()
	{
		return getParentTable().getPublication();
	}

	public j_ getDatabase()
	{
		return getParentTable().getDatabase();
	}

}
