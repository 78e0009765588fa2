/*
 * Groups a published table's columns; the parent must be a PubTable, which supplies them.
 */
package c8e.cc;

import java.util.Vector;

public class PubColumnsGroup extends h_
{

	public PubColumnsGroup(_a parent)
	{
		super(parent,c8e.e.p_.getTextMessage("CV_Colu"));
	}

	public Vector getAutoTextChildren()
	{
		return ((PubTable) parent).getColumns();
	}
}
