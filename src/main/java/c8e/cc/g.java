package c8e.cc;

import c8e.ca.ah;

import java.util.Vector;

public class g
	extends _d
	{
	public g( _a parm )
		{
		super( parm, c8e.e.p_.getTextMessage( "CV_Keys" ) );
		}
	public c8e.ca.p_ getMenu()
		{
		return new ah( this );
		}
	/**
	 * The cast requires the parent passed to the constructor to be an l.
	 */
	public l getParentTable()
		{
		return (l)parent;
		}
	/**
	 * Keys of the parent table are this group's domains.
	 */
	public Vector getDomains()
		{
		return getParentTable().getKeys();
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
