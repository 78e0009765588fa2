/*
 * Builds two popups for a table domain. popupTable has a New submenu (table, then a separator,
 * column, index, primary key, check), Delete, a separator, Import and Export. popupColumnsGrid has
 * new and delete column items. Adapters such as cz, da, db and de, plus two anonymous listeners,
 * route clicks to the handlers at the bottom, each of which casts the menu receiver to
 * TableMenuReceiver. The constructor runs jbInit before setEnabled so the items exist when their
 * enabled state is set.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class dp extends PopupMenuBase {

  JPopupMenu popupTable = new JPopupMenu();
  JMenuItem menuExport = new JMenuItem();
  JMenuItem menuImport = new JMenuItem();
  JMenuItem menuDelete = new JMenuItem();
  JMenu menuNew = new JMenu();
  JMenuItem menuNewColumn = new JMenuItem();
  JMenuItem menuNewIndex = new JMenuItem();
  JMenuItem menuNewCheck = new JMenuItem();

  JPopupMenu popupColumnsGrid = new JPopupMenu();
  JMenuItem menuNewColumnsGrid = new JMenuItem();
  JMenuItem menuDeleteColumnsGrid = new JMenuItem();
  JMenuItem tableMenu = new JMenuItem();
  JMenuItem menuNewPrimaryKey = new JMenuItem();

  public dp(c8e.cc._a domain) {
    super(domain);
    try {
      jbInit();
      setEnabled();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    popupTable.setLabel(c8e.e.p_.getTextMessage("CV_Tabl_258"));
    // The grid's new item reuses the New submenu's text key, and both it and menuNewColumn end up
    // calling newColumn on the receiver.
    menuNewColumnsGrid.setLabel(c8e.e.p_.getTextMessage("CV_New_260"));
    menuImport.setLabel(c8e.e.p_.getTextMessage("CV_Import"));
    menuExport.setLabel(c8e.e.p_.getTextMessage("CV_Export"));
    menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleTabl_263"));

    menuNewColumnsGrid.addActionListener(new cq(this));
    menuDeleteColumnsGrid.setLabel(c8e.e.p_.getTextMessage("CV_Dele_264"));
    // tableMenu shares its text key with the popup label and asks the receiver for newTable, not a
    // column.
    tableMenu.setLabel(c8e.e.p_.getTextMessage("CV_Tabl_258"));
    menuNewPrimaryKey.setLabel(c8e.e.p_.getTextMessage("CV_Key_265"));
    menuNewPrimaryKey.addActionListener(new de(this));
    tableMenu.addActionListener(new TableMenuListener(this));

    menuImport.addActionListener(new db(this));
    menuDeleteColumnsGrid.addActionListener(new DeleteColumnsGridAdapter(this));

    menuDelete.addActionListener(new cz(this));
    menuExport.addActionListener(new da(this));
    menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_260"));
    menuNewColumn.setLabel(c8e.e.p_.getTextMessage("CV_Colum"));
    menuNewIndex.setLabel(c8e.e.p_.getTextMessage("CV_Inde_267"));

    menuNewIndex.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuNewIndex_actionPerformed(e);
      }
    });

    menuNewCheck.setLabel(c8e.e.p_.getTextMessage("CV_Chec_268"));

    menuNewCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuNewCheck_actionPerformed(e);
      }
    });

    menuNewColumn.addActionListener(new TableNewColumnMenuListener(this));
    popupTable.add(menuNew);
    popupTable.add(menuDelete);
    popupTable.addSeparator();
    popupTable.add(menuImport);
    popupTable.add(menuExport);
    menuNew.add(tableMenu);
    menuNew.addSeparator();
    menuNew.add(menuNewColumn);
    menuNew.add(menuNewIndex);
    menuNew.add(menuNewPrimaryKey);
    menuNew.add(menuNewCheck);
    popupColumnsGrid.add(menuNewColumnsGrid);
    popupColumnsGrid.add(menuDeleteColumnsGrid);
  }

  /**
   * Acts only on a saved domain: it enables the table popup's New Column and disables both grid
   * items. For an unsaved domain nothing here changes, so each item keeps JMenuItem's default
   * enabled state. For example, a new unsaved table can still add and delete columns from the
   * grid.
   */
  public void setEnabled() {
    if (domain.isSaved()) {
      menuNewColumn.setEnabled(true);
      menuNewColumnsGrid.setEnabled(false);
      menuDeleteColumnsGrid.setEnabled(false);
    }
  }

  public JPopupMenu getPopupMenu() {
    return popupTable;
  }

  /**
   * Returned separately from getPopupMenu; the grid popup has no label and is not part of
   * popupTable.
   */
  public JPopupMenu getPopupColumnsGrid() {
    return popupColumnsGrid;
  }

  void menuNewColumn_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newColumn();
  }

  void menuDelete_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).deleteTable();
  }

  void menuExport_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).exportColumnHolder();
  }

  void menuNewColumnsGrid_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newColumn();
  }

  /**
   * Deletes a single column through the receiver, whereas menuDelete in popupTable removes the
   * whole table via deleteTable.
   */
  void menuDeleteColumnsGrid_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).deleteColumn();
  }

  void menuImport_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).importColumnHolder();
  }

  void menuNewIndex_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newIndex();
  }

  void menuNewCheck_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newCheck();
  }

  void tableMenu_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newTable();
  }

  void menuNewPrimaryKey_actionPerformed(ActionEvent e) {
    ((TableMenuReceiver)menuReceiver).newPrimaryKey();
  }
}
