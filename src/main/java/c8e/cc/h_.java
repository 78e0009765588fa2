/*
 * Tree group whose publish state follows its domains. Setting the state passes it down to each
 * domain. The group counts as fully published only when every domain is, and as partially
 * published when at least one is. The base domain list is a new empty Vector, so subclasses supply
 * the real list.
 */
package c8e.cc;

import java.util.Enumeration;
import java.util.Vector;

/**
 *	Tree group whose children are its domains
 */
public class h_
	extends _a
	{
	public _a  parent;
	public h_( _a parm, String nm )
		{
		name = nm;
		parent = parm;
		}
	public _a getParent() { return parent; }
	public Vector getDomains() { return new Vector(); }
	public void setPublishState( boolean parm )
		{
		super.setPublishState( parm );
		Enumeration enumeration = getDomains().elements();
		while ( enumeration.hasMoreElements() )
			((_a)enumeration.nextElement()).setPublishState( parm );
		}
	public boolean isFullyPublished()
		{
		Vector domains = getDomains();
		_a  domain = null;
		// With no domains this returns true, while isPartiallyPublished returns false.
		for (int i = 0; i < domains.size(); i ++ )
			if ( ! ( (_a)domains.elementAt(i)).isPublished() )
				return false;
		return true;
		}
	public boolean isPartiallyPublished()
		{
		Vector domains = getDomains();
		_a  domain = null;
		for (int i = 0; i < domains.size(); i ++ )
			if ( ((_a)domains.elementAt(i)).isPublished() )
				return true;
		return false;
		}
	public boolean isPublishable()
		{
		// Publishable only when at least one domain exists.
		if ( getDomains().size() > 0 )
			return true;
		else
			return false;
		}
	}
