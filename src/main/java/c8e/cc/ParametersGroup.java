/*
 * Tree group with a localized label; its auto-text children are the parameters of the PubTable it
 * is attached to.
 */
package c8e.cc;

import java.util.Vector;

public class ParametersGroup extends h_ {
	public ParametersGroup( _a parent ) {
		super( parent, c8e.e.p_.getTextMessage( "CV_Para" ) );
	}
	
	public Vector getAutoTextChildren() {
		return ( (PubTable) parent ).getParameters();
	}
}
