/*
 * Lists all aliases of a database in a single tab. setAliasGroup looks up the group's database and
 * loads its aliases into a DomainsEditPanel, which also answers selection queries and select-all
 * or deselect-all requests. Creating and deleting aliases are forwarded to the visual database
 * panel, and the toolbar delete maps to deleteAliases.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.g;
import c8e.cc._a;
import c8e.cc.i_;
import c8e.cc.Database;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedAliasesPanel extends TabbedEditPanel implements g, SelectionReceiver {
  i_ aliasGroup;
  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

  public TabbedAliasesPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // component initialization
  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_Alia_700"), domainsEditPanel);
  }

  public void setAliasGroup(i_ ag) {
    aliasGroup = ag;
    // A null group is stored, but the previous list stays on screen.
    if (aliasGroup == null) {
      return;
    }
    Database database = aliasGroup.getDatabase();
    domainsEditPanel.setDomains(database.getAliases());
  }

  public _a getToolBarDomain() {
    // The toolbar acts on the whole group, not on a single alias.
    return aliasGroup;
  }

  public void newAlias() {
    getVisualDatabasePanel().newAlias();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteAliases() {
    getVisualDatabasePanel().deleteAliases();
  }

  public void toolBarDelete() {
    deleteAliases();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getAliasWithMenu(this);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }
}
