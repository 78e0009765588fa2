/*
 * Lists the check constraints of one table in a single tab. setCheckGroup takes the group's
 * parent, casts it to t_ and loads its getChecks vector into a DomainsEditPanel, which also
 * answers selection and select-all requests. New and delete actions are forwarded to the visual
 * database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.CheckMenuReceiver;
import c8e.cc._a;
import c8e.cc.d_;
import c8e.cc.t_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedChecksPanel extends TabbedEditPanel implements CheckMenuReceiver, SelectionReceiver {
  d_ checkGroup;
  DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

  public TabbedChecksPanel() {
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
    addTab(p_.getTextMessage("CV_Chec_711"), domainsEditPanel);
  }

  public void setCheckGroup(d_ cg) {
    checkGroup = cg;
    if (checkGroup == null) {
      return;
    }
    // The parent must be a t_, or the cast throws ClassCastException; a null group has already
    // returned and leaves the old list shown.
    t_ table = (t_) checkGroup.getParent();
    domainsEditPanel.setDomains(table.getChecks());
  }

  public _a getToolBarDomain() {
    return checkGroup;
  }

  public void newCheck() {
    getVisualDatabasePanel().newCheck();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteChecks() {
    getVisualDatabasePanel().deleteChecks();
  }

  public void toolBarDelete() {
    deleteChecks();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getCheckWithMenu(this);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

}
