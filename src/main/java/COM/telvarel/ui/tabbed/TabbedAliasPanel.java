/*
 * Two-tab editor for one alias, with an alias form and an SQL statements tab. setAlias feeds the
 * alias to both tabs and sets the edit state from isNew, and switching to the SQL tab copies the
 * form fields into the alias. ok copies the fields, requires a name, a Java class and a method
 * name, and then calls save, which writes through the domain connection and refreshes the tree.
 * cancel marks the alias deleted and removes it from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.AliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.AliasActions;
import c8e.cc._a;
import c8e.cc.Alias;
import c8e.ce.q;
import c8e.ch.l;
import c8e.ci.ImageAccess;

import com.borland.jbcl.control.Message;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedAliasPanel extends TabbedEditPanel implements AliasActions {
  Alias alias;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * alias is still null when this initializer runs; the form receives the real alias later through
   * setSelectedAlias.
   */
  AliasEditPanel aliasEditPanel = new AliasEditPanel(alias);
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
  q visualDatabasePanel;

  ImageAccess imageAccess;

  public TabbedAliasPanel(q visualDatabasePanel,
      ImageAccess imageAccess) {
    try {
      this.visualDatabasePanel = visualDatabasePanel;
      this.imageAccess = imageAccess;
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
    addTab(c8e.e.p_.getTextMessage("CV_Alia_702"), aliasEditPanel);
    addTab(c8e.e.p_.getTextMessage("CV_Sql"), statementsEditPanel);
  }

  public void setAlias(Alias a) {
    alias = a;
    if (alias == null) {
      return;
    }
    aliasEditPanel.setSelectedAlias(alias);
    statementsEditPanel.setDomain(alias);
    // The edit state follows isNew: true for a new alias, false otherwise.
    setEdits(alias.isNew());
  }

  public void setEdits(boolean e) {
    super.setEdits(e);
    aliasEditPanel.setEdits(e);
  }

  public void endEdits() {
  }

  public boolean hasEdits() {
    endEdits();
    // An alias that isNotAdded always reports no edits; the flag is cleared through setEdits
    // rather than only returned, so the alias form's edit state is cleared too.
    if (alias != null && alias.isNotAdded()) {
      setEdits(false); // If alias was not added to the database
      // it should not have any edits.
    }
    return edits;
  }

  public void cancel() {
    alias.setStatusDeleted();
    setEdits(false);
    getVisualDatabasePanel().deleteAliasFromUI();
  }

  public boolean ok() {
    aliasEditPanel.saveFields(alias);
    // saveFields ran first, so these checks see the current form values; any one empty field
    // blocks the save, and only the message differs between type "METHOD" and any other type.
    if ((alias.getName().length() == 0) || (alias.getJavaClassName().length() == 0)
        || (alias.getMethodName().length() == 0)) {
      if ("METHOD".equals(alias.getAliasType()))
        new Message(getFrame(), c8e.e.p_.getTextMessage("CV_Erro_705"),
            c8e.e.p_.getTextMessage("CV_MustEnteAliaNameClas")).show();
      else
        new Message(getFrame(), c8e.e.p_.getTextMessage("CV_Erro_705"),
            c8e.e.p_.getTextMessage("CV_MustEnteAliaNameSour")).show();
      return false;
    }
    if (save()) {
      statementsEditPanel.setDomain(alias);
      setEdits(false);
      return true;
    } else {
      // A failed save keeps edits true, so the changes remain pending.
      setEdits(true);
      return false;
    }
  }

  public boolean save() {
    endEdits();
    boolean retVal = saveToDisk();
    if (retVal) {
      // On success the form is made non-editable; the tree view is updated whether or not saving
      // worked.
      aliasEditPanel.setEditableFalse();
    }
    visualDatabasePanel.updateTreeView(null, null);
    return retVal;
  }

  public boolean saveToDisk() {
    try {
      getDomainConnection().saveAlias(alias);
      setEdits(false);
      return true;
    } catch (Exception exception) {
      // Any exception from saveAlias is handed to l with the frame and becomes false, and the edit
      // flag is left unchanged.
      new l(getFrame(), exception);
      return false;
    }
  }

  public _a getToolBarDomain() {
    return alias;
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getAliasWithMenu(this);

  }

  public void toolBarDelete() {
    deleteAlias();
  }

  public void deleteAlias() {
    getVisualDatabasePanel().deleteAlias();
  }

  public void newAlias() {
    getVisualDatabasePanel().newAlias();
  }

  /**
   * Saves the alias fields when the SQL tab is selected.
   */
  void tabs_stateChanged(ChangeEvent e) {
    // Only a switch to the statements tab triggers the copy; exceptions from saveFields go to l
    // rather than escaping the listener.
    if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
      try {
        aliasEditPanel.saveFields(alias);
      } catch (Exception myException) {
        new l(getFrame(), myException);
      }
    }
  }
}
