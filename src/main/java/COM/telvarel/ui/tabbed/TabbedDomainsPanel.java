/*
 * Generic single-tab list of domains, whose table model can be given to the constructor or swapped
 * later with setTableModel. The constructor builds the DomainsEditPanel before it calls jbInit and
 * postInit, because postInit adds that panel as the only tab, index 0, which setName then
 * retitles.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.e.p_;

import java.util.Vector;

import javax.swing.table.TableModel;

public class TabbedDomainsPanel extends TabbedEditPanel {
  DomainsEditPanel domainsEditPanel;

  public TabbedDomainsPanel() {
    // Passing null selects the DomainsEditPanel built without a model.
    this(null);
  }

  public TabbedDomainsPanel(TableModel model) {
    if (model != null) {
      domainsEditPanel = new DomainsEditPanel(model);
    } else {
      domainsEditPanel = new DomainsEditPanel();
    }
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
    // Add a generic tab.
    addTab(p_.getTextMessage("CV_Gene_716"), domainsEditPanel);

  }
  public void setDomains(Vector domains) {
    // A null vector is ignored, so the current rows stay shown.
    if (domains == null)
      return;
    domainsEditPanel.setDomains(domains);
  }
  public void setName(String n) {
    // Retitles tab 0, the single tab that postInit adds.
    setTabName(0,n);
  }
  /**
   * Set the name of a tab
   */
  public void setTabName(int tabNum, String n) {
    getTabbedPane().setTitleAt(tabNum,n);
  }
  public void setTableModel(TableModel tm) {
    domainsEditPanel.setModel(tm);
  }

}
