package c8e.cc;

import java.util.Vector;

/**
 * A key of a publication table that is added implicitly.
 */

public class d extends w_ {
    /**
     * The message text is fetched once, when the class is initialized.
     */
    static final String implicitMessage = c8e.e.p_.getTextMessage ("CV_ImplAddeToPublTabl");
    PubKey key;
    PubTable parent;
    boolean explicit = false;
	
    public d (PubTable parent) {
        this.setParent(parent);
    }

    public PubKey getKey () {
	return key;
    }
    public void setKey (PubKey key) {
	this.key = key;
    }

    public Vector getAvailableKeys() {
	// Once saved, only this key is offered. Before that, the parent's keys are offered.
	if (isSaved()) {
	    Vector keys = new Vector();
	    keys.addElement(this);
	    return keys;
	} else {
	    return ((PubTable) getParent()).getKeys();
	}
    }
		

    /**
     * Context menu for this key.
     */
    public c8e.ca.PopupMenuBase getMenu () {
	return new c8e.ca.PubKeyMenu(this);
    }	

    public _a getTreeGroup () {
        return (_a) getParent();
    }		


    /**
     * Internal method has been overridden for this particular
     * case.
     */
    public String getStatements() {
	// The statement text is just the message, and the drop text is empty.
	return getCreateString();
    }

    public String getDropString () {
	return "";
    }

    public String getCreateString() {
	return implicitMessage;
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
     * current wrapped key.
     */
    public Vector getColumns () {
	// These delegates need key set first, or they throw NullPointerException.
	return key.getColumns();
    }
    public String getName () {
	return key.getName();
    }
    public Database getDatabase () {
	return key.getDatabase();
    }

    /**
     * This key is always implicit.
     */
    public boolean isExplicit () {
	return false;
    }
    public boolean isImplicit () {
	return true;
    }

}
