/*
 * Builds a context popup for a group of tables: a New submenu with a table item, plus a delete
 * item, which call newTable or deleteTables on the TableActions receiver. jbInit builds and wires
 * the items before postInit sets the domain and passes the popup to the inherited
 * addDomainGroupMenu.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;
import c8e.e.p_;

public class TableGroupMenu
	extends DomainPopup
{

	JPopupMenu popupTableGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newTableMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	public TableGroupMenu(_a domain)
	{
		try
		{
			jbInit();
			postInit(domain);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		newMenu.setLabel(p_.getTextMessage("CV_New_253"));
		// The table item uses the same looked-up text as both its action command and its label;
		// the handler ignores the event, so nothing in this class reads the command.
		newTableMenu.setActionCommand(p_.getTextMessage("CV_Tabl_255"));
		newTableMenu.setLabel(p_.getTextMessage("CV_Tabl_255"));
		menuDelete.setLabel(p_.getTextMessage("CV_DeleTabl"));
		popupTableGroup.setLabel(p_.getTextMessage("CV_Tabl_257"));

		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		newTableMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newTableMenu_actionPerformed(e);
			}
		});
		popupTableGroup.add(newMenu);
		popupTableGroup.add(menuDelete);
		newMenu.add(newTableMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupTableGroup);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupTableGroup;
	}

	void newTableMenu_actionPerformed(ActionEvent e)
	{
		((TableActions) menuReceiver).newTable();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		((TableActions) menuReceiver).deleteTables();
	}
}
