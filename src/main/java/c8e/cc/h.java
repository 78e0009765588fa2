package c8e.cc;

import c8e.ca.PubGroupMenu;

public class h
	extends h_
	{
	public h( _a parm )
		{
		super( parm, c8e.e.p_.getTextMessage( "CV_Publ" ) );
		}

	public c8e.ca.PopupMenuBase getMenu()
		{
		return new PubGroupMenu( this );
		}
	/**
	 * The cast requires the constructor's parent to be a Database.
	 */
	public Database getDatabase()
		{
		return (Database)parent;
		}
	}
