package COM.telvarel.ui.panel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for the jar path field. After every insert or remove it tells the parent panel whether
 * there are edits.
 */
class ConfigurableTextDocument extends PlainDocument
{
	private final JarFileEditPanel	owner;

	public void insertString	(int offset, String str, AttributeSet a)
		throws BadLocationException
	{
		super.insertString (offset, str, a);
		process ();
	}

	public void remove (int offset, int length)
		throws BadLocationException
	{
		super.remove (offset, length);
		process ();
	}

	void process ()
	{
		// Null during the owner's field initialisation, before the text field is assigned.
		if (owner.jTF_pathName == null)
			return;
		EditPanel parentPanel = owner.getParentEditPanel ();

		if (parentPanel == null)
			return;
		// Only an empty path on a saved jar counts as no edit; any other state marks edits.
		if ((owner.jTF_pathName.getText().equalsIgnoreCase ("")) && owner.jarFile.isSaved())
			 parentPanel.setEdits(false);
	    else
			 parentPanel.setEdits(true);
	}

	ConfigurableTextDocument (JarFileEditPanel owner)
	{
		super ();

		this.owner = owner;
	}
}
