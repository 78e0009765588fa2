/*
 * Shows the parent Database's triggers as this tree group's children and reports whether every
 * publishable trigger is already published.
 */
package c8e.cc;

import c8e.ca.TriggerGroupMenu;

import java.util.Vector;

/**
 * Tree group listing the database's triggers. The parent must be a Database, because both getters cast
 * it.
 */
public class TriggerGroup extends h_ {

    public TriggerGroup(_a parent) {
        super(parent, c8e.e.p_.getTextMessage("CV_Trig"));
    }

    public Vector getAutoTextChildren() {
        return ((Database) parent).getTriggers();
    }

    public c8e.ca.PopupMenuBase getMenu() {
        return new TriggerGroupMenu(this);
    }

    public Database getDatabase() {
        return (Database) parent;
    }

    public Vector getDomains() {
        return getDatabase().getTriggers();
    }

    public boolean isFullyPublished() {
        // An empty list gives true; the first trigger that is publishable but not published gives
        // false, and triggers that are not publishable never count.
        Vector domains = getDomains();
        b domain;
        for (int index = 0; index < domains.size(); index++) {
            domain = (b) (domains.elementAt(index));
            if (domain.isPublishable() && !domain.isPublished()) {
                return false;
            }
        }
        return true;
    }
}
