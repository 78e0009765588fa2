package c8e.cd;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One combo serves as both renderer and editor, and each call rebuilds its items. Rendering a
 * focused cell therefore replaces the items an open editor is showing.
 */
public class ComboCellEditor extends JComboBox implements TableCellRenderer, TableCellEditor
{
	private Vector listeners = new Vector();
	private Object selectedValue;

	public ComboCellEditor()
	{
		this(false);
	}

	public ComboCellEditor(boolean editable)
	{
		super();
		setEditable(editable);
	}

	// Renderer.
	public Component getTableCellRendererComponent
	(
		JTable table,			// Table to draw with.
		Object value,			// Value to be in the display
		boolean isSelected,		// true if cell is selected
		boolean hasFocus,		// true if cell has focus
		int row,				// row of cell to draw.
		int column				// column of cell to draw.
	)
	{
		// The value must be an m or null; anything else throws ClassCastException.
		m vector = (m) value;
		Object elementValue = (vector == null) ? null : vector.getSelectedElement();
		JComponent retval = null;	// Return value.
		
		if (hasFocus)
		{
			/*********************************************************\
			 * With focus, we treat it as a list
			\*********************************************************/
			
			if (getItemCount() > 0)
			{
				removeAllItems();
			}
			for(int i = 0; vector != null && i < vector.size(); i++)
			{
				addItem(vector.elementAt(i));
			}
			// The renderer leaves selectedValue alone, so a later cancel still restores the
			// editor's starting value.
			setSelectedItem(elementValue);
			retval = this;
		}
		else
		{
			/*********************************************************\
			 * Without focus we treat it as a text field.
			\*********************************************************/

			// Get the selected element and convert to string.
			String textValue = "";	// Text value to display.
			JTextField field = new JTextField();
			// Unfocused cells get a new text field on each call, empty when the value or its
			// selected element is null.
			if ((value != null) && (elementValue != null))
			{
				textValue = elementValue.toString();
				field.setText(textValue);
			}
			field.setBorder(null);
			retval = field;
		}
		
		if (isSelected)			// Hilight if selected.
		{
			retval.setForeground(table.getSelectionForeground());
			retval.setBackground(table.getSelectionBackground());
		}
		return retval;
	}
	
	// Editor.
	public Component getTableCellEditorComponent
	(
		JTable table,				// Table to draw with.
		Object value,				// Value to be in the display
		boolean isSelected,			// true if cell is selected
		int row,					// row of cell to draw.
		int column					// column of cell to draw.
	)
	{
		// A null value keeps the previous items and selectedValue, so a cancel restores the prior
		// cell's choice.
		if(value == null)
		{
			return this;
		}
		m vector = (m)value;
		selectedValue = vector.getSelectedElement();
		if (getItemCount() > 0)
		{
			removeAllItems();
		}
		for(int i = 0; i < vector.size(); i++)
		{
			addItem(vector.elementAt(i));
		}
		setSelectedItem(selectedValue);
		// Forces the table's selection onto the edited cell.
		table.setRowSelectionInterval(row, row);
		table.setColumnSelectionInterval(column, column);
		return this;
	}
	
	// Methods of TableCellEditor
	
	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}
	
	public Object getCellEditorValue()
	{
		// Items must be Strings or null, or the cast throws.
		String selected = (String) getSelectedItem();
		return selected;
	}
	
	public boolean isCellEditable(EventObject event)
	{
		return true;
	}
	
	public boolean shouldSelectCell(EventObject event)
	{
		return true;
	}
	
	/**
	 * Always accepts the current choice; nothing is validated.
	 */
	public boolean stopCellEditing()
	{
		fireEditingStopped();
		return true;
	}
	
	public void addCellEditorListener(CellEditorListener listener)
	{
		listeners.addElement(listener);
	}
	
	public void removeCellEditorListener(CellEditorListener listener)
	{
		listeners.removeElement(listener);
	}
	
	/**
	 * Restores the selection recorded when editing began, then notifies listeners in the order
	 * they were added.
	 */
	protected void fireEditingCanceled()
	{
		setSelectedItem(selectedValue);
		ChangeEvent event = new ChangeEvent(this);
		for(int i = 0; i < listeners.size(); i++)
		{
			((CellEditorListener)listeners.elementAt(i)).editingCanceled(event);
		}
	}

	protected void fireEditingStopped()
	{
		ChangeEvent event = new ChangeEvent(this);
		for(int i = 0; i < listeners.size(); i++)
		{
			((CellEditorListener)listeners.elementAt(i)).editingStopped(event);
		}
	}

}// ComboCellEditor
