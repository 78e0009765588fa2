package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for a jar file group.  
 * It is not set up to be modal.
 * 
 */
public class JarFileGroupMenu extends DomainPopup {

	JPopupMenu popupJarFileGroup = new JPopupMenu();
	JMenu menu1 = new JMenu();
	JMenuItem newJarFileMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();
  	JMenuItem menuEdit = new JMenuItem();  


	/**
	 * jbInit runs before postInit. If building the items throws, postInit is skipped, the popup is
	 * never registered with the domain and the exception is only printed.
	 */
	public JarFileGroupMenu(c8e.cc._a _domain) {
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
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_130"));
		newJarFileMenu.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_132"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleJarFile"));
		menuEdit.setLabel(c8e.e.p_.getTextMessage("CV_EditJarFile"));
		
		popupJarFileGroup.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_135"));
		
				
		menuDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});
		newJarFileMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// menuReceiver must be set to a JarFileMenuReceiver before either item is chosen. Null gives a
				// NullPointerException and another type a ClassCastException.
				newJarFileMenu_actionPerformed(e);
			}
		});
		
		// Display order follows add order: the New submenu, then Delete.
		popupJarFileGroup.add(menu1);
		popupJarFileGroup.add(menuDelete);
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
		addDomainGroupMenu(popupJarFileGroup);
	}



	/**
	 * Returns a JPopupMenu object for jar file group menu.
	 * @return javax.swing.JPopupMenu jar file group menu
	 */
	public JPopupMenu getPopupMenu(){
		return popupJarFileGroup;
	}

	void newJarFileMenu_actionPerformed(ActionEvent e) {
			((JarFileMenuReceiver) menuReceiver).newJarFile();
	}

	/**
	 * Called by action listener; calls parent.
	 * @param evt java.awt.event.ActionEvent -  event not presently used
	 */
	void menuDelete_actionPerformed(ActionEvent evt) {
			((JarFileMenuReceiver) menuReceiver).deleteJarFiles();


	}
}
