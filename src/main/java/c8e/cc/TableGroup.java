/*
 * TableGroup is the tree node for a Database's tables. Its parent must be a Database, because
 * getAutoTextChildren, getDomains and getDatabase all cast it.
 */
package c8e.cc;

import c8e.ca.TableGroupMenu;

import java.util.Vector;

/**
 * Group of tables inside a Database.
 */
public class TableGroup extends h_ {
	public TableGroup(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_Tabl_136"));
	}

	public Vector getAutoTextChildren() {
		return ((Database)parent).getTables();
	}

    public c8e.ca.PopupMenuBase getMenu () {
        return new TableGroupMenu(this);
    }

    public Database getDatabase() {
        return (Database)parent;
    }
	
    public Vector getDomains() {
        return getDatabase().getTables();
    }
    
    /**
     * Returns true when every publishable table is published. Tables that are not publishable are
     * ignored, and an empty group returns true.
     */
    public boolean isFullyPublished()
    {
        Vector domains = getDomains();
        t_ domain = null;
        for (int i = 0; i < domains.size(); i++)
        {
            domain = (t_)domains.elementAt(i);
            if ((domain.isPublishable()) && (!domain.isPublished()))
                return false;
        }
        return true;
    }
    	
}
