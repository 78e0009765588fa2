/*
 * Alias group node in a publication. Its parent must be an s, which supplies the database, and
 * each menu request builds a new PubAliasGroupPopup.
 */
package c8e.cc;

import c8e.ca.PubAliasGroupPopup;

public class x_ extends PublicationObject {

	public x_(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_Alias"));
	}

	public c8e.ca.PopupMenuBase getMenu() {
		return(new PubAliasGroupPopup(this));
	}
	public Database getDatabase() {
		return ((s)parent).getDatabase();
	}
}
