/*
 * Builds a popup with a New submenu holding a view item, then a delete item, then the inherited
 * select-all and deselect-all items. View clicks go to the menu receiver, which is cast to ct.
 * jbInit builds this class's own items first. postInit then sets the domain and adds the selection
 * items below a separator.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ViewGroupPopup extends DomainPopup {
	JPopupMenu popupViewGroup = new JPopupMenu();
	JMenu m_menuNew = new JMenu();
	JMenuItem newViewMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	/**
	 * If jbInit throws, postInit is skipped, so the domain is never set and the selection items
	 * are never added.
	 */
	public ViewGroupPopup(c8e.cc._a domain) {
		try {
			jbInit();
			postInit(domain);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		popupViewGroup.setLabel(c8e.e.p_.getTextMessage("CV_View_278"));
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_280"));
		newViewMenu.setLabel(c8e.e.p_.getTextMessage("CV_View_281"));



		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleView"));

		menuDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});

		newViewMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newViewMenu_actionPerformed(e);
			}
		});



		popupViewGroup.add(m_menuNew);
		popupViewGroup.add(menuDelete);
		m_menuNew.add(newViewMenu);
	}

	public void postInit(c8e.cc._a domain) {
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu() {
		addDomainGroupMenu(popupViewGroup);
	}

	public JPopupMenu getPopupMenu() {
		return popupViewGroup;
	}

	/**
	 * Both handlers cast menuReceiver to ct, so a receiver of another type causes
	 * ClassCastException on click.
	 */
	void newViewMenu_actionPerformed(ActionEvent e) {
		((ct)menuReceiver).newView();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((ct)menuReceiver).deleteViews();
	}
}
