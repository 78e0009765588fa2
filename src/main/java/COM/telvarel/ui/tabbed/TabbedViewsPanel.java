/*
 * Lists the views of a database in one tab and lets the user select them. setViewGroup keeps the
 * group and fills the list from the views of the group's database. Selection calls go to the list
 * panel, and new or delete requests go to the visual database panel. The group itself is what the
 * toolbar acts on.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.ct;
import c8e.cc._a;
import c8e.cc.Database;
import c8e.cc.PubViewsGroup;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedViewsPanel extends TabbedEditPanel implements ct, SelectionReceiver {
  
  /**
   * Also returned as the toolbar domain; it is null until setViewGroup gets a non-null group.
   */
  PubViewsGroup viewGroup;
  
  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
  
  public TabbedViewsPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public void jbInit() throws Exception {
    super.jbInit();
  }
  
  public void postInit() {
    addTab(p_.getTextMessage("CV_View_817"), domainsEditPanel);
  }
  
  public void setViewGroup(PubViewsGroup viewGroup) {
    this.viewGroup = viewGroup;
    // A null group is stored but leaves the list showing the views it had before.
    if (this.viewGroup == null) {
      return;
    }
    
    // The views are taken from the database the group belongs to.
    Database db = viewGroup.getDatabase();
    
    domainsEditPanel.setDomains(db.getViews());
  }
  
  public _a getToolBarDomain() { return viewGroup; }
  
  public void newView() {
    getVisualDatabasePanel().newView();
  }
  
  /**
   * Returns whatever the list panel reports as selected.
   */
  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }
  
  public void deleteViews() {
    getVisualDatabasePanel().deleteViews();
  }
  
  public void toolBarDelete() {
    deleteViews();
  }
  
  public ImageIcon getToolBarIcon() { return ImageAccess.getViewWithMenu(this); }
  
  public void selectAll() { domainsEditPanel.selectAll(); }
  public void deselectAll() { domainsEditPanel.deselectAll(); }
}
