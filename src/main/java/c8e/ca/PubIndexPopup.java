/*
 * Builds a popup with a New submenu holding an index item, plus a delete item. Both are routed to
 * the menu receiver as PubIndexActions. Unlike the group popups, it hands the domain to
 * super(domain) before jbInit and adds no select-all items.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubIndexPopup extends PopupMenuBase{
	JPopupMenu pubIndexPopup = new JPopupMenu();
	JMenuItem deleteMenu = new JMenuItem();
	JMenu m_menuNew = new JMenu();
	JMenuItem newIndexMenu = new JMenuItem();

	/**
	 * A jbInit failure is only printed, so the constructed popup may lack some items.
	 */
	public PubIndexPopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_288"));
		newIndexMenu.setLabel(c8e.e.p_.getTextMessage("CV_Inde_290"));
		newIndexMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newIndexMenu_actionPerformed(e);
			}
		});
		deleteMenu.setLabel(c8e.e.p_.getTextMessage("CV_Dele_291"));
		deleteMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteMenu_actionPerformed(e);
			}
		});
		pubIndexPopup.add(m_menuNew);
		pubIndexPopup.add(deleteMenu);

		m_menuNew.add(newIndexMenu);
	}

	public JPopupMenu getPopupMenu() {
		return pubIndexPopup;
	}

	/**
	 * Both handlers cast menuReceiver to PubIndexActions, so a receiver of any other type causes
	 * ClassCastException on click.
	 */
	void newIndexMenu_actionPerformed(ActionEvent e) {
		((PubIndexActions)menuReceiver).newPubIndex();
	}

	void deleteMenu_actionPerformed(ActionEvent e) {
		((PubIndexActions)menuReceiver).deletePubIndex();
	}
}
