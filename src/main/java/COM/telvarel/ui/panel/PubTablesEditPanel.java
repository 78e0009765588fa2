/*
 * Lists a publication's tables in a selectable table and keeps the parent tabbed panel's delete
 * action enabled only while something is selected. A double click opens the first selected table
 * for editing. setPublication fills the rows from the publication, and the selection helpers pass
 * straight through to the table's selection.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc.PubTable;
import c8e.cc.s;
import c8e.cc.t_;
import c8e.cd.k;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PubTablesEditPanel extends EditPanel
{

	s pub;
	t_ selectedTable;

	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	k pubTablesTable = new k();

	public PubTablesEditPanel()
	{
		try
		{
			jbInit();
			// The selection listener is added after jbInit, so it is attached only if jbInit did
			// not throw.
			pubTablesTable.addListSelectionListener (new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					pubTablesTable_valueChanged(e);
					}
				});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		pubTablesTable.addMouseListener (new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				pubTablesTable_mouseClicked(e);
			}
		});
		this.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add (pubTablesTable, null);
	}
	public void pubTablesTable_valueChanged(ListSelectionEvent lse)
	{ enableDelete(); }
	/**
	 * getParentEditPanel must return a TabbedEditPanel, or the cast throws. Selecting two rows
	 * enables delete, and clearing them disables it.
	 */
	public void enableDelete()
	{
		TabbedEditPanel tabbedPanel = (TabbedEditPanel)getParentEditPanel();
		tabbedPanel.enableDelete (pubTablesTable.getSelectedDomains().size() > 0);
	}
	public void setPublication(s pub)
	{
		this.pub = pub;
		// A null publication is stored, but the rows from any earlier publication stay in place.
		if (this.pub == null)
		{ return ; }
		pubTablesTable.setDomains (this.pub.getTables());
	}
	public PubTable selectedTable()
	{
		PubTable pubTable = null;
		Vector selectedDomains = pubTablesTable.getSelectedDomains();
		// When several rows are selected only the first counts; an empty selection gives null.
		Object pubTableSelected = selectedDomains.isEmpty() ? null : selectedDomains.elementAt (0);
		if (pubTableSelected != null)
		{ pubTable = (PubTable)pubTableSelected; }
		return pubTable;
	}
	public void editItem()
	{
		PubTable pubTable = selectedTable();
		if (pubTable != null)
		{
			getVisualDatabasePanel().editItem (pubTable);
		}
	}
	void pubTablesTable_mouseClicked(MouseEvent me)
	{
		if (me.getClickCount() == 2)
		{ editItem(); }
	}

	public java.util.Vector getSelectedDomains()
	{ return pubTablesTable.getSelectedDomains(); }

	public void selectAll()
	{ pubTablesTable.selectAll(); }

	public void deselectAll()
	{ pubTablesTable.getSelectionModel().clearSelection(); }
}
