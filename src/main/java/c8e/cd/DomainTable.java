/*
 * Read-only JTable that lists a Vector of domain objects, one row each, with the columns and row
 * contents chosen by getColumnNames and getNewRow, which subclasses override. setDomains resets
 * the model and refills it, and the selection getters map selected row indexes straight back into
 * that same Vector, so row i must stay the Vector's element i. It also offers selection-mode
 * shortcuts, a search up the parents for the enclosing TabbedEditPanel, and calls that stop or
 * cancel an open cell editor.
 */
package c8e.cd;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc._a;
import c8e.e.p_;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DomainTable extends JTable
{
	Vector domains;
	String columnTitle;

	public DomainTable()
	{
		this(null, null);
	}

	public DomainTable(TableModel model)
	{
		this(null, model);
	}

	public DomainTable(String columnTitle)
	{
		this(columnTitle, null);
	}

	public DomainTable(String columnTitle, TableModel model)
	{
		if (columnTitle != null)
		{
			this.columnTitle = columnTitle;
		}
		// must set model before anything else...
		if (model != null)
		{
			// The model must be a DefaultTableModel, because initialize and getDefaultModel cast
			// to it; with no model, JTable's own default model is used.
			setModel(model);
		}
		initialize();
	}

	public void initialize()
	{
		// Drops any earlier list and rows; the data vector is rebuilt with no rows and with the
		// columns that getColumnNames returns, so an override fixes the column count.
		domains = new Vector();
		getDefaultModel().setDataVector(new Vector(), getColumnNames());
	}

	public Vector getColumnNames()
	{
		Vector v = new Vector();
		if (columnTitle == null)
		{
			// With no title given, the single column takes a localized default header.
			v.addElement(p_.getTextMessage("CV_Name_823"));
		}
		else
		{
			v.addElement(columnTitle);
		}
		return v;
	}

	public DefaultTableModel getDefaultModel()
	{
		return (DefaultTableModel)getModel();
	}

	public Vector getDomains()
	{
		return domains;
	}

	public void setDomains(Vector domains)
	{
		// Old rows are cleared before the new Vector is kept; a null Vector leaves an empty table
		// with domains set to null.
		initialize();
		// The caller's Vector is held by reference, so later changes to it are not mirrored in the
		// rows until setDomains runs again.
		this.domains = domains;
		if (domains == null)
		{
			return;
		}
		Enumeration e=domains.elements();
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			// Only elements that are _a instances get a row.
			if (o instanceof _a)
			{
				Object[] newRow = getNewRow((_a)o);
				getDefaultModel().addRow(newRow);
			}
		}
		sizeColumnsToFit(true);
	}

	public Object [] getNewRow(_a domain)
	{
		Object o[] = new Object[1];
		o[0] = domain.getName();
		return o;
	}

	public _a getSelectedDomain()
	{
		int row = getSelectedRow();
		if (row == -1)
		{
			return null;
		}
		// The selected row number is used directly as the Vector index, which relies on rows and
		// elements lining up.
		return (_a)domains.elementAt(row);
	}

	public Vector getSelectedDomains()
	{
		Vector v = new Vector();
		int rows[] = getSelectedRows();
		if (rows.length == 0)
		{
			return v;
		}

		// Example: selected rows {0, 2} give a Vector of elements 0 and 2, in the ascending order
		// that getSelectedRows returns.
		for (int i=0; i<rows.length; ++i)
		{
			v.addElement(domains.elementAt(rows[i]));
		}
		return v;
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public void setSelectionMode(int mode)
	{
		getSelectionModel().setSelectionMode(mode);
	}

	public void setSingleSelection()
	{
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public void setSingleIntervalSelection()
	{
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	}

	public void setMultipleIntervalSelection()
	{
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void addListSelectionListener(ListSelectionListener listener)
	{
		getSelectionModel().addListSelectionListener(listener);
	}

	public void removeListSelectionListener(ListSelectionListener listener)
	{
		getSelectionModel().removeListSelectionListener(listener);
	}

	/**
	 * Selects or deselects the given row; rows out of range are ignored.
	 *
	 * @param row int
	 * @param select boolean
	 */
	public void setRowSelected(int row, boolean select)
	{
		// Bounds are checked against the model's row count: with 3 rows, -1 and 3 are ignored.
		if ((row < 0) || (row >= getModel().getRowCount()))
		{
			return;
		}
		if (select)
		{
			addRowSelectionInterval(row, row);
		}
		else
		{
			removeRowSelectionInterval(row, row);
		}
	}

	/**
	 * Returns first parent of table that is a TabbedEditPanel.
	 */
	public TabbedEditPanel getTabbedEditPanel()
	{
		Component component = getParent();
		// Climbs the parent chain and returns null if no TabbedEditPanel encloses the table.
		while (component != null)
		{
			if(component instanceof TabbedEditPanel)
			{
				break;
			}
			else
			{
				component = component.getParent();
			}
		}
		return (TabbedEditPanel) component;
	}

	/*********************************************************************\
		 The following stop or cancel any active cell editor.
	\*********************************************************************/

	public void stopEditing()
	{
		CellEditor c = getCellEditor();
		// stopCellEditing commits the value being edited, while cancelEditing below discards it.
		if(c != null) c.stopCellEditing();
	}

	public void cancelEditing()
	{
		CellEditor c = getCellEditor();
		if(c != null) c.cancelCellEditing();
	}




}// DomainTable
