/*
 * Group node for a table's indexes: its label is message CV_Inde, its children come from the
 * parent's getIndexes() and its database from the parent.
 */
package c8e.cc;

import java.util.Vector;

/**
 * A table's indexes group.
 */
public class __ extends h_ {

  public __(_a parent) {
    super(parent, c8e.e.p_.getTextMessage("CV_Inde"));
  }

  public c8e.ca.PopupMenuBase getMenu() {
    return new c8e.ca.IndexGroupMenu(this);
  }

  public Database getDatabase() {
    return getParent().getDatabase();
  }

  public Vector getDomains() {
    return ((t_) parent).getIndexes();
  }
}
