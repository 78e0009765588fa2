/*
 * Single-line counterpart of MenuTextArea: it owns a TextMenu that supplies the right-click Edit
 * popup and is told of focus changes, and its constructors register the listeners and swap in the
 * caret. Errors during set-up are printed rather than thrown.
 */
package c8e.cd;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class MenuTextField extends JTextField
{
	TextMenu textMenu = new TextMenu(this);

	public MenuTextField()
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

	public MenuTextField(Document doc)
	{
		// Empty starting text and 0 columns, so the preferred width is taken from the text.
		super(doc, "", 0);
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
				MenuTextField.this.this_focusGained(e);
			}
			public void focusLost(FocusEvent e)
			{
				MenuTextField.this.this_focusLost(e);
			}
		});
		addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				MenuTextField.this.this_mouseReleased(e);
			}
			public void mousePressed(MouseEvent e)
			{
				MenuTextField.this.this_mousePressed(e);
			}
		});
	}

	public void postInit()
	{
		// Installed after the listeners, replacing the field's default caret.
		setCaret(new u());
	}

	void this_mouseReleased(MouseEvent e)
	{
		// The popup opens only when the release comes from the right (meta) button.
		textMenu.showPopupMenu(e);
	}

	void this_focusGained(FocusEvent e)
	{
		// The Edit menu is notified before focus is requested again.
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
		// The caret is shown on each press, so it stays visible when the popup opens.
		getCaret().setVisible(true);
	}

}// MenuTextField
