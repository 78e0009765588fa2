/*
 * Draws list entries as opaque labels. A PubKey entry gets its columns appended: each column's
 * name, type and type options in parentheses.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Column;
import c8e.cc.PubKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class KeyWithTypesCellRenderer extends JLabel implements
	ListCellRenderer
{
	public KeyWithTypesCellRenderer()
	{
		// JLabel is transparent by default, so without this the selection background set below
		// would never be painted.
		setOpaque(true);
	}

	public Component getListCellRendererComponent(
		  JList list
		, Object value
		, int index
		, boolean isSelected
		, boolean cellHasFocus
	)
	{
		String returnStr = value.toString();
		if ( value instanceof PubKey )
		{
			returnStr += " (";
			Vector cols = ((PubKey)value).getColumnObjects();
			Column col = null;
			// For key PK1 with columns ID of type INTEGER and NAME of type VARCHAR with options
			// "(20)", the text becomes "PK1 (ID INTEGER, NAME VARCHAR(20))". The separator is
			// skipped after the last column.
			for ( int i = 0; i < cols.size(); i++ )
			{
				col = (Column)cols.elementAt(i);
				returnStr += col.getName() + " ";
				returnStr += col.getType();
				returnStr += col.getTypeOptions();
				if ( i + 1 < cols.size() )
					returnStr += ", ";
			}
			returnStr += ")";
		}
		setText(returnStr);
		setBackground(isSelected
			  ? SystemColor.textHighlight : Color.white );
		setForeground(isSelected
			   ? SystemColor.textHighlightText : SystemColor.textText );
		return this;
	}
}
