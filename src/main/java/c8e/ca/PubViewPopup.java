/*
 * Builds a popup with a New submenu holding a view item, plus a delete item. Both are routed to
 * the menu receiver, which is cast to n_. The domain goes to super(domain) before jbInit, and no
 * select-all items are added.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PubViewPopup extends PopupMenuBase{
	JPopupMenu pubViewPopup = new JPopupMenu();
	JMenuItem deleteMenu = new JMenuItem();
	JMenu m_menuNew = new JMenu();
	JMenuItem newViewMenu = new JMenuItem();

	/**
	 * A jbInit failure is only printed, so the constructed popup may lack some items.
	 */
	public PubViewPopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_222"));
		newViewMenu.setLabel(c8e.e.p_.getTextMessage("CV_View_224"));
		newViewMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newViewMenu_actionPerformed(e);
			}
		});
		deleteMenu.setLabel(c8e.e.p_.getTextMessage("CV_Dele_225"));
		deleteMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteMenu_actionPerformed(e);
			}
		});


		pubViewPopup.add(m_menuNew);
		pubViewPopup.add(deleteMenu);

		m_menuNew.add(newViewMenu);
	}

	public JPopupMenu getPopupMenu() {
		return pubViewPopup;
	}

	/**
	 * Both handlers cast menuReceiver to n_, so a receiver of another type causes
	 * ClassCastException on click.
	 */
	void newViewMenu_actionPerformed(ActionEvent e) {
		((n_)menuReceiver).newPubView();
	}

	void deleteMenu_actionPerformed(ActionEvent e) {
		((n_)menuReceiver).deletePubView();
	}
}
