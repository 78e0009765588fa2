/*
 * Group node whose domains are the database's jar files, reached through its parent. It builds a
 * new jar file group menu on each request.
 */
package c8e.cc;

import java.util.Vector;

public class x extends h_{

	public x(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_JarFile_93"));
	}

	public c8e.ca.PopupMenuBase getMenu() {
		return (new c8e.ca.JarFileGroupMenu(this));
	}

	public Database getDatabase() {
		return getParent().getDatabase();
	}

	public Vector getDomains() {
		return getDatabase().getJarFiles();
	}
}
