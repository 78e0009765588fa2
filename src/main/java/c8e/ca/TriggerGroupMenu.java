/*
 * Builds a context popup for a group of triggers: a New submenu with a trigger item and a delete
 * item, then, after a separator, items to enable and disable triggers. Each item's anonymous
 * listener calls a handler that casts menuReceiver to TriggerGroupActions and invokes the matching
 * method. The constructor runs jbInit before postInit, which sets the domain and passes the popup
 * to the inherited addDomainGroupMenu.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.cc._a;
import c8e.e.p_;

public class TriggerGroupMenu
	extends DomainPopup
{

	JPopupMenu popupTriggerGroup = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newTriggerMenu = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();
	JMenuItem enableMenu = new JMenuItem();
	JMenuItem disableMenu = new JMenuItem();

	public TriggerGroupMenu(_a domain)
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
		newMenu.setLabel(p_.getTextMessage("CV_New_269"));
		// The action command and the label come from two different message keys, so the command
		// string need not match the visible text.
		newTriggerMenu.setActionCommand(p_.getTextMessage("CV_Trigger"));
		newTriggerMenu.setLabel(p_.getTextMessage("CV_Trig_274"));
		menuDelete.setLabel(p_.getTextMessage("CV_DeleTrig"));
		popupTriggerGroup.setLabel(p_.getTextMessage("CV_Trig_273"));

		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		newTriggerMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newTriggerMenu_actionPerformed(e);
			}
		});

		// setText here and setLabel above both set the button text, because JMenuItem's setLabel
		// is a deprecated alias for setText.
		enableMenu.setText(p_.getTextMessage("CV_EnablSelec"));
		enableMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				enableMenu_actionPerformed(e);
			}
		});
		disableMenu.setText(p_.getTextMessage("CV_DisabSelec"));
		disableMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				disableMenu_actionPerformed(e);
			}
		});

		popupTriggerGroup.add(newMenu);
		popupTriggerGroup.add(menuDelete);
		// The resulting menu order is New, Delete, separator, Enable, Disable; the New submenu
		// gets its trigger item last, after the submenu is already in the popup.
		popupTriggerGroup.addSeparator();
		popupTriggerGroup.add(enableMenu);
		popupTriggerGroup.add(disableMenu);
		newMenu.add(newTriggerMenu);
	}

	public void postInit(_a domain)
	{
		setDomain(domain);
		addDomainGroupMenu();
	}

	public void addDomainGroupMenu()
	{
		addDomainGroupMenu(popupTriggerGroup);
	}

	public JPopupMenu getPopupMenu()
	{
		return popupTriggerGroup;
	}

	void newTriggerMenu_actionPerformed(ActionEvent e)
	{
		((TriggerGroupActions) menuReceiver).newTrigger();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		((TriggerGroupActions) menuReceiver).deleteTriggers();
	}

	void enableMenu_actionPerformed(ActionEvent e)
	{
		((TriggerGroupActions) menuReceiver).enableTriggers();
	}

	void disableMenu_actionPerformed(ActionEvent e)
	{
		((TriggerGroupActions) menuReceiver).disableTriggers();
	}
}
