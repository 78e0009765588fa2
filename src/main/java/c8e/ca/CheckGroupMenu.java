/*
 * Builds a context popup for a group of checks: a New submenu with one check item, plus a delete
 * item, each routed through a handler to the CheckMenuReceiver held in menuReceiver. jbInit builds
 * and wires the items first; postInit then sets the domain and passes the popup to the inherited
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

public class CheckGroupMenu
	extends DomainPopup
{

	JPopupMenu popupCheckGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newCheckMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	public CheckGroupMenu(_a domain)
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
		newMenu.setLabel(p_.getTextMessage("CV_New_98"));
		newCheckMenu.setLabel(p_.getTextMessage("CV_Check"));
		menuDelete.setLabel(p_.getTextMessage("CV_DeleChec"));
		popupCheckGroup.setLabel(p_.getTextMessage("CV_Chec_102"));

		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		newCheckMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newCheckMenu_actionPerformed(e);
			}
		});
		popupCheckGroup.add(newMenu);
		popupCheckGroup.add(menuDelete);
		newMenu.add(newCheckMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
	}

	public JPopupMenu getPopupMenu()
	{
		return popupCheckGroup;
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupCheckGroup);
	}

	/**
	 * The click event is ignored, and menuReceiver must implement CheckMenuReceiver or the cast
	 * throws ClassCastException inside the Swing listener.
	 */
	void newCheckMenu_actionPerformed(ActionEvent e)
	{
		((CheckMenuReceiver) menuReceiver).newCheck();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		((CheckMenuReceiver) menuReceiver).deleteChecks();
	}
}
