package c8e.cc;

import c8e.ca._p;

import java.util.Vector;

/**
 * Tree group listing the database's triggers. The parent must be a j_, because both getters cast
 * it.
 */
public class TriggerGroup extends h_ {

    public TriggerGroup(_a parent) {
        super(parent, c8e.e.p_.getTextMessage("CV_Trig"));
    }

    public Vector getAutoTextChildren() {
        return ((j_) parent).getTriggers();
    }

    public c8e.ca.p_ getMenu() {
        return new _p(this);
    }

    public j_ getDatabase() {
        return (j_) parent;
    }

    public Vector getDomains() {
        return getDatabase().getTriggers();
    }

    /**
     * True when every publishable trigger is published. No triggers, or none publishable, gives
     * true.
     */
    public boolean isFullyPublished() {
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
