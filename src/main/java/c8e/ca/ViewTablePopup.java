/*
 * Builds a popup with a New submenu holding a view item, a delete item, a separator and an export
 * item. These call newView, deleteView and exportView on the menu receiver as ViewActions. The
 * domain goes to super(domain) before jbInit, and no select-all items are added.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ViewTablePopup extends PopupMenuBase {
	JPopupMenu popupTable = new JPopupMenu();
	JMenuItem menuExport = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();
	JMenu m_menuNew = new JMenu();
	JMenuItem newViewMenu = new JMenuItem();

	public ViewTablePopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		popupTable.setLabel(c8e.e.p_.getTextMessage("CV_View_283"));
		menuExport.setLabel(c8e.e.p_.getTextMessage("CV_Expo_285"));
		// Listeners are attached before the labels are set. The order does not matter, because
		// setting a label changes only the displayed text.
		newViewMenu.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				menuNew_actionPerformed(e);
			}
		});

		menuDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});

		menuExport.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				menuExport_actionPerformed(e);
			}
		});



		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleView_286"));

		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_287"));
		// Reuses the key given to the popup's own label, so the popup and this item get the same
		// text.
		newViewMenu.setLabel(c8e.e.p_.getTextMessage("CV_View_283"));

		popupTable.add(m_menuNew);
		popupTable.add(menuDelete);
		popupTable.addSeparator();
		popupTable.add(menuExport);

		m_menuNew.add(newViewMenu);

	}

	public JPopupMenu getPopupMenu() {
		return popupTable;
	}

	/**
	 * All three handlers cast menuReceiver to ViewActions, so a receiver of another type causes
	 * ClassCastException on click.
	 */
	void menuNew_actionPerformed(ActionEvent e) {
		((ViewActions)menuReceiver).newView();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((ViewActions)menuReceiver).deleteView();
	}

	void menuExport_actionPerformed(ActionEvent e) {
		((ViewActions)menuReceiver).exportView();
	}
}
