/*
 * Builds the pub trigger group popup: a New submenu with a trigger item, then Delete. The domain
 * arrives later rather than through a superclass constructor. postInit stores it with setDomain
 * and passes the completed popup to the inherited addDomainGroupMenu. The handlers cast the menu
 * receiver to PubTriggerGroupActions and call newPubTrigger or deletePubTriggers.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class eb extends DomainPopup {

  JPopupMenu popupPubTriggerGroup = new JPopupMenu();
  JMenu menu1 = new JMenu();
  JMenuItem newTriggerMenu = new JMenuItem();
  JMenuItem menuDelete = new JMenuItem();


  public eb(c8e.cc._a domain) {
    try {
      jbInit();
      // Must come after jbInit so the items are already in the popup it passes on. If jbInit
      // throws, the domain is never set.
      postInit(domain);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_202"));
    newTriggerMenu.setLabel(c8e.e.p_.getTextMessage("CV_Trigg_1143"));

    menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_Dele_205"));

    menuDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuDelete_actionPerformed(e);
      }
    });

    newTriggerMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        newTriggerMenu_actionPerformed(e);
      }
    });

    popupPubTriggerGroup.add(menu1);
    popupPubTriggerGroup.add(menuDelete);
    menu1.add(newTriggerMenu);
  }

  public void postInit(c8e.cc._a  domain) {
    setDomain(domain);
    addDomainGroupMenu();
  }

  public void addDomainGroupMenu() {
    addDomainGroupMenu(popupPubTriggerGroup);
  }

  public JPopupMenu getPopupMenu() {
    return popupPubTriggerGroup;
  }

  void newTriggerMenu_actionPerformed(ActionEvent e) {
    ((PubTriggerGroupActions)menuReceiver).newPubTrigger(); 
  }

  void menuDelete_actionPerformed(ActionEvent e) {
    ((PubTriggerGroupActions)menuReceiver).deletePubTriggers();
  }
}
