/*
 * Builds the trigger popup, a New submenu with one trigger item followed by Delete, for a domain
 * handed to PopupMenuBase. Its two handlers cast the menu receiver to TriggerActions and call
 * newTrigger or deleteTrigger.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ds extends PopupMenuBase {

  JPopupMenu popupTrigger = new JPopupMenu();
  JMenuItem menuDelete = new JMenuItem();
  JMenu menu1 = new JMenu();
  JMenuItem newTriggerMenu = new JMenuItem();

  public ds(c8e.cc._a domain) {
    super(domain);
    try {
      // Errors from jbInit are only printed; the popup is still returned.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    popupTrigger.setLabel(c8e.e.p_.getTextMessage("CV_Trig_274"));
    menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleTrig_276"));
    menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_277"));
    // Shares the popup's own text key, so the submenu item and the popup label read the same.
    newTriggerMenu.setLabel(c8e.e.p_.getTextMessage("CV_Trig_274"));

    newTriggerMenu.addActionListener(new NewTriggerMenuListener(this));
    menuDelete.addActionListener(new DeleteAdapter(this));
    popupTrigger.add(menu1);
    popupTrigger.add(menuDelete);
    menu1.add(newTriggerMenu);
  }

  public JPopupMenu getPopupMenu() {
    return popupTrigger;
  }

  void menuDelete_actionPerformed(ActionEvent e) {
    ((TriggerActions)menuReceiver).deleteTrigger();
  }

  void newTriggerMenu_actionPerformed(ActionEvent e) {
    ((TriggerActions)menuReceiver).newTrigger();
  }
}
