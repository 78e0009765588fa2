package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for a publication jarfile group.  
 * It is not set up to be modal.
 */
public class PubJarFileGroupMenu extends DomainPopup {

	JPopupMenu popupPubJarFileGroup = new JPopupMenu();
	JMenu menu1 = new JMenu();
	JMenuItem newJarFileMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();



	/**
	 * jbInit runs before postInit. If building the items throws, postInit is skipped, the popup is
	 * never registered with the domain and the exception is only printed.
	 */
	public PubJarFileGroupMenu(c8e.cc._a _domain) {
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
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_166"));
		newJarFileMenu.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_168"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_Dele_169"));
		
		menuDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});
		newJarFileMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// menuReceiver must be set to a dr before either item is chosen. Null gives a
				// NullPointerException and another type a ClassCastException.
				newJarFileMenu_actionPerformed(e);
			}
		});
		// Display order follows add order: the New submenu, then Delete.
		popupPubJarFileGroup.add(menu1);
		popupPubJarFileGroup.add(menuDelete);
		menu1.add(newJarFileMenu);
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
		addDomainGroupMenu(popupPubJarFileGroup);
	}



	/**
	 * Returns a JPopupMenu object for publication jar file group menu.
	 * @return javax.swing.JPopupMenu publication jar file group menu
	 */
	public JPopupMenu getPopupMenu(){
		return popupPubJarFileGroup;
	}

	void newJarFileMenu_actionPerformed(ActionEvent e) {
			((dr) menuReceiver).newPubJarFile();

	}

	/**
	 * Called by action listener; calls parent.
	 * @param e java.awt.event.ActionEvent -  event not presently used
	 */
	void menuDelete_actionPerformed(ActionEvent e) {
			((dr) menuReceiver).deletePubJarFiles();

	}
}
