/*
 * Adds a checkbox column to DomainTable that shows and sets each column object's included flag.
 * Rows whose indexes are listed in primaryKeyCols keep their checkbox locked.
 */
package c8e.cd;

import c8e.cc._a;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;

public class IncludeTable extends DomainTable
{
	public int primaryKeyCols[];

	public IncludeTable()
	{
		super();
	}

	public Vector getColumnNames()
	{
		Vector v = super.getColumnNames();
		v.addElement(p_.getTextMessage("CV_Incl_1102"));
		return v;
	}

	public Object[] getNewRow(_a domain)
	{
		c8e.cc.u column = (c8e.cc.u)domain;
		Object o[] = new Object[2];
		o[0] = domain.getName();
		o[1] = new Boolean(column.getIncluded());
		return o;
	}

	public boolean isCellEditable(int row, int column)
	{
		// Only column 1 can be edited, and only once primaryKeyCols is set; example: with {0}, row
		// 0 is locked and row 1 is editable.
		if(column == 1 && primaryKeyCols != null)
		{
			for(int i = 0; i < primaryKeyCols.length; i++)
			{
				if(row == primaryKeyCols[i])
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public Class getColumnClass(int column)
	{
		if(column == 1)
		{
			// Reporting Boolean makes JTable use its checkbox renderer and editor for this column.
			return new Boolean(true).getClass();
		}
		else
		{
			return super.getColumnClass(column);
		}
	}
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
	}
	public void setValueAt(Object o, int row, int column)
	{
		// While the table is disabled, edits change neither the domain nor the cell.
		if(!this.isEnabled())
		{
			return;
		}
		if(column == 1)
		{
			c8e.cc.u domain = (c8e.cc.u)domains.elementAt(row);
			domain.setIncluded((Boolean)o);
		}
		super.setValueAt(o, row, column);
	}

	public void setDomains(Vector domains)
	{
		// Locks from the previous list are dropped, so primaryKeyCols has to be set again after
		// each setDomains call.
		primaryKeyCols = null;
		super.setDomains(domains);
	}

}// IncludeTable
