/*
 * Builds the index popup with New > Index and a Delete index item, and the popup shares one label
 * key with the New item. Listener objects built around this popup handle the clicks, and the
 * handlers cast menuReceiver to cj to call newIndex or deleteIndex.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cl extends PopupMenuBase {
	JPopupMenu popupIndex  				= new JPopupMenu();
	JMenuItem 		menuDelete 						= new JMenuItem();
	JMenu			newMenu 						= new JMenu();
	JMenuItem 		newIndexMenu 					= new JMenuItem();
	
	/**
	 * The domain reaches PopupMenuBase first. setEnabled runs only if jbInit completes, and any
	 * exception is printed rather than rethrown.
	 */
	public cl(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
			setEnabled();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		popupIndex			.setLabel(c8e.e.p_.getTextMessage("CV_Inde_126"));
		menuDelete			.setLabel(c8e.e.p_.getTextMessage("CV_DeleInde_128"));
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_129"));
		newIndexMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Inde_126"));
		newIndexMenu			.addActionListener(new NewIndexMenuListener(this));
		menuDelete			.addActionListener(new cy(this));
		
		popupIndex				.add(newMenu);
		popupIndex				.add(menuDelete);
		
		newMenu				.add(newIndexMenu);
	}
	public void setEnabled(){
		domain.isSaved();
	}
	
	public JPopupMenu getPopupMenu() {
		return popupIndex;
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((cj) menuReceiver).deleteIndex();
	}

	void newIndexMenu_actionPerformed(ActionEvent e) {
		((cj) menuReceiver).newIndex();
	}

}
