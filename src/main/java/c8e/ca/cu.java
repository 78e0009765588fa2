/*
 * Builds a popup for a single publication stored statement, with New > Stored statement and a
 * Delete item. Anonymous listeners route clicks to handlers that cast menuReceiver to dj. They
 * call newPubStoredStatement or the singular deletePubStoredStatement, unlike ch, which calls the
 * plural deletePubStoredStatements on dm.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cu extends PopupMenuBase {
	JPopupMenu pubStoredStatementPopup	= new JPopupMenu();
	JMenuItem 		deleteMenu 							= new JMenuItem();
	JMenu			newMenu 							= new JMenu();
	JMenuItem 		newStoredStatementMenu 				= new JMenuItem();

	/**
	 * The domain reaches PopupMenuBase before any item exists. Exceptions from jbInit are printed
	 * and not rethrown.
	 */
	public cu(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		newMenu				.setLabel(c8e.e.p_.getTextMessage("CV_New_206"));
		newStoredStatementMenu		.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_208"));
		newStoredStatementMenu		.addActionListener(new ActionListener() {			public void actionPerformed(ActionEvent e) {			newStoredStatementMenu_actionPerformed(e);		}		} );
		deleteMenu	.setLabel(c8e.e.p_.getTextMessage("CV_Dele_209"));
		deleteMenu	.addActionListener(new ActionListener() {			public void actionPerformed(ActionEvent e) {			deleteMenu_actionPerformed(e);		}		} );
		// New comes before Delete in the popup, and the stored-statement item sits inside New.
		pubStoredStatementPopup	.add(newMenu);
		pubStoredStatementPopup	.add(deleteMenu);
		newMenu	.add(newStoredStatementMenu);
	}


	public JPopupMenu getPopupMenu() {
		return pubStoredStatementPopup;
	}

	void newStoredStatementMenu_actionPerformed(ActionEvent e) {
		((dj) menuReceiver).newPubStoredStatement();
	}

	void deleteMenu_actionPerformed(ActionEvent e) {
		((dj) menuReceiver).deletePubStoredStatement();
	}
	
}
