/*
 * A publication member named from the localized CV_Tabl text. It takes its database from parent s
 * and its popup menu from cn.
 */
package c8e.cc;

import c8e.ca.cn;

public class Table extends PublicationObject {

public Table(_a parent) {
	super(parent, c8e.e.p_.getTextMessage("CV_Tabl"));
}

public c8e.ca.PopupMenuBase getMenu() {
	return new cn(this);
}
public Database getDatabase() {
	return ((s) parent).getDatabase();
}
}
