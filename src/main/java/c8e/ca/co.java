/*
 * Builds the alias popup with New > Alias and a Delete alias item, and the popup shares one label
 * key with the alias item. Delete goes through cw, which calls menuDelete_actionPerformed. Both
 * handlers cast menuReceiver to AliasActions and call deleteAlias or newAlias, so the receiver
 * must implement that type.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class co extends PopupMenuBase {
	JPopupMenu popupAlias  							= new JPopupMenu();
	JMenuItem 		menuDelete 							= new JMenuItem();
	JMenu			menuNew 							= new JMenu();
	JMenuItem 		aliasMenu 							= new JMenuItem();
	
	/**
	 * The domain goes to PopupMenuBase before any item exists. Exceptions from jbInit are printed
	 * and not rethrown.
	 */
	public co(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		popupAlias		.setLabel(c8e.e.p_.getTextMessage("CV_Alia_94"));
		menuDelete		.setLabel(c8e.e.p_.getTextMessage("CV_DeleAlia_96"));
		aliasMenu		.setLabel(c8e.e.p_.getTextMessage("CV_Alia_94"));
		aliasMenu		.addActionListener(new AliasMenuAdapter(this));
		menuDelete		.addActionListener(new cw(this));
		
		menuNew			.setLabel(c8e.e.p_.getTextMessage("CV_New_97"));
		popupAlias			.add(menuNew);
		popupAlias			.add(menuDelete);
		menuNew			.add(aliasMenu);
	}
	
	
	public JPopupMenu getPopupMenu() {
		return popupAlias;
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((AliasActions) menuReceiver).deleteAlias();
	}

	void aliasMenu_actionPerformed(ActionEvent e) {
		((AliasActions) menuReceiver).newAlias();
	}

}
