/*
 * Right-aligned text field for whole numbers: its document keeps only digit characters, beeping
 * once for each one dropped, and values are read and written through a US-locale integer
 * NumberFormat.
 */
package c8e.cd;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumberField extends JTextField
{

	private NumberFormat format = NumberFormat.getNumberInstance(Locale.US);

	public NumberField(int value, int columns)
	{
		super(columns);
		format.setParseIntegerOnly(true);
		setValue(value);
		setHorizontalAlignment(RIGHT);
	}

	public int getValue()
	{
		int retVal = 0;
		try
		{
			// Empty or unparsable text gives 0, because the ParseException is swallowed.
			retVal = format.parse(getText()).intValue();
		}
		catch (ParseException pe)
		{
		}
		return retVal;
	}

	public void setValue(int value)
	{
		// Example: 1234 formats as "1,234"; the document drops the comma with a beep and stores
		// "1234".
		setText(format.format(value));
	}

	protected Document createDefaultModel()
	{
		return new PlainDocument()
		{
			public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException
			{
				char[] chars = str.toCharArray();
				char[] numeric = new char[chars.length];
				int j = 0;
				// Example: inserting "12a3" stores "123" with one beep; j counts the digits kept.
				for (int i = 0; i < numeric.length; i++)
				{
					if (Character.isDigit(chars[i]))
						numeric[j++] = chars[i];
					else
						Toolkit.getDefaultToolkit().beep();
				}
				super.insertString(offs,new String(numeric, 0, j), a);
			}
		};
	}
}
