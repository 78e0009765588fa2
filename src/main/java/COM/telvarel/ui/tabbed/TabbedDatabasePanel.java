/*
 * Database-level editor with three tabs, added in this order: database, statistics and properties.
 * setDatabase hands the database to each tab and clears the status line. Menu actions for creating
 * objects, refreshing and closing are forwarded to the visual database panel, while the file
 * actions and stopping a query go to the database tab. ok, cancel and setEdits each combine the
 * properties tab's step with the inherited one.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.StatisticsEditPanel;

import c8e.ca.DatabaseMenuActions;
import c8e.ca.FileActions;
import c8e.cc._a;
import c8e.cc.Database;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedDatabasePanel extends TabbedEditPanel implements DatabaseMenuActions, FileActions {
  Database database;
  DatabaseEditPanel databaseEditPanel = new DatabaseEditPanel();
  StatisticsEditPanel statisticsEditPanel = new StatisticsEditPanel();
  DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();

  public TabbedDatabasePanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_Data_713"), databaseEditPanel);
    addTab(p_.getTextMessage("CV_Stat"), statisticsEditPanel);
    addTab(p_.getTextMessage("CV_Prop_866"), databasePropEditPanel);
  }

  public void setDatabase(Database d) {
    database = d;
    // A null database is stored, but the tabs keep their previous content.
    if (database == null) {
      return;
    }
    databaseEditPanel.setDatabase(database);
    statisticsEditPanel.setDatabase(database);
    databasePropEditPanel.setDatabasePropHolder(database);
    setStatusText("");
  }

  public void newAlias() {
    getVisualDatabasePanel().newAlias();
  }

  public void newTable() {
    getVisualDatabasePanel().newTable();
  }

  public void newTrigger() {
    getVisualDatabasePanel().newTrigger();
  }

  public void newView() {
    getVisualDatabasePanel().newView();
  }

  public void newJarFile() {
    getVisualDatabasePanel().newJarFile();
  }

  public void newStoredStatement() {
    getVisualDatabasePanel().newStoredStatement();
  }

  public void newPublication() {
    getVisualDatabasePanel().newPublication();
  }

  public void newDatabase() {
    getVisualDatabasePanel().newDatabase();
  }

  public void refreshDatabase() {
    getVisualDatabasePanel().refreshDatabase();
  }

  public void closeDatabase() {
    getVisualDatabasePanel().closeDatabase();
  }

  /**
   * The SQL scripts popup of the database menu acts on the SQL window.
   */
  public void fileNew() {
    databaseEditPanel.fileNew();
  }

  public void fileOpen() {
    databaseEditPanel.fileOpen();
  }

  public void fileSave() {
    databaseEditPanel.fileSave();
  }

  public void fileSaveAs() {
    databaseEditPanel.fileSaveAs();
  }

  public ImageIcon getToolBarIcon() {
    return ImageAccess.getDatabaseWithMenu(this);
  }

  public _a getToolBarDomain() {
    return database;
  }

  /**
   * Empty, so the home toolbar action does nothing here.
   */
  public void toolBarHome() {
  }

  public boolean enableDelete() {
    // Always false, so this panel reports delete as unavailable.
    return false;
  }

  public void stopCurrentlyExecutingQuery() {
    databaseEditPanel.stopCurrentlyExecutingQuery();
  }

  public void setUseStatistics(boolean flag) {
    statisticsEditPanel.setUseStatistics(flag);
  }

  public void setNeedMoreStats(boolean flag) {
    statisticsEditPanel.setNeedMoreStats(flag);
  }

  public boolean ok() {
    // The properties tab is asked first; the inherited ok runs only when that returns true, and
    // its own result is ignored, so this method then returns true.
    if (databasePropEditPanel.ok()) {
      super.ok();
      return true;
    } else {
      return false;
    }
  }

  public void cancel() {
    // The properties tab's cancel runs before the inherited cancel.
    databasePropEditPanel.cancel();
    super.cancel();
  }


  public void setEdits(boolean e) {
    super.setEdits(e);
    // Each change of edit state is also reported to the properties tab through selectionChanged,
    // after the inherited setEdits has run.
    databasePropEditPanel.selectionChanged();
  }
}
