/*
 * Represents a b_ foreign key inside a publication and builds the ALTER PUBLICATION statements
 * that add or drop it. getStatements joins the create and drop text with a blank line between
 * them.
 */
package c8e.cc;

import c8e.ca.ci;

import java.util.Vector;

/**
 * The object representation of a foreign key in a publication.
 */
public class PublishedForeignKey extends d {

public PublishedForeignKey(PubTable v) {
	super(v);
}

public b_ getForeignKey() {
	return (b_) key;
}

public void setForeignKey(b_ k) {
	key = k;
}

public Vector getAvailableForeignKeys() {
	// A saved entry offers only its own key. An unsaved one lists the keys available from its
	// parent table.
	if (isSaved()) {
		Vector v = new Vector();
		v.addElement(getForeignKey());
		return v;
	} else
		return getParent().getAvailableForeignKeys();
}

public c8e.ca.PopupMenuBase getMenu() {
	return new ci(this);
}

public String getShortDropString() {
	return "\n   DROP FOREIGN KEY "+ getDelimitedNameWithSchema();
}

public String getShortCreateString() {
	return "\n   ADD FOREIGN KEY "+getDelimitedNameWithSchema();
}

/**
 * With publication P and key K this gives "ALTER PUBLICATION P\n   ADD FOREIGN KEY K", a blank
 * line, then the matching DROP FOREIGN KEY statement.
 */
public String getStatements() {
	return getCreateString() + '\n' + '\n' + getDropString();
}

public String getDropString() {
	return "ALTER PUBLICATION " + getPublication().getDelimitedNameWithSchema() + getShortDropString();
}

public String getCreateString() {
	return "ALTER PUBLICATION "+getPublication().getDelimitedNameWithSchema() + getShortCreateString();
}

public void setExplicit(boolean b) {
	explicit = b;
}

public boolean isExplicit() {
	return explicit;
}

/**
 * This is always the negation of explicit.
 */
public boolean isImplicit() {
	return !explicit;
}

public void setStatusAdded() {
	status = 2;
}

public z getPublishedObject() {
	return getForeignKey();
}

}
