/*
 * Lists all stored statements of one database in a single tab, where the user can select them, add
 * one, or delete the selection. setStoredStatementGroup treats the group's parent as the Database
 * and loads that database's stored statements into the list. The group is what the toolbar reports
 * as its domain. Creating and deleting are handed to the database panel, and selection queries go
 * to the list panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.StoredStatementActions;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.Database;
import c8e.cc.StoredStatementGroup;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedStoredStatementsPanel extends TabbedEditPanel implements StoredStatementActions, SelectionReceiver {
  /**
   * Named like its type; holds the group the toolbar reports, and may be null.
   */
  StoredStatementGroup StoredStatementGroup;

  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

  public TabbedStoredStatementsPanel() {
    try {
      jbInit();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_StorStat_791"),domainsEditPanel);
  }

  public void setStoredStatementGroup (StoredStatementGroup storedStatementGroup) {
    StoredStatementGroup = storedStatementGroup;
    // A null group is stored but leaves the list showing whatever it held before.
    if ( StoredStatementGroup == null ) return;
    // The cast requires the group's parent to be a Database; any other parent throws
    // ClassCastException.
    Database database = (Database) StoredStatementGroup.getParent();
    domainsEditPanel.setDomains(database.getStoredStatements());
  }

  public _a getToolBarDomain() {
    return StoredStatementGroup;
  }

  public void newStoredStatement() {
    getVisualDatabasePanel().newStoredStatement();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteStoredStatements() {
    getVisualDatabasePanel().deleteStoredStatements();
  }

  public void toolBarDelete() {
    deleteStoredStatements();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getStoredStatementWithMenu(this);
  }

  /**
   * Selection changes act directly on the list panel.
   */
  public void selectAll() { domainsEditPanel.selectAll(); }
  public void deselectAll() { domainsEditPanel.deselectAll(); }
}
