/*
 * Toolbar of four buttons, for action, new, delete and home, placed at fixed coordinates and
 * serving whichever TabbedEditPanel setTabbedEditPanel last supplied. The action and new buttons
 * ask that panel for a popup menu and show it just under the button, while delete and home forward
 * straight to the panel. setTabbedEditPanel must be called before any button is used, because
 * every handler dereferences the stored panel. Each resize re-runs k_ over the toolbar.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.cd.i;
import c8e.ce.k_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class TabbedToolBar extends CloudscapePanel {
  /**
   * Target of every button action; it stays null until setTabbedEditPanel is called.
   */
  TabbedEditPanel tabbedEditPanel;

  /**
   * Icons are loaded once when the toolbar is built; the action button's icon comes from the edit
   * panel instead.
   */
  ImageIcon databaseIcon = ImageAccess.getSmallDatabase(this);
  ImageIcon deleteIcon = ImageAccess.getDelete(this);
  ImageIcon newIcon = ImageAccess.getNewWithMenu(this);
  XYLayout xYLayout1 = new XYLayout();
  i iconButton = new i();
  i newButton = new i();
  i deleteButton = new i();
  i homeButton = new i();

  public TabbedToolBar() {
    try {
      jbInit();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    // In Swing, setRequestFocusEnabled(false) stops a mouse click from moving focus onto the
    // button, and each button is set this way.
    iconButton.setRequestFocusEnabled(false);
    iconButton.setText(p_.getTextMessage("CV_Action"));
    iconButton.setVerticalAlignment(SwingConstants.TOP);
    iconButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    iconButton.setToolTipText(p_.getTextMessage("CV_Action"));
    iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
    iconButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          iconButton_actionPerformed(e);
        }
      }
    );
    newButton.setRequestFocusEnabled(false);
    newButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          newButton_actionPerformed(e);
        }
      }
    );
    newButton.setToolTipText(p_.getTextMessage("CV_New"));
    newButton.setHorizontalTextPosition(SwingConstants.CENTER);
    newButton.setIcon(newIcon);
    newButton.setText(p_.getTextMessage("CV_New"));
    newButton.setVerticalAlignment(SwingConstants.TOP);
    newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    deleteButton.setRequestFocusEnabled(false);
    deleteButton.setToolTipText(p_.getTextMessage("CV_DeleSele"));
    deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
    // The delete button gets narrower side margins: 2 pixels top and bottom, 4 left and right.
    deleteButton.setMargin(new Insets(2, 4, 2, 4));
    deleteButton.setText(p_.getTextMessage("CV_Dele1"));
    deleteButton.setVerticalAlignment(SwingConstants.TOP);
    deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    deleteButton.setIcon(deleteIcon);
    deleteButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          deleteButton_actionPerformed(e);
        }
      }
    );
    homeButton.setRequestFocusEnabled(false);
    homeButton.setToolTipText(p_.getTextMessage("CV_Home"));
    homeButton.setIcon(databaseIcon);
    homeButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          homeButton_actionPerformed(e);
        }
      }
    );
    this.setLayout(xYLayout1);
    // Resize events arrive through the adapter, which calls this_componentResized.
    this.addComponentListener(new TabbedToolBar_this_componentAdapter(this));
    // Buttons sit at x 0, 45, 86 and 127. The action button is 44 wide and the rest are 40, each
    // followed by a 1-pixel gap: 0+44 leads to 45, 45+40 to 86, and 86+40 to 127.
    this.add(iconButton, new XYConstraints(0, 0, 44, 40));
    this.add(newButton, new XYConstraints(45, 0, 40, 40));
    this.add(deleteButton, new XYConstraints(86, 0, 40, 40));
    this.add(homeButton, new XYConstraints(127, 0, 40, 40));
  }

  public void postInit() {
  }

  public void getToolBarPopup() {
    JPopupMenu toolBarPopup = tabbedEditPanel.getToolBarPopup();
    // A null popup means the panel offers no menu, so nothing is shown.
    if ( toolBarPopup == null ) return;
    iconButton.setPopupMenu(toolBarPopup);
    try {
      // The y offset of 40 equals the button height, so the menu opens directly below the button.
      toolBarPopup.show(iconButton,0,40);
    }
    catch(RuntimeException e) {}
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void getToolBarNewPopup() {
    JPopupMenu toolBarNewPopup = tabbedEditPanel.getToolBarNewPopup();
    if ( toolBarNewPopup == null ) return;
    newButton.setPopupMenu(toolBarNewPopup);
    try {
      toolBarNewPopup.show(newButton,0,40);
    }
    catch(RuntimeException e) {}
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void setTabbedEditPanel (TabbedEditPanel tabbedEditPanel) {
    this.tabbedEditPanel = tabbedEditPanel;
    // The icon and the enabled state of new and delete are read once here; later changes come only
    // through enableButtons or enableDelete.
    iconButton.setIcon(this.tabbedEditPanel.getToolBarIcon());
    newButton.setEnabled(this.tabbedEditPanel.enableNew());
    deleteButton.setEnabled(this.tabbedEditPanel.enableDelete());
  }

  public void toolBarHome() {
    tabbedEditPanel.toolBarHome();
  }

  public void toolBarDelete() {
    tabbedEditPanel.toolBarDelete();
  }

  /**
   * The home button is left untouched and stays enabled.
   */
  public void enableButtons(boolean b) {
    iconButton.setEnabled(b);
    newButton.setEnabled(b);
    deleteButton.setEnabled(b);
  }

  public void enableDelete(boolean b) {
    deleteButton.setEnabled(b);
  }

  void iconButton_actionPerformed(ActionEvent e) {
    getToolBarPopup();
  }

  void newButton_actionPerformed(ActionEvent e) {
    getToolBarNewPopup();
  }

  void deleteButton_actionPerformed(ActionEvent e) {
    toolBarDelete();
  }

  void homeButton_actionPerformed(ActionEvent e) {
    toolBarHome();
  }

  void this_componentResized(ComponentEvent e) {
    k_.tuneHorizontalButtons(this,2);
  }
}
