/*
 * Edits one published table: domainsComboBox picks the table, columnsIncludedTable marks which of
 * its columns are included, and whereTextArea holds a where clause, with a button that pops up
 * auto-text to insert. setPubTable loads a PubTable and goes through setSelectedTable, which sets
 * the table on pubTable and then refills the where text and the column rows from it. Edits go back
 * to the model as they happen: every key release and every auto-text insertion calls setWhere, and
 * choosing another table saves the where text before switching. saveColumnsForTable copies the
 * include flags, and any non-blank where text, back in one pass.
 */
package COM.telvarel.ui.panel;

import c8e.cc.PubTable;
import c8e.cc.PubKey;
import c8e.cc.t_;
import c8e.cc.w_;
import c8e.cd.MenuTextArea;
import c8e.cd.IncludeTable;
import c8e.cd.i;
import c8e.cd.n;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class PubTableEditPanel extends EditPanel
{

	/**
	 * Model being edited; it is null until setPubTable. setWhere, setEnabled and setSelectedTable
	 * use it without a null check.
	 */
	PubTable pubTable;
	ImageAccess imageAccess = new ImageAccess(null);
	/**
	 * Loaded while the fields are initialized, before the constructor body runs jbInit, which then
	 * sets it as the button's icon.
	 */
	ImageIcon autoTextIcon = imageAccess.getAutoText(this);

	JLabel jLabel_name = new JLabel();
	n domainsComboBox = new n();
	JLabel jLabel_where = new JLabel();
	JLabel jLabel_columns = new JLabel();
	i autoTextButton = new i();
	JScrollPane jSP_where = new JScrollPane();
	MenuTextArea whereTextArea = new MenuTextArea();
	JScrollPane jSP_columns = new JScrollPane();
	IncludeTable columnsIncludedTable = new IncludeTable();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

   //Construct the panel
	public PubTableEditPanel()
	{
		try
		{
			// Any exception from these two calls is printed, and construction finishes with a
			// partly built panel.
			jbInit();
			postInit();
		}
		
		catch(Exception e)
		{ e.printStackTrace(); }
	}

   //Component initialization
	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		this.setPreferredSize(new Dimension(520, 360));
		
		jLabel_name.setText(p_.getTextMessage("CV_Name_643"));
		jLabel_name.setPreferredSize(new Dimension(100, 15));
		jLabel_where.setText(p_.getTextMessage("CV_Wher"));
		jLabel_where.setPreferredSize(new Dimension(100, 15));
		
		autoTextButton.addActionListener (new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ autoTextButton_actionPerformed(e); }
		});
		
		autoTextButton.setFocusPainted(false);
		jSP_columns.setPreferredSize(new Dimension(75, 75));
		
		whereTextArea.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{ whereTextArea_keyReleased(e); }
		});
		
		autoTextButton.setToolTipText(p_.getTextMessage("CV_AutoText_646"));
		autoTextButton.setBorder(null);
		autoTextButton.setMaximumSize(new Dimension(24, 24));
		autoTextButton.setPreferredSize(new Dimension(24, 24));
		autoTextButton.setIcon(autoTextIcon);
		
		jLabel_columns.setText(p_.getTextMessage("CV_Colu_647"));
		jLabel_columns.setPreferredSize(new Dimension(100, 15));
		
		domainsComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{ domainsComboBox_itemStateChanged(e); }
		});
		
		// Grid rows: row 0 holds the name label and domainsComboBox, row 1 the columns label and
		// column table, row 2 the where label and auto-text button, and row 3 the where text area
		// under the button in column 1. Rows 1 and 3 take all spare height (weighty 1.0).
		this.add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(domainsComboBox, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		this.add(jLabel_where, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(jLabel_columns, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(autoTextButton, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 0, 0, 6), 0, 0));
		this.add(jSP_where, new GridBagConstraints2(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(6, 0, 6, 6), 0, 0));
		jSP_where.getViewport().add(whereTextArea, null);
		this.add(jSP_columns, new GridBagConstraints2(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(6, 0, 0, 6), 0, 0));
		jSP_columns.getViewport().add(columnsIncludedTable, null);
		jSP_where.getViewport();
		jSP_where.getViewport();
		jSP_where.getViewport();
		jSP_columns.getViewport();
	}
	public void postInit()
	{}

	public PubTable getPubTable()
	{ return pubTable; }

	public void setPubTable(PubTable pubTable)
	{
		this.pubTable = pubTable;
		// With no table nothing can be loaded, so the editing controls are disabled. enableAll
		// does not touch domainsComboBox, so it keeps whatever state it had.
		if (this.pubTable == null || this.pubTable.getTable() == null)
		{
			enableAll(false);
			return;
		}
		
		domainsComboBox.setDomains(this.pubTable.getAvailableTables());
		setSelectedTable(this.pubTable.getTable());
		// Enable state is applied last, after the fields are filled, and depends only on
		// pubTable.isAdded().
		setEnabled();
	}
	public void saveColumnsForTable()
	{
		// Each column object is paired with the table row of the same index, so the domain order
		// must match the row order. Column 1 of each row holds the Boolean include flag.
		Enumeration columns = columnsIncludedTable.getDomains().elements();
		w_ pubColumn;
		int i = 0;
		int row = 0;
		Vector pubColumns = new Vector();
		
		while (columns.hasMoreElements())
		{
			pubColumn = (c8e.cc.i)columns.nextElement();
			pubColumn.setIncluded((Boolean)columnsIncludedTable.getValueAt (row++, 1));
			pubColumns.addElement (pubColumn);
		}
		
		getPubTable().setColumns(pubColumns);
		// Blank or whitespace-only text is not written here, so an existing where clause on the
		// PubTable is kept.
		if (whereTextArea.getText().trim().length() > 0)
		{ getPubTable().setWhere (whereTextArea.getText()); }
		
		}
	/**
	 * Toggles only the button, the where area and the column table.
	 */
	public void enableAll(boolean onOff)
	{
		autoTextButton.setEnabled (onOff);
		whereTextArea.setEnabled (onOff);
		columnsIncludedTable.setEnabled (onOff);
	}
	public void setEnabled()
	{
	 	// All four controls follow isAdded(). When it returns false the whole panel is read-only,
	 	// including the choice of table.
	 	domainsComboBox.setEnabled (pubTable.isAdded());
		columnsIncludedTable.setEnabled (pubTable.isAdded());
		whereTextArea.setEnabled (pubTable.isAdded());
		autoTextButton.setEnabled (pubTable.isAdded());
	}
	public void setSelectedTable(t_ table)
	{
		pubTable.setTable (table);
		whereTextArea.setText (pubTable.getWhere());
		// Puts the caret at the start, so a long clause is shown from its beginning.
		whereTextArea.setCaretPosition (0);
		columnsIncludedTable.setDomains (pubTable.getColumns());
		Vector primaryKeys = table.getKeys();
		for (int i = 0; i < primaryKeys.size(); i++)
		{
			PubKey key = (PubKey)primaryKeys.elementAt(i);
			if (key.isPrimaryKey())
			{
				//---------------------------------------------------
				// IF A PRIMARY KEY, GET THE KEY COLUMNS AND HANG
				// THEM ON THE COLUMN INCLUDED TABLE
				//---------------------------------------------------
				int[] keyColumns = key.getColumnNumbers();
				// Column numbers are shifted down by one to become row indices of the column
				// table; for example, key columns {1, 3} become {0, 2}. Because of the break, only
				// the first primary key found is used.
				columnsIncludedTable.primaryKeyCols = new int[keyColumns.length];
				for (int j = 0; j < keyColumns.length; j++)
				{ columnsIncludedTable.primaryKeyCols[j] = keyColumns[j]-1; }
				break;
			}
		}
		// Repaints the panel returned by getVisualDatabasePanel after the model has changed.
		getVisualDatabasePanel().repaint();
	}

	/**
	 * Stores the whole current text, including blank text, unlike saveColumnsForTable.
	 */
	public void setWhere()
	{ pubTable.setWhere (whereTextArea.getText()); }
	// JButton & Auto-text popup
	public void showAutoTextPopup()
	{
		// Without a model there is no popup to build.
		if (pubTable == null) return ;
		ActionListener action = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ autoText_actionPerformed(e); }
		};
		
		// pubTable builds the popup on each press, with its items wired to
		// autoText_actionPerformed. The popup is attached to the button before it is shown.
		javax.swing.JPopupMenu popup = pubTable.getAutoTextPopup (action);
		autoTextButton.setPopupMenu (popup);
		
		// It is shown at y = 24, the button's preferred height, so it opens just under the button.
		// A RuntimeException from show is dropped silently; other exceptions are printed.
		try
		{ popup.show (autoTextButton, 0, 24); }
		
		catch (RuntimeException e)
		{ return ; }
		
		catch (Exception e)
		{ e.printStackTrace(); }
		}
	// Replaces the selected where text with the given text
	public void replaceAutoText(String autoText)
	{
	 	// With no selection, start equals end, so the text is inserted at the caret. The caret
	 	// then moves past the new text; for example, replacing selection 5 to 9 with a 4-character
	 	// item leaves the caret at 9.
	 	int start = whereTextArea.getSelectionStart();
		int end = whereTextArea.getSelectionEnd();
		whereTextArea.replaceRange (autoText, start, end);
		whereTextArea.setCaretPosition(start + autoText.length());
		whereTextArea.requestFocus();
		}
	// Inserts the chosen auto-text item into the where clause
	void autoText_actionPerformed (ActionEvent e)
	{
		// The trailing space keeps successive inserted items apart.
		String actionCommand = e.getActionCommand() + " ";
		replaceAutoText (actionCommand);
		// Text changed by replaceRange raises no key event, so the where clause has to be stored
		// here.
		setWhere();
	}
   void autoTextButton_actionPerformed (ActionEvent e)
   { showAutoTextPopup(); }
	void domainsComboBox_itemStateChanged (ItemEvent e)
	{
		// DESELECTED events for the previous item are ignored, so each change is handled once.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// The current where text is written to the PubTable before setSelectedTable reloads
			// the area from getWhere, so it is stored before being overwritten.
			setWhere();
			setSelectedTable ((t_)domainsComboBox.getSelectedDomain());
			}
		}
	/**
	 * Every key release writes the full text back, so the model follows typing without a separate
	 * save step.
	 */
	void whereTextArea_keyReleased (KeyEvent e)
	{ setWhere(); }
}
