/*
 * Builds a popup with a New submenu holding an index item, followed by the inherited select-all
 * and deselect-all items. The index item calls newPubIndex on the menu receiver. jbInit must run
 * before postInit so the selection items land after the New submenu.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubIndexGroupPopup extends DomainPopup {
	JPopupMenu popupPubIndexGroup = new JPopupMenu();
	JMenu m_menuNew = new JMenu();
	JMenuItem newIndexMenu = new JMenuItem();

	public PubIndexGroupPopup(c8e.cc._a domain) {
		try {
			jbInit();
			postInit(domain);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_163"));
		newIndexMenu.setLabel(c8e.e.p_.getTextMessage("CV_Inde_165"));
		newIndexMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newIndexMenu_actionPerformed(e);
			}
		});

		popupPubIndexGroup.add(m_menuNew);
		m_menuNew.add(newIndexMenu);
	}

	public void postInit(c8e.cc._a domain) {
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu() {
		addDomainGroupMenu(popupPubIndexGroup);
	}

	public JPopupMenu getPopupMenu() {
		return popupPubIndexGroup;
	}

	/**
	 * The cast to dt throws ClassCastException if menuReceiver is of another type.
	 */
	void newIndexMenu_actionPerformed(ActionEvent e) {
		((dt)menuReceiver).newPubIndex();
	}
}
