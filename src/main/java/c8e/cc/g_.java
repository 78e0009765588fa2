/*
 * Publication item for a view. The view is kept in the inherited column holder. The item supplies
 * ADD VIEW and DROP VIEW clauses, takes its tree group from the publication and reports the view
 * as the published object.
 */
package c8e.cc;

import c8e.ca.PubViewPopup;

import java.util.Vector;

public class g_
	extends w
	{
	/**
	 * The view is kept in the inherited column holder. The cast requires that holder to be a View.
	 */
	public View getView()
		{
		return (View)columnHolder;
		}
	public void setView( View newView )
		{
		super.setColumnHolder( newView );
		}
	public Vector getAvailableViews()
		{
		// A saved item offers only its current view, and an unsaved one offers the publication's
		// available views.
		if ( isSaved() )
			{
			Vector vect = new Vector();
			vect.addElement( getView() );
			return vect;
			}
		return getPublication().getAvailableViews();
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return new PubViewPopup( this );
		}
	public _a getTreeGroup()
		{
		return getPublication().getViewsGroup();
		}
	public String getStatements()
		{
		return
			new StringBuffer()
				.append( getCreateString() )
				.append( '\n' )
				.append( '\n' )
				.append( getDropString() )
				.toString();
		}
	public String getShortDropString()
		{
		// Gives, for example, "\n   DROP VIEW <schema-qualified name>", and the ADD form below
		// differs only in its verb.
		return new StringBuffer("\n   DROP VIEW ").append( getDelimitedNameWithSchema()).toString();
		}
	public String getShortCreateString()
		{
		return new StringBuffer("\n   ADD VIEW ").append( getDelimitedNameWithSchema()).toString();
		}
	public z getPublishedObject()
		{
		return getView();
		}
	}
