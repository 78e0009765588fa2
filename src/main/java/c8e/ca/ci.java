/*
 * Builds a foreign-key popup with New > Foreign key and a Delete item. The domain goes to
 * PopupMenuBase's constructor before jbInit creates any item. Each click casts menuReceiver to dq
 * and calls newPubForeignKey or deletePubForeignKey, throwing ClassCastException if the receiver
 * is another type.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ci extends PopupMenuBase {
	JPopupMenu		pubForeignKeyPopup					= new JPopupMenu();
	JMenuItem 		deleteMenu 							= new JMenuItem();
	JMenu			newMenu 							= new JMenu();
	JMenuItem 		newForeignKeyMenu 					= new JMenuItem();	
	
	
	/**
	 * super(_domain) runs first here, whereas the DomainPopup subclasses attach their domain after
	 * building items. An exception in jbInit is printed, and the popup keeps only the items added
	 * before the throw.
	 */
	public ci(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void jbInit() throws Exception {
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_154"));
		newForeignKeyMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Fore"));
		newForeignKeyMenu	.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newForeignKeyMenu_actionPerformed(e);
			}
		} );
		deleteMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Dele_157"));
		deleteMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteMenu_actionPerformed(e);
			}
		} );
		
		
		pubForeignKeyPopup				.add(newMenu);
		pubForeignKeyPopup				.add(deleteMenu);
		
		newMenu				.add(newForeignKeyMenu);		
		
	}


	public JPopupMenu getPopupMenu() {
		return pubForeignKeyPopup;
	}

	void newForeignKeyMenu_actionPerformed(ActionEvent e) {
		((dq) menuReceiver).newPubForeignKey();
	}

	void deleteMenu_actionPerformed(ActionEvent e) {
		((dq) menuReceiver).deletePubForeignKey();
	}

}
