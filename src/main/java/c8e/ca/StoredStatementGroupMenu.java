package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for a stored statement group.  
 * It is not set up to be modal.
 * 
 */
public class StoredStatementGroupMenu extends DomainPopup {

	JPopupMenu popupStoredStatementGroup = new JPopupMenu();
	JMenu menu1 = new JMenu();
	JMenuItem newStoredStatementMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();
  	JMenuItem menuEdit = new JMenuItem();  


	/**
	 * jbInit runs before postInit. If building the items throws, postInit is skipped, the popup is
	 * never registered with the domain and the exception is only printed.
	 */
	public StoredStatementGroupMenu(c8e.cc._a _domain) {
		try {
			jbInit();
			// Runs only after jbInit succeeded, so the popup it registers already holds its items.
			postInit(_domain);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Controls layout of components.  To be invoked at construction.
	*/
	public void jbInit() throws Exception  
	{
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_234"));
		newStoredStatementMenu.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_236"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleStorStat"));
		popupStoredStatementGroup.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_236")); 
		
				
		menuDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});
		newStoredStatementMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// menuReceiver must be set to a StoredStatementActions before either item is chosen. Null gives a
				// NullPointerException and another type a ClassCastException.
				newStoredStatementMenu_actionPerformed(e);
			}
		});
		
		// Display order follows add order: the New submenu, then Delete.
		popupStoredStatementGroup.add(menu1);
		popupStoredStatementGroup.add(menuDelete);
		menu1.add(newStoredStatementMenu);
	}


	/**
	 * Complete initialization and add to list of domain menus.
	 * @param _domain the controlling domain
	 */
	public void postInit(c8e.cc._a _domain) {
		setDomain(_domain);
		addDomainGroupMenu();
	}



	/**
	 * A convenience method that calls the parent method for adding this menu to a list.
	 */
	public void addDomainGroupMenu() {
		addDomainGroupMenu(popupStoredStatementGroup);
	}



	/**
	 * Returns a JPopupMenu object for stored statement group menu.
	 * @return javax.swing.JPopupMenu stored statement group menu
	 */
	public JPopupMenu getPopupMenu(){
		return popupStoredStatementGroup;
	}

	void newStoredStatementMenu_actionPerformed(ActionEvent e) {
			((StoredStatementActions) menuReceiver).newStoredStatement();
	}

	/**
	 * Called by action listener; calls parent.
	 * @param evt java.awt.event.ActionEvent -  event not presently used
	 */
	void menuDelete_actionPerformed(ActionEvent evt) {
			((StoredStatementActions) menuReceiver).deleteStoredStatements();


	}
}
