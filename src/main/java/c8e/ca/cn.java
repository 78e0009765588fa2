/*
 * Builds a popup for a group of publication tables, with New > Table and a Delete item, then
 * passes the popup to the inherited addDomainGroupMenu. Each click casts menuReceiver to cp and
 * calls newPubTable or deletePubTables, so a receiver of another type throws ClassCastException.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cn extends DomainPopup {
	JPopupMenu		popupPubTableGroup		= new JPopupMenu();
	JMenu			newMenu					= new JMenu();
	JMenuItem 		newTableMenu 			= new JMenuItem();
	JMenuItem 		menuDelete 				= new JMenuItem();
	
	/**
	 * The implicit no-argument super constructor runs first. The domain is attached later by
	 * setDomain in postInit, and postInit is skipped if jbInit throws, since the exception is only
	 * printed.
	 */
	public cn(c8e.cc._a _domain) {
		try {
			jbInit();
			postInit(_domain);
		}
		catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_210"));
		
		newTableMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Tabl_212"));
		menuDelete			.setLabel(c8e.e.p_.getTextMessage("CV_Dele_213"));
		
		menuDelete			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		} );
		newTableMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newTableMenu_actionPerformed(e);
			}
		} );
		
		popupPubTableGroup				.add(newMenu);
		popupPubTableGroup				.add(menuDelete);
		
		newMenu			.add(newTableMenu);
	}

	/**
	 * setDomain comes before addDomainGroupMenu, so the domain is set before the already built
	 * popup is handed over.
	 */
	public void postInit(c8e.cc._a _domain) {
		setDomain(_domain);
		addDomainGroupMenu();
	}
    public void addDomainGroupMenu() {
    	addDomainGroupMenu(popupPubTableGroup);
    }
	public JPopupMenu getPopupMenu() {
		return popupPubTableGroup;
	}
	
	void newTableMenu_actionPerformed(ActionEvent e) {
		((cp) menuReceiver).newPubTable();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((cp) menuReceiver).deletePubTables();
	}

}
