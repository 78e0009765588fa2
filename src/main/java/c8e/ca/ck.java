/*
 * Builds the publication popup: a New submenu with seven creation items, a Delete publication
 * item, a separator and Create copy file. Every click reaches a handler that casts the inherited
 * menuReceiver to PublicationActions and calls one method, so the receiver must implement it. Most
 * items use anonymous listeners, but Delete and Copy file use DeletePublicationAdapter and
 * CopyFileAdapter, each given this popup. The domain goes to PopupMenuBase before jbInit, and
 * postInit runs only if jbInit finishes.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ck extends PopupMenuBase {
	JPopupMenu 		popupPublication  								= new JPopupMenu();
	JMenuItem 		menuDeletePublication 							= new JMenuItem();
	JMenu			newMenu 										= new JMenu();
	JMenuItem 		newTableMenu 									= new JMenuItem();
	JMenuItem 		newViewMenu 									= new JMenuItem();	
	JMenuItem 		newJarFileMenu 									= new JMenuItem();
	JMenuItem 		newStoredStatementMenu 							= new JMenuItem();
	JMenuItem 		newAliasMenu									= new JMenuItem();
	JMenuItem 		copyFileMenu									= new JMenuItem();
	JMenuItem 		newPublicationMenu								= new JMenuItem();
	JMenuItem 		newTriggerMenu									= new JMenuItem();
	
	/**
	 * Exceptions thrown by jbInit or postInit are printed and not rethrown, and a throw in jbInit
	 * skips postInit.
	 */
	public ck(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		popupPublication			.setLabel(c8e.e.p_.getTextMessage("CV_Publ_187"));
		menuDeletePublication			.setLabel(c8e.e.p_.getTextMessage("CV_DelePubl_189"));
		// Delete and Copy file take named adapter objects built around this popup, while the other
		// items get anonymous listeners.
		menuDeletePublication			.addActionListener(new DeletePublicationAdapter(this));
		newMenu			.setLabel(c8e.e.p_.getTextMessage("CV_New_190"));
		newTableMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Tabl_191"));
		newTableMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newTableMenu_actionPerformed(e);
			}
		} );
		newViewMenu			.setLabel(c8e.e.p_.getTextMessage("CV_View_192"));
		newViewMenu	.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newViewMenu_actionPerformed(e);
			}
		} );
		newJarFileMenu			.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_193"));
		newJarFileMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newJarFileMenu_actionPerformed(e);
			}
		} );
		newStoredStatementMenu			.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_194"));
		newStoredStatementMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newStoredStatementMenu_actionPerformed(e);
			}
		} );
		
		// This item uses setText where the others use setLabel. On a JMenuItem, setLabel is a
		// deprecated alias for setText, so the effect is the same.
		newTriggerMenu.setText(c8e.e.p_.getTextMessage("CV_Trigger"));
		newTriggerMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newTriggerMenu_actionPerformed(e);
			}
		} );
		
		// Copy file gets its label here but its listener further down. The order of these calls
		// has no effect on layout, which only the add calls below decide.
		copyFileMenu			.setLabel(c8e.e.p_.getTextMessage("CV_CreaCopyFile"));		
		newPublicationMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Publ_196"));
		newPublicationMenu		.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newPublicationMenu_actionPerformed(e);
			}
		} );
		copyFileMenu			.addActionListener(new CopyFileAdapter(this));
		newAliasMenu			.setLabel(c8e.e.p_.getTextMessage("CV_Alia_197"));
		newAliasMenu			.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newAliasMenu_actionPerformed(e);
			}
		} );
		
		// The top level reads New submenu, Delete publication, a separator, then Create copy file.
		popupPublication					.add(newMenu);
		popupPublication					.add(menuDeletePublication);
		popupPublication					.addSeparator();
		popupPublication					.add(copyFileMenu);
		
		// Publication comes first in New, followed by a separator and then table, view, stored
		// statement, trigger, jar file and alias, in the order they are added.
		newMenu					.add(newPublicationMenu);
		newMenu					.addSeparator();
		newMenu					.add(newTableMenu);
		newMenu					.add(newViewMenu);
		newMenu					.add(newStoredStatementMenu);
		newMenu					.add(newTriggerMenu);
		newMenu					.add(newJarFileMenu);
		newMenu					.add(newAliasMenu);
		
	}
	public void postInit(){
	}

	public JPopupMenu getPopupMenu() {
		return popupPublication;
	}
	
	/**
	 * Nothing in this class calls this handler or copyFileMenu_actionPerformed. Both are
	 * package-private, so other classes in the package can reach them.
	 */
	void menuDeletePublication_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).deletePublication();
	}

	void copyFileMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).createCopyFile();
	}
	void newPublicationMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPublication();
	}
	void newTableMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubTable();
	}
	void newViewMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubView();
	}
	void newJarFileMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubJarFile();
	}
	void newStoredStatementMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubStoredStatement();
	}
	
	void newTriggerMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubTrigger();
	}
	
	void newAliasMenu_actionPerformed(ActionEvent e) {
		((PublicationActions) menuReceiver).newPubAlias();
	}
}
