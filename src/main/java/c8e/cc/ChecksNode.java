/*
 * Tree node for the checks of one published table: its label comes from a localized message, it
 * supplies a popup menu for the group, and it hands every query for domains, publication or
 * database to the parent table.
 */
package c8e.cc;

import c8e.ca.PubCheckGroupPopup;

import java.util.Vector;

public class ChecksNode extends PublicationObject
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

	public c8e.ca.PopupMenuBase getMenu()
	{
		return new PubCheckGroupPopup(this);
	}


/********************************************************************
	_a Methods
*********************************************************************/

	public PubTable getParentTable()
	{
		// Assumes the node was built with a PubTable parent, otherwise this cast throws
		// ClassCastException here and in the three delegating methods below.
		return (PubTable) parent;
	}

	public Vector getDomains()
	{
		return getParentTable().getChecks();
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
