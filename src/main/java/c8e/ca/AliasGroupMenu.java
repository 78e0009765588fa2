/*
 * Builds a context popup for a group of aliases: a New submenu holding one alias item, plus a
 * delete item, with each click forwarded to menuReceiver cast to g. The constructor runs jbInit to
 * build and wire the items, then postInit to attach the domain and pass the popup to the inherited
 * group-menu setup.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;
import c8e.e.p_;

public class AliasGroupMenu
	extends DomainPopup
{

	JPopupMenu popupAliasGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newAliasMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	public AliasGroupMenu(_a domain)
	{
		// An exception from either step is printed and swallowed, so the object is still created,
		// perhaps with a partly built popup.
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
		newMenu.setLabel(p_.getTextMessage("CV_New_89"));
		newAliasMenu.setLabel(p_.getTextMessage("CV_Alia"));
		menuDelete.setLabel(p_.getTextMessage("CV_DeleAlia"));
		popupAliasGroup.setLabel(p_.getTextMessage("CV_Alia_93"));

		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		newAliasMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newAliasMenu_actionPerformed(e);
			}
		});
		popupAliasGroup.add(newMenu);
		popupAliasGroup.add(menuDelete);
		newMenu.add(newAliasMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupAliasGroup);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupAliasGroup;
	}

	void newAliasMenu_actionPerformed(ActionEvent e)
	{
		((g) menuReceiver).newAlias();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		((g) menuReceiver).deleteAliases();
	}
}
