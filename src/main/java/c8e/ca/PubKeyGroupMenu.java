/*
 * Builds a context popup for a publication key group whose only action is a New submenu with a
 * foreign-key item, which calls newPubForeignKey on the PubForeignKeyMenuReceiver held in
 * menuReceiver. jbInit builds and wires the item before postInit sets the domain and passes the
 * popup to the inherited addDomainGroupMenu.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;
import c8e.e.p_;

public class PubKeyGroupMenu
	extends DomainPopup
{

	JPopupMenu popupPubKeyGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newForeignKeyMenu = new JMenuItem();

	public PubKeyGroupMenu(_a domain)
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

	/**
	 * Unlike the other group menus, this popup has no delete item and no popup label.
	 */
	public void jbInit() throws Exception
	{
		newMenu.setLabel(p_.getTextMessage("CV_New_174"));
		newForeignKeyMenu.setLabel(p_.getTextMessage("CV_ForeKey"));

		newForeignKeyMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newForeignKeyMenu_actionPerformed(e);
			}
		});
		popupPubKeyGroup.add(newMenu);
		newMenu.add(newForeignKeyMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupPubKeyGroup);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupPubKeyGroup;
	}

	void newForeignKeyMenu_actionPerformed(ActionEvent e)
	{
		((PubForeignKeyMenuReceiver) menuReceiver).newPubForeignKey();
	}
}
