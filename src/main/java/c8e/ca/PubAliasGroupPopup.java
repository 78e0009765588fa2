/*
 * Builds a popup with a New submenu holding an alias item, then a delete item, then the inherited
 * select-all and deselect-all items. Clicks go to the menu receiver. jbInit adds this class's own
 * items first. postInit then sets the domain and adds the selection items after a separator, which
 * keeps them below New and Delete.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubAliasGroupPopup extends DomainPopup {
	JPopupMenu popupPubAliasGroup = new JPopupMenu();
	JMenu m_menuNew = new JMenu();
	JMenuItem newAliasMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	/**
	 * If jbInit throws, postInit is skipped, so the domain is never set and the selection items
	 * are never added.
	 */
	public PubAliasGroupPopup(c8e.cc._a domain) {
		try {
			jbInit();
			postInit(domain);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New"));
		newAliasMenu.setLabel(c8e.e.p_.getTextMessage("CV_Alia"));

		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_Delet"));

		menuDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});

		newAliasMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newAliasMenu_actionPerformed(e);
			}
		});

		popupPubAliasGroup.add(m_menuNew);
		popupPubAliasGroup.add(menuDelete);
		m_menuNew.add(newAliasMenu);
	}

	public void postInit(c8e.cc._a domain) {
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu() {
		addDomainGroupMenu(popupPubAliasGroup);
	}

	public JPopupMenu getPopupMenu() {
		return popupPubAliasGroup;
	}

	/**
	 * Both handlers cast menuReceiver to PubAliasMenuReceiver, so a receiver of another type
	 * causes ClassCastException on click.
	 */
	void newAliasMenu_actionPerformed(ActionEvent e) {
		((PubAliasMenuReceiver)menuReceiver).newPubAlias();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((PubAliasMenuReceiver)menuReceiver).deletePubAlias();
	}
}
