package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for a publication trigger group.
 * It is not set up to be modal.
 */
public class PubTriggerGroupMenu extends PopupMenuBase {

	JPopupMenu popupPubTriggerGroup = new JPopupMenu();

	JMenu menu1 = new JMenu();

	JMenuItem newTriggerMenu = new JMenuItem();

	JMenuItem menuDelete = new JMenuItem();



	/**
	 * Passes the domain to PopupMenuBase. If jbInit throws, the exception is only printed and the
	 * menu may be left partly built.
	 */
	public PubTriggerGroupMenu(c8e.cc._a domain1) {
		super(domain1); 
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Invoked when component is instantiated.
	*/
	public void jbInit() throws Exception  
	{
		menu1.setLabel(c8e.e.p_.getTextMessage("CV_New_198"));
		newTriggerMenu.setLabel(c8e.e.p_.getTextMessage("CV_Trigg_1145"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_Dele_201"));

		menuDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuDelete_actionPerformed(e);
			}
		});
		newTriggerMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// menuReceiver must be set through setMenuReceiver to an ec before either item is
				// chosen. A null receiver gives a NullPointerException and another type a
				// ClassCastException.
				newTriggerMenu_actionPerformed(e);
			}
		});
		// Add order sets display order: the New submenu comes first, then Delete at top level.
		popupPubTriggerGroup.add(menu1);
		popupPubTriggerGroup.add(menuDelete);
		menu1.add(newTriggerMenu);
	}



	/**
	 * Returns a JPopupMenu object for node menu.
	 */
	public javax.swing.JPopupMenu getPopupMenu() {
		return popupPubTriggerGroup;
	}


			
	/**
	 * Called by action listener; calls parent.
	 * @param e java.awt.event.ActionEvent -  parameter not used
	 */
	void newTriggerMenu_actionPerformed(ActionEvent e) {
		((ec) menuReceiver).newPubTrigger();
	}

	/**
	 * Called by action listener; calls parent.
	 * @param e java.awt.event.ActionEvent -  parameter not used
	*/

	void menuDelete_actionPerformed(ActionEvent e) {
		((ec) menuReceiver).deletePubTrigger();
	}
}
