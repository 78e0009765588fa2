/*
 * Builds and runs the right-click Edit popup for one text component: Cut, Copy, Paste and Delete,
 * then Select All after a separator. Labels come from localized messages, and each item calls the
 * component's own editing method. MenuTextArea and MenuTextField each own one and call
 * showPopupMenu on mouse release and focusGained or focusLost as focus moves. The focus calls
 * reach the top-level window only when it is a c8e.ce.u, through enableEditMenu or
 * disableEditMenu.
 */
package c8e.cd;

import c8e.e.p_;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class TextMenu
{
	JTextComponent textComponent;
	JPopupMenu popupTextArea  = new JPopupMenu();
	JMenuItem menuCut  = new JMenuItem();
	JMenuItem menuCopy  = new JMenuItem();
	JMenuItem menuPaste  = new JMenuItem();
	JMenuItem menuSelectAll  = new JMenuItem();
	JMenuItem menuDelete = new JMenuItem();

	public TextMenu(JTextComponent textComponent)
	{
		this.textComponent = textComponent;
		try
		{
			// A failure while building the menu is printed, and the object is still created,
			// possibly with a partly built popup.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception
	{
		menuCut.setLabel(p_.getTextMessage("CV_Cut_83"));
		menuCut.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuCut_actionPerformed(e);
			}
		});
		menuCopy.setLabel(p_.getTextMessage("CV_Copy_85"));
		menuCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuCopy_actionPerformed(e);
			}
		});
		menuPaste.setLabel(p_.getTextMessage("CV_Past_86"));
		menuPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuPaste_actionPerformed(e);
			}
		});
		menuSelectAll.setLabel(p_.getTextMessage("CV_SeleAll_87"));
		menuSelectAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuSelectAll_actionPerformed(e);
			}
		});
		menuDelete.setLabel(p_.getTextMessage("CV_Dele_88"));
		menuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuDelete_actionPerformed(e);
			}
		});
		// Order of adding sets the order on screen; the separator sets Select All apart from the
		// editing items.
		popupTextArea.add(menuCut);
		popupTextArea.add(menuCopy);
		popupTextArea.add(menuPaste);
		popupTextArea.add(menuDelete);
		popupTextArea.addSeparator();
		popupTextArea.add(menuSelectAll);
	}

	public void showPopupMenu(MouseEvent e)
	{
		// isMetaDown is true for the right mouse button, so other clicks show nothing.
		if (e.isMetaDown())
		{
			// Cut, Paste and Delete follow the component's enabled state; Copy and Select All stay
			// on because they do not change the text.
			menuCut.setEnabled(textComponent.isEnabled());
			menuPaste.setEnabled(textComponent.isEnabled());
			menuDelete.setEnabled(textComponent.isEnabled());
			try
			{
				popupTextArea.show
					(
					textComponent, e.getX(), e.getY()
					);
			}
			catch (RuntimeException re)
			{
				// A RuntimeException from show ends the call silently, with no trace printed.
				return;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void focusGained()
	{
		// When the component is not in a window the ancestor is null, the instanceof test fails,
		// and nothing happens; the same holds in focusLost.
		Container container = textComponent.getTopLevelAncestor();
		if (container instanceof c8e.ce.u)
		{
			((c8e.ce.u)container).enableEditMenu(textComponent);
		}
	}

	public void focusLost()
	{
		Container container = textComponent.getTopLevelAncestor();
		if (container instanceof c8e.ce.u)
		{
			((c8e.ce.u)container).disableEditMenu();
		}
	}

	void menuCut_actionPerformed(ActionEvent e)
	{
		textComponent.cut();
	}

	void menuCopy_actionPerformed(ActionEvent e)
	{
		textComponent.copy();
	}

	void menuPaste_actionPerformed(ActionEvent e)
	{
		textComponent.paste();
	}

	void menuDelete_actionPerformed(ActionEvent e)
	{
		// Replacing the selection with an empty string deletes it; with no selection nothing is
		// removed.
		textComponent.replaceSelection("");
	}

	void menuSelectAll_actionPerformed(ActionEvent e)
	{
		textComponent.selectAll();
	}
}
