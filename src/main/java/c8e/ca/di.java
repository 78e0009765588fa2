/*
 * Builds the pub jar file popup, a New submenu with a Jar File item followed by a Delete item, for
 * a domain passed to PopupMenuBase. Clicks reach the two handlers through anonymous listeners.
 * Each handler casts the menu receiver to PubJarFileActions, so a receiver without that interface
 * makes the cast throw ClassCastException.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class di extends PopupMenuBase {

  JPopupMenu pubJarFilePopup = new JPopupMenu();
  JMenuItem deleteMenu = new JMenuItem();
  JMenu menu1 = new JMenu();
  JMenuItem newJarFileMenu = new JMenuItem();


  public di(c8e.cc._a domain) {
    super(domain);
    try {
      // A failure here is only printed, so the object is still returned with whatever items were
      // built before the exception.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_170"));
    newJarFileMenu.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_172"));

    newJarFileMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        newJarFileMenu_actionPerformed(e);
      }
    });

    deleteMenu.setLabel(c8e.e.p_.getTextMessage("CV_Dele_173"));

    deleteMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        deleteMenu_actionPerformed(e);
      }
    });

    pubJarFilePopup.add(menu1);
    pubJarFilePopup.add(deleteMenu);
    menu1.add(newJarFileMenu);
  }

  public JPopupMenu getPopupMenu() {
    return pubJarFilePopup;
  }

  void newJarFileMenu_actionPerformed(ActionEvent e) {
    ((PubJarFileActions)menuReceiver).newPubJarFile();
  }

  void deleteMenu_actionPerformed(ActionEvent e) {
    ((PubJarFileActions)menuReceiver).deletePubJarFile();
  }
}
