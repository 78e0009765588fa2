/*
 * Builds the jar-file popup with New > Jar file and a Delete jar file item, and the popup shares
 * one label key with the New item. NewJarFileMenuListener and MenuDeleteListener both receive this
 * popup. The handlers cast menuReceiver to JarFileActions and call newJarFile or deleteJarFile, so
 * any other receiver type throws ClassCastException.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class cm extends PopupMenuBase { 
	JPopupMenu popupJarFile  							= new JPopupMenu();
	JMenuItem 		menuDelete 							= new JMenuItem();
	JMenu			newMenu 							= new JMenu();
	JMenuItem 		newJarFileMenu 						= new JMenuItem();
	
	/**
	 * Exceptions from jbInit are printed, not rethrown, and the popup keeps only the items added
	 * before the throw.
	 */
	public cm(c8e.cc._a _domain) {
		super(_domain);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		popupJarFile	.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_136"));
		menuDelete	.setLabel(c8e.e.p_.getTextMessage("CV_DeleJarFile_138"));
		newMenu	.setLabel(c8e.e.p_.getTextMessage("CV_New_139"));
		newJarFileMenu	.setLabel(c8e.e.p_.getTextMessage("CV_JarFile_136"));
		newJarFileMenu	.addActionListener(new NewJarFileMenuListener(this));
		menuDelete	.addActionListener(new MenuDeleteListener(this));
		popupJarFile		.add(newMenu);
		popupJarFile		.add(menuDelete);
		newMenu		.add(newJarFileMenu);
	}
	
	
	public JPopupMenu getPopupMenu() {
		return popupJarFile;
	}

	void menuDelete_actionPerformed(ActionEvent e) {
		((JarFileActions) menuReceiver).deleteJarFile();
	}

	void newJarFileMenu_actionPerformed(ActionEvent e) {
		((JarFileActions) menuReceiver).newJarFile();
	}

}
