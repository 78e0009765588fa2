/*
 * Property editor on top of DomainTable: each row shows a DatabaseProperty's short name and value,
 * and only the value column can be edited. When the property lists valid values, a combo box of
 * those values is offered. Each edit is written back to the property and marks the enclosing
 * TabbedEditPanel as edited; the table allows single selection only.
 */
package c8e.cd;

import c8e.cc._a;
import c8e.cc.DatabaseProperty;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

public class ValueTable extends DomainTable
{

	public ValueTable()
	{
		super();
		try
		{
			init();
			setSingleSelection();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	public Vector getColumnNames()
	{
		Vector v = new Vector();
		v.addElement(p_.getTextMessage("CV_Name_871"));
		v.addElement(p_.getTextMessage("CV_Valu_873"));
		return v;
	}

	public Object [] getNewRow(_a domain)
	{
		DatabaseProperty d = (DatabaseProperty)domain;
		Object o[] = new Object[2];
		o[0] = d.getShortName();
		o[1] = d.getValue();
		return o;
	}

	public boolean isCellEditable(int row, int column)
	{
		if (column == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void init()throws Exception
	{

	}

	public TableCellEditor getCellEditor(int row, int column)
	{
		// The property is looked up for every column, and getValidValues must not return null
		// because its size is read.
		DatabaseProperty d = (DatabaseProperty)domains.elementAt(row);
		Vector validValues = d.getValidValues();
		if (column == 1)
		{
			// JTable asks for the editor when editing starts, so the panel is marked edited before
			// any value is committed; the table has to sit inside a TabbedEditPanel.
			getTabbedEditPanel().setEdits(true);
		}
		if (column == 1 && validValues.size() > 0)
		{
			return new DefaultCellEditor(new JComboBox(validValues));
		}
		return super.getCellEditor(row, column);
	}

	public void setValueAt(Object o, int row, int column)
	{
		// "[default]" or an empty string is stored as null; example: choosing "[default]" clears
		// the property's value.
		if (o == null || o.equals("[default]") || o.equals(""))
		{
			o = null;
		}
		super.setValueAt(o, row, column);
		if (column == 1)
		{
			DatabaseProperty d = (DatabaseProperty)getDomains().elementAt(row);
			// The value is cast to String, so a non-null value of another type throws here.
			d.setValue((String)o);
			getTabbedEditPanel().setEdits(true);
		}
	}


}// ValueTable
