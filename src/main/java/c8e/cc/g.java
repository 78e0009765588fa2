/*
 * Tree group listing a publication table's keys. The parent passed in must be a PubTable, because
 * the domains, the publication and the database are all reached through that cast.
 */
package c8e.cc;

import c8e.ca.PubKeyGroupMenu;

import java.util.Vector;

public class g
	extends PublicationObject
	{
	public g( _a parm )
		{
		super( parm, c8e.e.p_.getTextMessage( "CV_Keys" ) );
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return new PubKeyGroupMenu( this );
		}
	public PubTable getParentTable()
		{
		return (PubTable)parent;
		}
	public Vector getDomains()
		{
		return getParentTable().getKeys();
		}
	public s getPublication()
		{
		return getParentTable().getPublication();
		}
	public Database getDatabase()
		{
		return getParentTable().getDatabase();
		}
	}
