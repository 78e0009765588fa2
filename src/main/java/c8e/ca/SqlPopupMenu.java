/*
 * Builds a flat popup of New, Open, Save and Save As items whose clicks reach the FileActions
 * receiver as fileNew, fileOpen, fileSave and fileSaveAs. Unlike the domain group menus, this
 * class passes the domain to the PopupMenuBase constructor, and its listeners are separate adapter
 * classes, such as MenuOpenListener, that call back into the menu's package-private handlers.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;

public class SqlPopupMenu
	extends PopupMenuBase
{

	JPopupMenu popupSQL = new JPopupMenu();
	JMenuItem menuNew = new JMenuItem();
	JMenuItem menuOpen = new JMenuItem();
	JMenuItem menuSave = new JMenuItem();
	JMenuItem menuSaveAs = new JMenuItem();

	public SqlPopupMenu(_a domain)
	{
		// The domain goes to the superclass before jbInit runs; an exception from jbInit is only
		// printed, so the popup may be incomplete.
		super(domain);

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_229"));
		menuNew.addActionListener(new MenuNewAdapter(this));
		menuOpen.addActionListener(new MenuOpenListener(this));
		menuOpen.setLabel(c8e.e.p_.getTextMessage("CV_Open_231"));

		menuSave.setLabel(c8e.e.p_.getTextMessage("CV_Save_232"));
		menuSave.addActionListener(new MenuSaveListener(this));
		menuSaveAs.setLabel(c8e.e.p_.getTextMessage("CV_SaveAs"));
		menuSaveAs.addActionListener(new MenuSaveAsListener(this));
		popupSQL.add(menuNew);
		popupSQL.add(menuOpen);
		popupSQL.add(menuSave);
		popupSQL.add(menuSaveAs);
		popupSQL.add(menuSaveAs);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupSQL;
	}

	void menuNew_actionPerformed(ActionEvent e)
	{
		((FileActions) menuReceiver).fileNew();
	}

	void menuOpen_actionPerformed(ActionEvent e)
	{
		((FileActions) menuReceiver).fileOpen();
	}

	void menuSave_actionPerformed(ActionEvent e)
	{
		((FileActions) menuReceiver).fileSave();
	}

	void menuSaveAs_actionPerformed(ActionEvent e)
	{
		((FileActions) menuReceiver).fileSaveAs();
	}
}
