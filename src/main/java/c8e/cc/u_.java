package c8e.cc;

import c8e.ca.bh;

import java.util.Vector;

public class u_ extends _d{


  /**
   * Group whose domains are the available indexes of the parent table.
   */
  public u_(_a parent) {
    super(parent, c8e.e.p_.getTextMessage("CV_Inde"));
  }

  public c8e.ca.p_ getMenu() {
    return new bh(this);
  }

  /**
   * The parent must be an l, or the cast fails.
   */
  public l getParentTable() {
    return (l)parent;
  }

  public Vector getDomains() {
    return getParentTable().getAvailableIndexes();
  }

  public s getPublication() {
	  return getParentTable().getPublication();
  }
  public j_ getDatabase() {
	return getParentTable().getDatabase();
	}
}
