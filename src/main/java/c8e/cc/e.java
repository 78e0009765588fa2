package c8e.cc;

import c8e.ca.PubIndexPopup;

import java.util.Vector;

/**
 * An index of a publication table, added implicitly or explicitly.
 */

public class e extends w_ {
    Index index;
    PubTable parent;
    boolean explicit = false;
	
    public e (PubTable parent) {
	this.setParent(parent);
    }

    public Index getIndex () {
	return index;
    }
    public void setIndex (Index index) {
	this.index = index;
    }

    public Vector getAvailableIndexes() {
	// Once saved, only the wrapped index is offered. Before that, the parent's choices are
	// offered.
	if (isSaved()) {
	    Vector keys = new Vector();
	    keys.addElement(this.getIndex());
	    return keys;
	} else {
	    return this.getParent().getAvailableIndexes();
	}
    }
		

    /**
     * Context menu for this index.
     */
    public c8e.ca.PopupMenuBase getMenu () {
	return new PubIndexPopup(this);
    }	

    public _a getTreeGroup () {
        return (_a) getParent();
    }		

    /**
     * Adds or removes this implicit element
     * from its start table
     */
    public String getShortDropString () {
	// The leading newline and indent let these fragments be appended inside a larger statement.
	return "\n   DROP INDEX " + getDelimitedNameWithSchema();
    }

    public String getShortCreateString () {
	return "\n   ADD INDEX " + getDelimitedNameWithSchema();
    }

    public s getPublication () {
	return getParent().getPublication();
    }

    public void setParent(PubTable parent) {
	this.parent = parent;
    }
    public PubTable getParent() {
	return this.parent;
    }

    /** 
     * Implicit methods for getting info out of the
     * current wrapped index.
     */
    public Vector getColumns () {
	// These delegates need index set first, or they throw NullPointerException.
	return this.index.getColumns();
    }
    public String getName () {
	return this.index.getName();
    }
    public Database getDatabase () {
	return this.index.getDatabase();
    }

    /**
     * Whether this index was added explicitly.
     */
    public void setExplicit(boolean t) {
	this.explicit = t;
    }
    public boolean isExplicit () {
	return explicit;
    }
    public boolean isImplicit () {
	// Implicit is always the opposite of explicit. explicit starts false, so a new index counts as
	// implicit.
	return (! isExplicit());
    }

    public void setStatusAdded () {
	this.status = 2; // added
    }


    /**
     * The published object is the wrapped index, not this wrapper.
     */
    public z getPublishedObject () {
	return this.getIndex();
    }

}
