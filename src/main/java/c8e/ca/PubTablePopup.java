/*
 * Builds a popup with a New submenu holding a table item, plus a delete item. Both are routed to
 * the menu receiver as PubTableActions. The domain goes to super(domain) before jbInit, and no
 * select-all items are added.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubTablePopup extends PopupMenuBase{
	JPopupMenu pubTablePopup = new JPopupMenu();
	JMenuItem deleteMenu = new JMenuItem();
	JMenu m_menuNew = new JMenu();
	JMenuItem newTableMenu = new JMenuItem();

	/**
	 * A jbInit failure is only printed, so the constructed popup may lack some items.
	 */
	public PubTablePopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_214"));
		newTableMenu.setLabel(c8e.e.p_.getTextMessage("CV_Tabl_216"));
		newTableMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newTableMenu_actionPerformed(e);
			}
		});
		deleteMenu.setLabel(c8e.e.p_.getTextMessage("CV_Dele_217"));
		deleteMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteMenu_actionPerformed(e);
			}
		});
		pubTablePopup.add(m_menuNew);
		pubTablePopup.add(deleteMenu);

		m_menuNew.add(newTableMenu);
	}

	public JPopupMenu getPopupMenu() {
		return pubTablePopup;
	}

	/**
	 * Both handlers cast menuReceiver to PubTableActions, so a receiver of another type causes
	 * ClassCastException on click.
	 */
	void newTableMenu_actionPerformed(ActionEvent e) {
		((PubTableActions)menuReceiver).newPubTable();
	}

	void deleteMenu_actionPerformed(ActionEvent e) {
		((PubTableActions)menuReceiver).deletePubTable();
	}
}
