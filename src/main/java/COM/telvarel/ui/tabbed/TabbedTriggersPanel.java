/*
 * Lists all triggers of one database in a single tab, where the user can select them, add one,
 * delete the selection, or enable and disable triggers. setTriggerGroup asks the group for its
 * database and loads that database's triggers into the list. The group is what the toolbar reports
 * as its domain. Every action except selection is handed to the database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.TriggerGroupActions;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.TriggerGroup;
import c8e.cc.Database;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedTriggersPanel extends TabbedEditPanel implements TriggerGroupActions, SelectionReceiver {
  TriggerGroup triggerGroup;

  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

  public TabbedTriggersPanel() {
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
    addTab(p_.getTextMessage("CV_Trig_812"),domainsEditPanel);
  }

  public void setTriggerGroup(TriggerGroup triggerGroup) {
    this.triggerGroup = triggerGroup;
    // A null group is stored but leaves the list showing its previous contents.
    if ( this.triggerGroup == null ) return;
    Database database = this.triggerGroup.getDatabase();
    domainsEditPanel.setDomains(database.getTriggers());
  }

  public _a getToolBarDomain() {
    return triggerGroup;
  }

  public void newTrigger() {
    getVisualDatabasePanel().newTrigger();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteTriggers() {
    getVisualDatabasePanel().deleteTriggers();
  }

  public void toolBarDelete() {
    deleteTriggers();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getTriggerWithMenu(this);
  }

  /**
   * Selection changes act directly on the list panel.
   */
  public void selectAll() { domainsEditPanel.selectAll(); }
  public void deselectAll() { domainsEditPanel.deselectAll(); }

  /**
   * Enabling and disabling are both handed to the database panel.
   */
  public void enableTriggers() {
    getVisualDatabasePanel().enableTriggers();
  }

  public void disableTriggers() {
    getVisualDatabasePanel().disableTriggers();
  }
}
