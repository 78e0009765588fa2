package c8e.cc;

import c8e.ca.eb;

/**
 Class to represent SchemaTriggers in CloudView.
 */
public class SchemaTriggers extends PublicationObject {

    /**
     Creates the Triggers node under the given parent.
     */
    public SchemaTriggers(_a parent) {
        super(parent, c8e.e.p_.getTextMessage("CV_Trigg_1141"));
    }

    /**
     Returns the menu for right-clicking on this schema's Triggers.
     */
    public c8e.ca.PopupMenuBase getMenu() {
        return new eb(this);
    }

    public Database getDatabase() {
        // The parent must be an s; the database is taken from it rather than stored here.
        return ((s) parent).getDatabase();
    }
}
