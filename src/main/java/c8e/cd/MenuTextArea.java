/*
 * Text area with a right-click Cut, Copy, Paste, Delete and Select All popup, driven by a TextMenu
 * that it owns. Focus changes are passed to that menu so the window's Edit menu follows this area.
 * Both constructors register listeners and then install the caret; any failure is printed and
 * construction still completes.
 */
package c8e.cd;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class MenuTextArea extends JTextArea
{
	TextMenu textMenu = new TextMenu(this);

	public MenuTextArea()
	{
		super();
		try
		{
			init();
			postInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public MenuTextArea(Document doc)
	{
		// Empty starting text, with 0 rows and 0 columns, so the preferred size comes from the
		// content.
		super(doc, "", 0, 0);
		try
		{
			init();
			postInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init()throws Exception
	{
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				MenuTextArea.this.this_focusGained(e);
			}
			public void focusLost(FocusEvent e)
			{
				MenuTextArea.this.this_focusLost(e);
			}
		});
		addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				MenuTextArea.this.this_mouseReleased(e);
			}
			public void mousePressed(MouseEvent e)
			{
				MenuTextArea.this.this_mousePressed(e);
			}
		});
	}

	public void postInit()
	{
		// Runs after init, replacing the default caret with a u instance.
		setCaret(new u());
	}

	void this_mouseReleased(MouseEvent e)
	{
		// TextMenu shows the popup only for a right-button (meta) release.
		textMenu.showPopupMenu(e);
	}

	void this_focusGained(FocusEvent e)
	{
		// The menu is told first, then focus is requested again for this area.
		textMenu.focusGained();
		requestFocus();
	}

	void this_focusLost(FocusEvent e)
	{
		// An opened menu takes the focus only for a while; the Edit menu must still act here.
		if (!e.isTemporary()) textMenu.focusLost();
	}

	void this_mousePressed(MouseEvent e)
	{
		// Makes the caret visible on any mouse press, before a popup may open on release.
		getCaret().setVisible(true);
	}

}// MenuTextArea
