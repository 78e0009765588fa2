/*
 * Builds the pub alias group popup: a New submenu with an alias item, then Delete, each wired by
 * an anonymous listener to a handler here. Both handlers cast the menu receiver to
 * PubAliasMenuReceiver and call newPubAlias or deletePubAlias, so the receiver must implement that
 * interface.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class dy extends PopupMenuBase {

  JPopupMenu popupPubAliasGroup = new JPopupMenu();
  JMenu menu1 = new JMenu();
  JMenuItem newAliasMenu = new JMenuItem();
  JMenuItem menuDelete = new JMenuItem();


  public dy(c8e.cc._a domain) {
    super(domain);
    try {
      // Failures are only printed, so construction still succeeds with whatever items were built.
      jbInit();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_179"));
    newAliasMenu.setLabel(c8e.e.p_.getTextMessage("CV_Alia_181"));
    menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_Dele_182"));

    menuDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuDelete_actionPerformed(e);
      }
    });

    newAliasMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        newAliasMenu_actionPerformed(e);
      }
    });

    popupPubAliasGroup.add(menu1);
    popupPubAliasGroup.add(menuDelete);
    menu1.add(newAliasMenu);
  }

  public JPopupMenu getPopupMenu() {
    return popupPubAliasGroup;
  }

  /**
   * Reached only through the anonymous listener registered in jbInit.
   */
  void newAliasMenu_actionPerformed(ActionEvent e) {
    ((PubAliasMenuReceiver)menuReceiver).newPubAlias();
  }

  void menuDelete_actionPerformed(ActionEvent e) {
    ((PubAliasMenuReceiver)menuReceiver).deletePubAlias();
  }
}
