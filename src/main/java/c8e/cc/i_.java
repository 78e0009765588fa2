package c8e.cc;

import c8e.ca.AliasGroupMenu;

import java.util.Vector;

public class i_
	extends h_
	{
	public i_( _a parm )
		{
		super( parm, c8e.e.p_.getTextMessage( "CV_Alias" ) );
		}

	/**
	 * Auto-text children and domains are both the database's aliases. The parent must be a Database.
	 */
	public Vector getAutoTextChildren()
		{
		return ((Database)parent).getAliases();
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return new AliasGroupMenu( this );
		}
	public Database getDatabase()
		{
		return (Database)parent;
		}
	public Vector getDomains()
		{
		return getDatabase().getAliases();
		}
	}
