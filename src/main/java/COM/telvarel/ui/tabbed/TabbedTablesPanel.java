/*
 * Lists all tables of one database in a single tab, where the user can select them, add a table,
 * or delete the selection. setTableGroup asks the group for its database and loads that database's
 * tables into the list. The group is what the toolbar reports as its domain. New and delete
 * actions are handed to the database panel, and the selection is read from the list panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.TableActions;
import c8e.cc._a;
import c8e.cc.Database;
import c8e.cc.TableGroup;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedTablesPanel extends TabbedEditPanel implements TableActions, SelectionReceiver {
  TableGroup tableGroup;

  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

  public TabbedTablesPanel() {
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
    addTab(p_.getTextMessage("CV_Tabl_798"),domainsEditPanel);
  }

  public void setTableGroup(TableGroup tableGroup) {
    this.tableGroup = tableGroup;
    // A null group is stored but leaves the list showing its previous contents.
    if ( this.tableGroup == null ) return;
    // The database comes from the group's own getDatabase.
    Database database = this.tableGroup.getDatabase();
    domainsEditPanel.setDomains(database.getTables());
  }

  public _a getToolBarDomain() {
    return tableGroup;
  }

  public void newTable() {
    getVisualDatabasePanel().newTable();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteTables() {
    getVisualDatabasePanel().deleteTables();
  }

  public void toolBarDelete() {
    deleteTables();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getTableWithMenu(this);
  }

  /**
   * Selection changes act directly on the list panel.
   */
  public void selectAll() { domainsEditPanel.selectAll(); }
  public void deselectAll() { domainsEditPanel.deselectAll(); }
}
