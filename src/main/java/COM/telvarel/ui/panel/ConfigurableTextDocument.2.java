package COM.telvarel.ui.panel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for the class-name field that regenerates the panel's statement after every insert or
 * removal.
 */
class ConfigurableTextDocument extends PlainDocument
{
	private final JarFileExecutePanel panel;
	public void insertString(int possition, String str, AttributeSet attrs) throws BadLocationException
	{
		super.insertString(possition, str, attrs);
		process();
	}

	public void remove(int possition, int len) throws BadLocationException
	{
		super.remove(possition, len);
		process();
	}

	void process()
	{
		// The document is built before jRB_application is assigned, so regeneration is skipped
		// until then.
		if( panel.jRB_application != null )
			panel.jRB_actionPerformed( null );
	}

	ConfigurableTextDocument( JarFileExecutePanel panel )
	{
		this.panel = panel;
	}
}
