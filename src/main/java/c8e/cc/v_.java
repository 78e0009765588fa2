/*
 * Keys group node in a table's tree, with a localized label. It takes its database from its parent
 * and builds a new menu on each request.
 */
package c8e.cc;

import c8e.ca.df;

public class v_ extends h_{

  public v_(_a parent) {
    super(parent, c8e.e.p_.getTextMessage("CV_Keys"));
  }

  public c8e.ca.PopupMenuBase getMenu() {
    return (new df(this));
  }

  public Database getDatabase() {
    return getParent().getDatabase();
  }
}
