/*
 * Two-tab editor for one check constraint, with a check form and an SQL statements tab. setCheck
 * hands the constraint to both tabs, and selecting the SQL tab calls saveDefinition on the form.
 * ok saves through saveToDisk, which calls saveDefinition and then saveDomain on the domain
 * connection; on success it sets the check on both tabs again and refreshes the tree. cancel marks
 * the check deleted and removes it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.CheckActions;
import c8e.cc._a;
import c8e.cc.CheckConstraint;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedCheckPanel extends TabbedEditPanel implements CheckActions {
  CheckConstraint selectedCheck;
  CheckEditPanel checkEditPanel = new CheckEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedCheckPanel() {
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
    getTabbedPane().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent changeEvent) {
        tabs_stateChanged(changeEvent);
      }
    });

  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_Chec_708"), checkEditPanel);
    addTab(p_.getTextMessage("CV_Sql_710"), statementsEditPanel);
  }

  public void setCheck(CheckConstraint c) {
    selectedCheck = c;
    // A null check is stored, but both tabs keep their previous content.
    if (selectedCheck == null) {
      return;
    }
    checkEditPanel.setCheck(selectedCheck);
    statementsEditPanel.setDomain(selectedCheck);
  }

  public void cancel() {
    // Needs a check to be set; the edit flag is cleared before the check leaves the UI.
    selectedCheck.setStatusDeleted();
    setEdits(false);
    getVisualDatabasePanel().deleteCheckFromUI();
  }

  public void endEdits() {
  }

  public boolean ok() {
    if (save()) {
      // After a successful save, both tabs are loaded again from the saved check.
      checkEditPanel.setCheck(selectedCheck);
      statementsEditPanel.setDomain(selectedCheck);
      setEdits(false);
      getVisualDatabasePanel().updateTreeView(null,
          null);
      return true;
    } else {
      // A failed save keeps edits true, so the changes remain pending.
      setEdits(true);
      return false;
    }
  }

  public boolean save() {
    endEdits();
    return saveToDisk();
  }

  public boolean saveToDisk() {
    try {
      // saveDefinition runs before saveDomain; an exception from either goes to l and yields false
      // without clearing edits.
      checkEditPanel.saveDefinition();
      getDomainConnection().saveDomain(selectedCheck);
      setEdits(false);
      return true;
    } catch (Exception exception) {
      new l(getFrame(), exception);
      return false;
    }
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getCheckWithMenu(this);
  }

  public _a getToolBarDomain() {
    return selectedCheck;
  }

  public void newCheck() {
    getVisualDatabasePanel().newCheck();
  }

  public void deleteCheck() {
    getVisualDatabasePanel().deleteCheck();
  }

  public void toolBarDelete() {
    deleteCheck();
  }

  /**
   * Saves the check definition when the SQL tab is selected.
   */
  void tabs_stateChanged(ChangeEvent e) {
    // Only a switch to the statements tab triggers saveDefinition; exceptions go to l rather than
    // escaping the listener.
    if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
      try {
        checkEditPanel.saveDefinition();
      } catch (Exception myException) {
        new l(getFrame(), myException);
      }
    }
  }
}
