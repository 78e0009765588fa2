/*
 * Builds the check popup with New > Check and a Delete check item, and the popup shares one label
 * key with the New item. Delete is wired through cx, which forwards to menuDelete_actionPerformed.
 * Both handlers cast menuReceiver to CheckActions and call deleteCheck or newCheck.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cv extends PopupMenuBase {
	JPopupMenu popupCheck  							= new JPopupMenu();
	JMenuItem 		menuDelete 							= new JMenuItem();
	JMenu			newMenu 							= new JMenu();
	JMenuItem 		newCheckMenu 						= new JMenuItem();
	
	/**
	 * The domain goes to PopupMenuBase first. setEnabled runs only when jbInit completes, and any
	 * exception is printed and swallowed.
	 */
	public cv(c8e.cc._a _domain) {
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
		popupCheck			.setLabel(c8e.e.p_.getTextMessage("CV_Chec_103"));
		menuDelete			.setLabel(c8e.e.p_.getTextMessage("CV_DeleChec_105"));
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_106"));
		newCheckMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Chec_103"));
		newCheckMenu			.addActionListener(new NewCheckMenuListener(this));
		menuDelete			.addActionListener(new cx(this));
		
		popupCheck				.add(newMenu);
		popupCheck				.add(menuDelete);
		newMenu				.add(newCheckMenu);
	}
	
	
	public void setEnabled(){
		domain.isSaved();
	}
	
	public JPopupMenu getPopupMenu() {
		return popupCheck;
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((CheckActions) menuReceiver).deleteCheck();
	}

	void newCheckMenu_actionPerformed(ActionEvent e) {
		((CheckActions) menuReceiver).newCheck();
	}

}
