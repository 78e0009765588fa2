package c8e.cc;

import c8e.ca.ab;

public class h
	extends h_
	{
	public h( _a parm )
		{
		super( parm, c8e.e.p_.getTextMessage( "CV_Publ" ) );
		}

	public c8e.ca.p_ getMenu()
		{
		return new ab( this );
		}
	/**
	 * The cast requires the constructor's parent to be a j_.
	 */
	public j_ getDatabase()
		{
		return (j_)parent;
		}
	}
