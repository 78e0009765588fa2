/*
 * Wraps one Alias as a publication item, taking its name from the alias and supplying the ADD and
 * DROP ALIAS clause text for it.
 */
package c8e.cc;

import c8e.ca.dy;

import java.util.Vector;

public class f
	extends w_
	{
	Alias alias;

	public Alias getAlias()
		{
		return alias;
		}
	public void setAlias(Alias newAlias)
		{
		alias = newAlias;
		}
	public String getTypeString()
		{
		// A null target class name yields "METHOD", and any non-null one yields "WORK".
		return alias.getTargetClassName () == null ? "METHOD" : "WORK";
		}
	public String getDelimitedNameWithSchema()
		{
		// Until an alias is set, both name getters fall back to the same localized placeholder
		// message.
		return alias == null ? (String)c8e.e.p_.getTextMessage( "CV_Newp_111" ): alias.getDelimitedNameWithSchema();
		}
	public String getName()
		{
		return alias == null ? (String)c8e.e.p_.getTextMessage( "CV_Newp_111" ) : alias.getName();
		}
	public Vector getAvailableAliases()
		{
		// Once saved, the choice narrows to the current alias alone, while unsaved items list the
		// publication's available aliases.
		if ( isSaved() )
			{
			Vector vect = new Vector();
			vect.addElement( getAlias() );
			return vect;
			}
		return getPublication().getAvailableAliases();
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return new dy( this );
		}
	public _a getTreeGroup()
		{
		return getPublication().getAliasesGroup();
		}
	public String getShortCreateString()
		{
		// Produces, for example, "\n   ADD <alias type> ALIAS <schema-qualified name>", which
		// starts on a new indented line.
		return new StringBuffer("\n   ADD ")
			.append( alias.getAliasType() )
			.append( " ALIAS ").append( getDelimitedNameWithSchema()).toString();
		}
	public String getShortDropString()
		{
		return new StringBuffer("\n   DROP ")
			.append( alias.getAliasType() )
			.append( " ALIAS ").append( getDelimitedNameWithSchema()).toString();
		}
	}
