/*
 * Edits one table over four tabs: columns, properties, SQL and data. setTable hands the same table
 * to every tab and sets the edit flag from isNew. ok saves the properties first, then needs both
 * the column tab and the data tab to accept before it clears the flag and reloads the SQL tab;
 * otherwise the flag stays set. Moving to the SQL tab first saves pending column changes, and
 * hiding the panel closes the data tab's connection. Table-level actions go to the database panel,
 * and column actions go to the column tab.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DataSQLEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.panel.TablePropEditPanel;

import c8e.ca.TableMenuReceiver;
import c8e.cc._a;
import c8e.cc.t_;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedTablePanel extends TabbedEditPanel implements TableMenuReceiver {
  t_ table;

  TableEditPanel tableEditPanel = new TableEditPanel();
  TablePropEditPanel tablePropEditPanel = new TablePropEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
  DataSQLEditPanel dataSQLEditPanel = new DataSQLEditPanel();

  public TabbedTablePanel() {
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
    getTabbedPane().addChangeListener(
      new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          tabs_stateChanged(e);
        }
      }
    );
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_Tabl_797"),tableEditPanel);
    addTab(p_.getTextMessage("CV_Prop_796"),tablePropEditPanel);
    addTab(p_.getTextMessage("CV_Sql_795"),statementsEditPanel);
    addTab(p_.getTextMessage("CV_Data_793"),dataSQLEditPanel);
  }

  public void setTable(t_ table) {
    // Stored before the null check, so a null table makes getToolBarDomain return null while the
    // tabs keep the previous table.
    this.table = table;
    if ( table == null ) return;
    // Clears any status text left over from the previously shown table.
    setStatusText("");
    tableEditPanel.setTable(this.table);
    tablePropEditPanel.setTable(this.table);
    dataSQLEditPanel.setTable(this.table);
    statementsEditPanel.setDomain(this.table);
    setEdits(table.isNew());
  }

  public void refreshDataPanels() {
    // Only the data tab is refreshed, and only when it is the one currently visible in the
    // inherited tabbedOkCancelPanel.
    if ( tabbedOkCancelPanel.getVisible() == dataSQLEditPanel )
      dataSQLEditPanel.refresh();
  }

  public boolean ok() {
    // Properties are saved unconditionally, even if the checks that follow fail.
    tablePropEditPanel.saveProperties();
    // The && short-circuits: when tableEditPanel.ok returns false, dataSQLEditPanel.ok is never
    // called and the flag stays set.
    if (tableEditPanel.ok() && dataSQLEditPanel.ok() ) {
      setEdits(false);
      statementsEditPanel.setDomain(table);
      return true;
    }
    else {
      setEdits(true);
    }
    return false;
  }

  public void cancel() {
    // The superclass cancel runs first, then the column and data tabs each cancel their own
    // changes.
    super.cancel();
    tableEditPanel.cancel();
    dataSQLEditPanel.cancel();
  }

  public void deleteTable() {
    getVisualDatabasePanel().deleteTable();
  }

  public void newColumn() {
    tableEditPanel.newColumn();
  }

  public void deleteColumn() {
    tableEditPanel.deleteColumn();
  }

  public void newTable() {
    getVisualDatabasePanel().newTable();
  }

  public void newCheck() {
    getVisualDatabasePanel().newCheck();
  }

  public void newIndex() {
    getVisualDatabasePanel().newIndex();
  }

  public void newPrimaryKey() {
    getVisualDatabasePanel().newPrimaryKey();
  }

  public void importColumnHolder() {
    tableEditPanel.importColumnHolder();
  }

  public void exportColumnHolder() {
    tableEditPanel.exportColumnHolder();
  }

  public void toolBarDelete() {
    deleteTable();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getTableWithMenu(this);
  }

  public _a getToolBarDomain() {
    return table;
  }

  public void becameInvisible() {
    // Leaving view closes the data tab's connection.
    dataSQLEditPanel.closeConnection();
  }

  void tabs_stateChanged(ChangeEvent e) {
    // Save table changes before the SQL tab shows them
	if ( getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
	  try {
	  	tableEditPanel.saveChangedTable();
	  }
	  catch (Exception ex) {
		// A failed save is handed to l with the frame; the tab switch still goes ahead.
		new l(getFrame(), ex);
	  }
	}
  }

  public void setEdits(boolean edits) {
    super.setEdits(edits);
    // Keeps the column tab's flag equal to this panel's flag.
    tableEditPanel.setEdits(edits);
  }
}
