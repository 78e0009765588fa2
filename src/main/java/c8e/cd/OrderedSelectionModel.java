/*
 * List selection model that also records the order in which indexes were picked, read through
 * getOrder. shiftOrder holds the indexes added by the latest anchor-to-lead extension, so the next
 * extension can take them out of order before adding its own range. clearSelection and
 * setSelectionInterval empty both lists; addSelectionInterval and removeSelectionInterval record
 * or remove only index0.
 */
package c8e.cd;

import c8e.e.p_;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

public class OrderedSelectionModel extends DefaultListSelectionModel
{
	Vector order;
	Vector shiftOrder;

	public OrderedSelectionModel()
	{
		super();
		order = new Vector();
		shiftOrder = new Vector();
	}

	public void clearSelection()
	{
		super.clearSelection();
		order.removeAllElements();
		shiftOrder.removeAllElements();
	}

	public void setSelectionInterval(int index0, int index1)
	{
		if(index0 == -1 || index1 == -1)
		{
			// A -1 at either end leaves the selection and both lists untouched.
			return;
		}
		super.setSelectionInterval(index0, index1);
		order.removeAllElements();
		shiftOrder.removeAllElements();
		// Every index is recorded in the drag direction: 2 to 5 gives [2, 3, 4, 5], 5 to 2 gives
		// [5, 4, 3, 2]. A shift-click or drag in a JTable arrives here as (anchor, index).
		int step = index0 <= index1 ? 1 : -1;
		for (int i = index0; i != index1 + step; i += step)
			order.addElement(new Integer(i));

	}

	public void addSelectionInterval(int index0, int index1)
	{
		super.addSelectionInterval(index0, index1);
		// Only index0 is recorded; example: ctrl-clicking rows 4 and then 1 appends 4 and then 1.
		order.addElement(new Integer(index0));
	}

	public void removeSelectionInterval(int index0, int index1)
	{
		super.removeSelectionInterval(index0, index1);
		// Removes the first equal Integer, found through equals.
		order.removeElement(new Integer(index0));
	}

	public void setLeadSelectionIndex(int index)
	{
		super.setLeadSelectionIndex(index);
		if(shiftOrder.size() != 0)
		{
			// The previous shift range comes out of order first, so a shrinking range loses rows;
			// example: anchor 2 with lead 5 adds 3, 4, 5, and moving the lead to 3 removes those
			// and adds 3 again.
			Enumeration e = shiftOrder.elements();
			while(e.hasMoreElements())
			{
				Integer integer = (Integer)e.nextElement();
				order.removeElement(integer);
			}
			shiftOrder.removeAllElements();
		}
		else
		{
			shiftOrder.removeAllElements();
		}
		int anchor = getAnchorSelectionIndex();
		// The anchor itself is never added; the range runs from the index next to it up to the
		// lead, in either direction, and is empty when anchor equals index.
		if(anchor < index)
		{
			for(int i = anchor + 1; i <= index; i++)
			{
				addToBoth(i);
			}
		}
		else
		{
			for(int i = anchor - 1; i >= index; i--)
			{
				addToBoth(i);
			}
		}
	}


	public void addToBoth(int value)
	{
		// Linear scan. An index already in order, such as one from a ctrl-click, is not added to
		// shiftOrder either, so a later shift change keeps it.
		boolean inList = false;
		Enumeration e = order.elements();
		while(e.hasMoreElements())
		{
			Integer integer = (Integer)e.nextElement();
			if(value == integer.intValue())
			{
				inList = true;
				break;
			}
		}
		if(!inList)
		{
			Integer integer = new Integer(value);
			order.addElement(integer);
			shiftOrder.addElement(integer);
		}
	}

	public void printOrder()
	{
		p_.out.println("*******************");
		Enumeration e = order.elements();
		while(e.hasMoreElements())
		{
			Integer integer = (Integer)e.nextElement();
			p_.out.println(integer.intValue());
		}
	}

	public void printShiftOrder()
	{
		p_.out.println("***SHIFT**");
		Enumeration e = shiftOrder.elements();
		while(e.hasMoreElements())
		{
			Integer integer = (Integer)e.nextElement();
			p_.out.println(integer.intValue());
		}
	}

	public Vector getOrder()
	{
		// Returns the live Vector, so callers see later changes.
		return order;
	}

}// OrderedSelectionModel
