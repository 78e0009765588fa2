/*
 * Publication tree node with a localized label and its own popup menu. Its parent must be an s,
 * which supplies the database.
 */
package c8e.cc;

import c8e.ca.ch;

public class v extends PublicationObject{

	public v(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_StorStat_119"));
	}

	public c8e.ca.PopupMenuBase getMenu() {
		return (new ch(this));
	}

	public Database getDatabase() {
		return ((s)parent).getDatabase();
	}


}
