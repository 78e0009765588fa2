/*
 * Tree node whose domains are the stored statements of its parent's database, with its own popup
 * menu.
 */
package c8e.cc;

import java.util.Vector;

/**
 * Group of stored statements.
 */
public class StoredStatementGroup extends h_ {

	public StoredStatementGroup(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_StorStat_119"));
	}

	public c8e.ca.PopupMenuBase getMenu () {
	 	return new c8e.ca.StoredStatementGroupMenu(this);
	}
	
	public Database getDatabase() {
		return this.getParent().getDatabase();
	}
		
	public Vector getDomains() {
		return getDatabase().getStoredStatements();
	}
}
