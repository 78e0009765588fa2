package COM.telvarel.ui.panel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for the jar path field. After every insert or remove it tells the parent panel whether
 * there are edits. For the class-name field of JarFileExecutePanel it regenerates that panel's
 * statement instead.
 */
class ConfigurableTextDocument extends PlainDocument
{
	private final JarFileEditPanel	owner;
	private final JarFileExecutePanel panel;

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
		// The document is built before jRB_application is assigned, so regeneration is skipped
		// until then.
		if (panel != null)
		{
			if( panel.jRB_application != null )
				panel.jRB_actionPerformed( null );
			return;
		}
		// Null during the owner's field initialisation, before the text field is assigned.
		if (owner.jTF_pathName == null)
			return;
		owner.internal = owner.jTF_pathName.getText().equals (JarFileEditPanel.INTERNAL_MSG) && owner.jarFile.isSaved();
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
		this.panel = null;
	}

	ConfigurableTextDocument( JarFileExecutePanel panel )
	{
		this.owner = null;
		this.panel = panel;
	}
}
