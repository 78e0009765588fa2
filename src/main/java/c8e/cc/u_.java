/*
 * Publication tree node for a PubTable's indexes. Its parent must be a PubTable, which supplies
 * the available indexes as domains, along with the publication and database. Each menu request
 * builds a new PubIndexGroupPopup.
 */
package c8e.cc;

import c8e.ca.PubIndexGroupPopup;

import java.util.Vector;

public class u_ extends PublicationObject{


  public u_(_a parent) {
    super(parent, c8e.e.p_.getTextMessage("CV_Inde"));
  }

  public c8e.ca.PopupMenuBase getMenu() {
    return new PubIndexGroupPopup(this);
  }

  public PubTable getParentTable() {
    return (PubTable)parent;
  }

  public Vector getDomains() {
    return getParentTable().getAvailableIndexes();
  }

  public s getPublication() {
	  return getParentTable().getPublication();
  }
  public Database getDatabase() {
	return getParentTable().getDatabase();
	}
}
