/*
 * Base publication item bound to one publication, from which it takes its database and parameters.
 * The create and drop strings put an ALTER PUBLICATION header with the publication's
 * schema-qualified name in front of the short clauses that subclasses supply. getStatements joins
 * the two, create first, with a blank line between.
 */
package c8e.cc;

import java.util.Vector;

/**
 *	Item of a publication; builds the ALTER PUBLICATION
 *	statements that add or drop it.
 */
public class f_
	extends _a
	{
	s publication;

	public s getPublication()
		{
		return publication;
		}

	public void setPublication(s newPublication )
		{
		publication = newPublication;
		}
	public Database getDatabase()
		{
		return publication.getDatabase();
		}
	public Vector getParameters()
		{
		return getPublication().getParameters();
		}
	public String getStatements()
		{
		return
			new StringBuffer( String.valueOf( getCreateString() ))
				.append( '\n' )
				.append( '\n' )
				.append( getDropString())
				.toString();
		}
	public String getDropString()
		{
		return
			new StringBuffer( "ALTER PUBLICATION " )
				.append( getPublication().getDelimitedNameWithSchema() )
				.append( getShortDropString() )
				.toString();
		}
	public String getCreateString()
		{
		return
			new StringBuffer( "ALTER PUBLICATION " )
				.append( getPublication().getDelimitedNameWithSchema() )
				.append( getShortCreateString() )
				.toString();
		}
	/**
	 * With these empty defaults, the full strings are just the header and the publication name.
	 */
	public String getShortDropString()
		{
		return "";
		}
	public String getShortCreateString()
		{
		return "";
		}
	public void setStatusAdded()
		{
		setStatus( 2 );
		}
	public void addToPublication()
		{
	 	// Relies on setPublication having been called first, because a null publication fails
	 	// here.
	 	publication.addItem( this );
		}
	}
