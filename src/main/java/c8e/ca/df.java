/*
 * Builds the key group's popup: a New submenu holding a Key item, then a Delete item. Each click
 * goes to the menu receiver, cast to e, as newKey or deleteKeys. The domain is not given to a
 * superclass constructor. Instead, postInit stores it with setDomain and then hands the finished
 * popup to the inherited addDomainGroupMenu.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class df extends DomainPopup {

  JPopupMenu popupKeyGroup = new JPopupMenu();
  JMenu menu1 = new JMenu();
  JMenuItem newKeyMenu = new JMenuItem();
  JMenuItem menuDelete = new JMenuItem();

  public df(c8e.cc._a domain) {
    try {
      jbInit();
      // Runs after jbInit so the popup already holds its items when passed on. If jbInit throws,
      // the trace is printed and the domain is never set.
      postInit(domain);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_141"));
    newKeyMenu.setLabel(c8e.e.p_.getTextMessage("CV_Key"));
    menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleKeys"));
    popupKeyGroup.setLabel(c8e.e.p_.getTextMessage("CV_Keys_0"));

    menuDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuDelete_actionPerformed(e);
      }
    });

    newKeyMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        newKeyMenu_actionPerformed(e);
      }
    });

    popupKeyGroup.add(menu1);
    popupKeyGroup.add(menuDelete);
    menu1.add(newKeyMenu);

  }

  public void addDomainGroupMenu() {
    addDomainGroupMenu(popupKeyGroup);
  }

  public void postInit(c8e.cc._a  domain) {
    setDomain(domain);
    addDomainGroupMenu();
  }

  public JPopupMenu getPopupMenu() {
    return popupKeyGroup;
  }

  void newKeyMenu_actionPerformed(ActionEvent e) {
    ((e)menuReceiver).newKey();
  }

  void menuDelete_actionPerformed(ActionEvent e) {
    ((e)menuReceiver).deleteKeys();
  }
}
