/*
 * Builds the database node's popup: a New submenu with table, view, stored statement, trigger, jar
 * file, alias and publication items, then a separator and Close. The constructor runs jbInit and
 * then setEnabled, which trims or extends the popup depending on whether the domain is a target or
 * a source database. The handlers at the bottom each call the matching DatabaseMenuActions
 * operation on the menu receiver. getPopupSQLScripts builds a separate SQL scripts popup for the
 * same domain.
 */
package c8e.ca;

import c8e.cc.Database;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class dl extends PopupMenuBase {

  JPopupMenu popupDatabase = new JPopupMenu();
  JMenu menuNew = new JMenu();
  JMenuItem menuNewTable = new JMenuItem();
  JMenuItem menuClose = new JMenuItem();
  JMenuItem menuRefresh = new JMenuItem();
  JMenuItem menuNewView = new JMenuItem();
  JMenuItem menuNewPublication = new JMenuItem();
  JMenuItem menuNewAlias = new JMenuItem();
  JMenuItem menuNewJarFile = new JMenuItem();
  JMenuItem menuNewStoreStatement = new JMenuItem();
  JMenuItem menuNewTrigger = new JMenuItem();

  public dl(c8e.cc._a domain) {
    super(domain);
    try {
      jbInit();
      // Must follow jbInit, because setEnabled removes menuNewPublication from menuNew, which only
      // contains it once jbInit has added it.
      setEnabled();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    popupDatabase.setLabel(c8e.e.p_.getTextMessage("CV_Data_110"));
    menuNewAlias.setLabel(c8e.e.p_.getTextMessage("CV_Alia_112"));

    menuNewAlias.addActionListener(new MenuNewAliasListener(this));
    menuNewJarFile.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_0"));
    menuNewJarFile.addActionListener(new MenuNewJarFileAdapter(this));
    menuNewStoreStatement.setLabel(c8e.e.p_.getTextMessage("CV_StorStatement"));
    menuNewStoreStatement.addActionListener(new NewStoreStatementAdapter(this));
    menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_115"));
    // menuRefresh is labelled and wired here but jbInit never adds it; setEnabled appends it only
    // for target databases.
    menuRefresh.setLabel(c8e.e.p_.getTextMessage("CV_RefrTarg_116"));

    menuRefresh.addActionListener(new MenuRefreshListener(this));
    menuNewTable.setLabel(c8e.e.p_.getTextMessage("CV_Table"));

    menuNewTable.addActionListener(new MenuNewTableListener(this));
    menuClose.setLabel(c8e.e.p_.getTextMessage("CV_Clos_118"));

    menuClose.addActionListener(new CloseAdapter(this));
    menuNewView.setLabel(c8e.e.p_.getTextMessage("CV_View_119"));

    menuNewView.addActionListener(new MenuNewViewListener(this));
    menuNewPublication.setLabel(c8e.e.p_.getTextMessage("CV_Public"));

    menuNewPublication.addActionListener(new PublicationNewAdapter(this));
    menuNewTrigger.setText(c8e.e.p_.getTextMessage("CV_Trigg"));
    menuNewTrigger.addActionListener(new eg(this));
    popupDatabase.add(menuNew);
    popupDatabase.addSeparator();
    popupDatabase.add(menuClose);
    menuNew.add(menuNewTable);
    menuNew.add(menuNewView);
    menuNew.add(menuNewStoreStatement);
    menuNew.add(menuNewTrigger);
    menuNew.add(menuNewJarFile);
    menuNew.add(menuNewAlias);
    menuNew.add(menuNewPublication);

  }

  public JPopupMenu getPopupMenu() {
    return popupDatabase;
  }

  /**
   * Casts the domain to Database, so any other domain type throws ClassCastException. A target
   * database loses the Publication item and gains a separator and Refresh at the end. A database
   * that is neither target nor source only loses Publication. A source database that is not a
   * target keeps Publication and gets no Refresh.
   */
  public void setEnabled() {
    Database domain = (Database)this.domain;
    if (domain.isTargetDatabase()) {
      menuNew.remove(menuNewPublication);
      popupDatabase.addSeparator();
      popupDatabase.add(menuRefresh);
    }
    else if (!domain.isSourceDatabase())
        menuNew.remove(menuNewPublication);
  }

  /**
   * Each call builds a fresh SqlPopupMenu for this domain and gives it the current menuReceiver,
   * so set the receiver before asking for this popup.
   */
  public JPopupMenu getPopupSQLScripts() {
    SqlPopupMenu scripts = new SqlPopupMenu(domain);
    scripts.setMenuReceiver(menuReceiver);
    return scripts.getPopupMenu();
  }

  /**
   * Every handler here casts menuReceiver to DatabaseMenuActions; a receiver lacking that
   * interface makes the cast throw ClassCastException.
   */
  void menuNewTable_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newTable();
  }

  void menuRefresh_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).refreshDatabase();
  }

  void menuClose_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).closeDatabase();
  }

  void menuNewAlias_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newAlias();
  }

  void menuNewPublication_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newPublication();
  }

  void menuNewView_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newView();
  }

  void menuNewJarFile_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newJarFile();
  }

  void menuNewStoreStatement_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newStoredStatement();
  }

  void menuNewTrigger_actionPerformed(ActionEvent e) {
    ((DatabaseMenuActions)menuReceiver).newTrigger();
  }
}
