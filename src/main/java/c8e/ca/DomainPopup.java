/*
 * Builds select-all and deselect-all menu items and sends their clicks to the inherited
 * menuReceiver as a SelectionReceiver. Built with a domain, it fills its own popupMenu and then
 * calls setDomain. Subclasses use the no-argument constructor instead. They call
 * addDomainGroupMenu(JPopupMenu) to add the same two items, after a separator, to the end of their
 * own popup.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DomainPopup extends PopupMenuBase {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem selectAllMenu = new JMenuItem();
	JMenuItem deselectAllMenu = new JMenuItem();

	/**
	 * jbInit runs before setDomain. Any exception it throws is printed and swallowed, so the
	 * object is still built and the domain is still set.
	 */
	public DomainPopup (c8e.cc._a domain) {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		setDomain(domain);
	}

	/**
	 * Subclass constructors chain here, so for the group popups in this package DomainPopup's own
	 * jbInit never runs. Their select-all and deselect-all listeners are attached only once,
	 * inside addDomainGroupMenu.
	 */
	public DomainPopup() {
	}

	public void jbInit() throws Exception{
		selectAllMenu.setLabel(c8e.e.p_.getTextMessage("CV_SeleAll_1094"));
		selectAllMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAllMenu_actionPerformed(e);
			}
		});
		deselectAllMenu.setLabel(c8e.e.p_.getTextMessage("CV_DeseAll"));
		deselectAllMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deselectAllMenu_actionPerformed(e);
			}
		});
		popupMenu.add(selectAllMenu);
		popupMenu.add(deselectAllMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	// Appends the select/deselect-all items to a subclass's popup menu.
	public void addDomainGroupMenu(JPopupMenu pm) {
		selectAllMenu.setLabel(c8e.e.p_.getTextMessage("CV_SeleAll_1094"));
		selectAllMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAllMenu_actionPerformed(e);
			}
		});
		deselectAllMenu.setLabel(c8e.e.p_.getTextMessage("CV_DeseAll"));
		deselectAllMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deselectAllMenu_actionPerformed(e);
			}
		});
		pm.addSeparator();
		pm.add(selectAllMenu);
		pm.add(deselectAllMenu);
	}

	/**
	 * The cast throws ClassCastException if menuReceiver does not implement SelectionReceiver; the
	 * same holds for deselectAllMenu_actionPerformed.
	 */
	void selectAllMenu_actionPerformed(ActionEvent e) {
		((SelectionReceiver)menuReceiver).selectAll();
	}

	void deselectAllMenu_actionPerformed(ActionEvent e) {
		((SelectionReceiver)menuReceiver).deselectAll();
	}
}
