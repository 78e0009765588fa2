/*
 * Builds a popup with a New submenu holding one stored-statement item, plus a Delete item, then
 * passes that popup to the inherited domain-group setup. Each click casts the inherited
 * menuReceiver to dm and calls newPubStoredStatement or deletePubStoredStatements, so any other
 * receiver type throws ClassCastException.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ch extends DomainPopup {
	JPopupMenu		popupPubStoredStatementGroup		= new JPopupMenu();
	JMenu			newMenu								= new JMenu();
	JMenuItem 		newStoredStatementMenu 				= new JMenuItem();
	JMenuItem 		menuDelete 							= new JMenuItem();
	
	/**
	 * Exceptions from jbInit or postInit are printed, not rethrown. A throw in jbInit also skips
	 * postInit, which leaves the domain unset.
	 */
	public ch(c8e.cc._a _domain) {
		try {
			jbInit();
			postInit(_domain);
		}
		catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_202"));
		
		newStoredStatementMenu			.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_204"));
		menuDelete			.setLabel(c8e.e.p_.getTextMessage("CV_Dele_205"));
		
		menuDelete			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		} );
		newStoredStatementMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newStoredStatementMenu_actionPerformed(e);
			}
		} );
		
		popupPubStoredStatementGroup				.add(newMenu);
		popupPubStoredStatementGroup				.add(menuDelete);
		
		newMenu			.add(newStoredStatementMenu);
	}

	/**
	 * Runs after jbInit, so the popup already holds New and Delete when it is handed to
	 * addDomainGroupMenu. setDomain comes first, so the domain is in place before that call.
	 */
	public void postInit(c8e.cc._a _domain) {
		setDomain(_domain);
		addDomainGroupMenu();
	}
	
    public void addDomainGroupMenu() {
    	addDomainGroupMenu(popupPubStoredStatementGroup);
    }
    
	public JPopupMenu getPopupMenu() {
		return popupPubStoredStatementGroup;
	}
	
	void newStoredStatementMenu_actionPerformed(ActionEvent e) {
		((dm) menuReceiver).newPubStoredStatement();
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((dm) menuReceiver).deletePubStoredStatements();
	}

}
