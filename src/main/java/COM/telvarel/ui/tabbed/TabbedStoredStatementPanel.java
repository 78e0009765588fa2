/*
 * Edits one stored statement across two tabs, a field editor and an SQL view, and both are fed the
 * same statement by setStoredStatement. The field panel owns the current statement, so
 * getStoredStatement reads it back through that panel. Saving validates the fields, writes the
 * statement through the domain connection, then re-applies it so both tabs and the edit flag
 * refresh. Switching to the SQL tab first pushes the field values into the statement. Cancel marks
 * the statement deleted and asks the database panel to remove it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.StoredStatementEditPanel;

import c8e.ca.o_;
import c8e.cc._a;
import c8e.cc.StoredStatement;
import c8e.ch.l;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedStoredStatementPanel extends TabbedEditPanel implements o_ {
  /**
   * Holds the statement being edited; getStoredStatement, and everything built on it, reads the
   * statement from here.
   */
  StoredStatementEditPanel statementEditPanel = new StoredStatementEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedStoredStatementPanel() {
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
    // Registered after super.jbInit because the superclass must have built the tabbed pane that
    // getTabbedPane returns.
    getTabbedPane().addChangeListener(
      new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          tabs_stateChanged(e);
        }
      }
    );
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_StorStat_788"),statementEditPanel);
    addTab(p_.getTextMessage("CV_Sql_790"),statementsEditPanel);
  }

  public StoredStatement getStoredStatement() {
    return statementEditPanel.getStoredStatement();
  }

  public void setStoredStatement(StoredStatement storedStatement) {
    statementEditPanel.setStoredStatement(storedStatement);
    statementsEditPanel.setDomain(storedStatement);
    // The edit flag takes the statement's isAdded value, so the same call serves both a freshly
    // loaded statement and one just saved.
    setEdits(storedStatement.isAdded());
  }

  public void setEdits(boolean edits) {
    super.setEdits(edits);
    // Keeps the field panel's flag in step with this panel's flag.
    statementEditPanel.setEdits(edits);
  }

  /**
   * The flag is recomputed on every call: false when a statement is set and reports isNotAdded,
   * true otherwise, including when no statement is set.
   */
  public boolean hasEdits() {
    // A stored statement that is not yet added always counts as edited
    if ( getStoredStatement() != null && getStoredStatement().isNotAdded() ) {
      setEdits(false);
    }
    else {
      setEdits(true);
    }
    return edits;
  }

  public void cancel() {
    // The statement is marked deleted and the flag cleared before the database panel removes it
    // from the UI.
    getStoredStatement().setStatusDeleted();
    setEdits(false);
    getVisualDatabasePanel().deleteStoredStatementFromUI();
  }

  public boolean ok() {
    if ( save() ) {
      // Reloads the SQL tab from the saved statement before the flag is cleared.
      statementsEditPanel.setDomain(getStoredStatement());
      setEdits(false);
      return true;
    }
    else {
      setEdits(true);
    }
    return false;
  }

  public boolean save() {
    return saveToDisk();
  }

  public boolean saveToDisk() {
    // If saveFields(true) fails, nothing is written and false is returned, so ok leaves the flag
    // set.
    if ( ! statementEditPanel.saveFields(true) ) return false;
    try {
      getDomainConnection().saveStoredStatement(getStoredStatement());
      // Re-applying the same statement reloads both tabs and resets the flag from isAdded after
      // the write.
      setStoredStatement(getStoredStatement());
      return true;
    }
    catch(Exception e) {
      // An exception from the write is handed to l with the frame, and the method falls through to
      // return false.
      new l(getFrame(),e);
    }
    return false;
  }

  public ImageIcon getToolBarIcon() {
    return c8e.ci.ImageAccess.getStoredStatementWithMenu(this);
  }

  public _a getToolBarDomain() {
    return getStoredStatement();
  }

  public void toolBarDelete() {
    deleteStoredStatement();
  }

  public void newStoredStatement() {
    getVisualDatabasePanel().newStoredStatement();
  }

  public void deleteStoredStatement() {
    getVisualDatabasePanel().deleteStoredStatement();
  }

  public void recompileStatement() {
    statementEditPanel.recompileStatement();
  }

  void tabs_stateChanged(ChangeEvent e) {
    // Push field edits into the statement before the SQL tab shows it
    if ( getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
      statementEditPanel.saveFields(false);
    }
  }
}
