/*
 * Builds a popup for a group of publication views, with New > View and a Delete item, then hands
 * the popup to the inherited addDomainGroupMenu. Each click casts menuReceiver to PubViewActions
 * and calls newPubView or deletePubViews, so any other receiver type throws ClassCastException.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cr extends DomainPopup {
	JPopupMenu		popupPubViewGroup					= new JPopupMenu();
	JMenu			newMenu								= new JMenu();
	JMenuItem 		newViewMenu 							= new JMenuItem();
	JMenuItem 		menuDelete 								= new JMenuItem();
	
	/**
	 * No domain goes to the super constructor. postInit attaches it after the items exist, and
	 * postInit is skipped when jbInit throws, since that exception is only printed.
	 */
	public cr(c8e.cc._a _domain) {
		try {
			jbInit();
			postInit(_domain);
		}
		catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_218"));
		newViewMenu			.setLabel(c8e.e.p_.getTextMessage("CV_View_220"));
		menuDelete			.setLabel(c8e.e.p_.getTextMessage("CV_Dele_221"));
		menuDelete			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		} );
		newViewMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newViewMenu_actionPerformed(e);
			}
		} );
		
		popupPubViewGroup				.add(newMenu);
		popupPubViewGroup				.add(menuDelete);
		
		newMenu			.add(newViewMenu);
	}

	/**
	 * The domain is set first, and only then does addDomainGroupMenu receive the popup that
	 * already holds New and Delete.
	 */
	public void postInit(c8e.cc._a _domain) {
		setDomain(_domain);
		addDomainGroupMenu();
	}
	
    public void addDomainGroupMenu() {
    	addDomainGroupMenu(popupPubViewGroup);
    }
    
	public JPopupMenu getPopupMenu() {
		return popupPubViewGroup;
	}
	
	void newViewMenu_actionPerformed(ActionEvent e) {
		((PubViewActions) menuReceiver).newPubView();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((PubViewActions) menuReceiver).deletePubViews();
	}

}
