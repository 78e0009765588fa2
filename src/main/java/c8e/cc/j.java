/*
 * A table's check constraint that the publication includes implicitly. It holds the
 * CheckConstraint and its PubTable parent. The publication, the tree group and the offered checks
 * come from the parent, while the name, columns and database come from the check. Its statements
 * are only an informational message, and its drop string is empty.
 */
package c8e.cc;

import c8e.ca.PubCheckPopup;

import java.util.Vector;

/**
 *	Check of a table that is implicitly added to the publication.
 */
public class j
	extends w_
	{
	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	final static String IMPL_ADDED_TO_PUBL_TABLE =
		(String)c8e.e.p_.getTextMessage( "CV_ImplAddeToPublTabl" );
	CheckConstraint check;
	/** Table this check belongs to */
	PubTable parent;
	boolean explicit = false;
	public j( PubTable parm )
		{
		setParent( parm );
		}
	public CheckConstraint getCheck()
		{
		return check;
		}
	public void setCheck( CheckConstraint newCheck )
		{
		check = newCheck;
		}
	public Vector getAvailableChecks()
		{
		// A saved check offers only this item, not the wrapped CheckConstraint, while an unsaved
		// one lists the parent table's checks.
		if ( isSaved() )
			{
			Vector vect = new Vector();
			vect.addElement( this );
			return vect;
			}
		return getParent().getChecks();
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return new PubCheckPopup( this );
		}
	public _a getTreeGroup()
		{
		return getParent();
		}
	/**
	    Only the informational message, no executable statement
	 */
	public String getStatements()
		{
		return getCreateString();
		}
	public String getDropString()
		{
		return "";
		}
	public String getCreateString()
		{
		return IMPL_ADDED_TO_PUBL_TABLE;
		}
	public s getPublication()
		{
		return getParent().getPublication();
		}
	public void setParent( PubTable newParent )
		{
		parent = newParent;
		}
	public PubTable getParent()
		{
		return parent;
		}
	public Vector getColumns() { return check.getColumns(); }
	public String getName() { return check.getName(); }
	public Database getDatabase()
		{
		return check.getDatabase();
		}
	/**
	 * Always reports the check as implicit.
	 */
	public boolean isExplicit() { return false; }
	public boolean isImplicit() { return true; }
	}
