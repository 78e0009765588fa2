/*
 * Builds a context popup for a group of publications: a New submenu holding a publication item,
 * plus a delete item, whose clicks call newPublication or deletePubs on the PubActions receiver.
 * jbInit builds and wires the items first; postInit then sets the domain, passes the popup to the
 * inherited addDomainGroupMenu and may disable the new-publication item.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;
import c8e.e.p_;

public class PubGroupMenu
	extends DomainPopup
{

	JPopupMenu popupPubGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newPublicationMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	public PubGroupMenu(_a domain)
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
		popupPubGroup.setLabel(p_.getTextMessage("CV_Publ_158"));
		newMenu.setLabel(p_.getTextMessage("CV_New_160"));
		newPublicationMenu.setLabel(p_.getTextMessage("CV_Publ_161"));
		menuDelete.setLabel(p_.getTextMessage("CV_DelePubl"));

		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		newPublicationMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newPublicationMenu_actionPerformed(e);
			}
		});
		popupPubGroup.add(newMenu);
		popupPubGroup.add(menuDelete);
		newMenu.add(newPublicationMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
		// New publications are offered only when the domain's database reports itself as a source
		// database; otherwise the item stays in the submenu but is disabled, while the delete item
		// stays enabled.
		if (!this.domain.getDatabase().isSourceDatabase())
		{
			newPublicationMenu.setEnabled(false);
		}
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupPubGroup);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupPubGroup;
	}

	void newPublicationMenu_actionPerformed(ActionEvent e)
	{
		((PubActions) menuReceiver).newPublication();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		((PubActions) menuReceiver).deletePubs();
	}
}
