package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for an index group.
 * <p>
 * It is not set up to be modal.
 * 
 */
public class IndexGroupMenu extends DomainPopup 
{

	JPopupMenu popupIndexGroup = new JPopupMenu();
	JMenu menu1 = new JMenu();
	JMenuItem newIndexMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	/**
	 * jbInit runs before postInit. If building the items throws, postInit is skipped, the popup is
	 * never registered with the domain and the exception is only printed.
	 */
	public IndexGroupMenu(c8e.cc._a _domain) {
		try {
			jbInit();
			// Runs only after jbInit succeeded, so the popup it registers already holds its items.
			postInit(_domain);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization
	/**
	 * Controls layout of components.  To be invoked at construction.
	 * @exception java.lang.Exception usual exception
	*/
	public void jbInit() throws Exception  
	{
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_121"));
		newIndexMenu.setLabel(c8e.e.p_.getTextMessage("CV_Index"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleInde"));
		popupIndexGroup.setLabel(c8e.e.p_.getTextMessage("CV_Inde_125"));

		menuDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});
		newIndexMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// menuReceiver must be set to a dk before either item is chosen. Null gives a
				// NullPointerException and another type a ClassCastException.
				newIndexMenu_actionPerformed(e);
			}
		});
		// Display order follows add order: the New submenu, then Delete.
		popupIndexGroup.add(menu1);
		popupIndexGroup.add(menuDelete);
		menu1.add(newIndexMenu);
	}


	/**
	 * Complete initialization and add to list of domain menus.
	 * @param _domain the controlling domain
	 */
	public void postInit(c8e.cc._a _domain) 
	{
		setDomain(_domain);
		addDomainGroupMenu();
	}



	/**
	 * A convenience method that calls the parent method for adding this menu to a list.
	 */
	public void addDomainGroupMenu() 
	{
		addDomainGroupMenu(popupIndexGroup);
	}


	/**
	 * Returns a JPopupMenu object for index group menu.
	 * @return javax.swing.JPopupMenu index group menu
	 */
	public JPopupMenu getPopupMenu(){
		return popupIndexGroup;
	}

	void newIndexMenu_actionPerformed(ActionEvent e) 
	{
			((dk) menuReceiver).newIndex();
	}


	/**
	 * Called by action listener; calls parent.
	 * @param evt java.awt.event.ActionEvent -  event not presently used
	 */
	void menuDelete_actionPerformed(ActionEvent evt) 
	{
			((dk) menuReceiver).deleteIndexes();
	}
}
