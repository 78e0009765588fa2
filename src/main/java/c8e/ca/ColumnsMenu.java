package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This establishes the popup menu for a column list.
 * The menu receiver must implement callParentNewColumn and callParentDeleteColumn.
 * 
 */

public class ColumnsMenu extends PopupMenuBase {

	JPopupMenu popupColumns = new JPopupMenu();
	JMenuItem menuNewColumn = new JMenuItem();
	JMenuItem menuDeleteColumn = new JMenuItem();

	/**
	 * Uses the empty base constructor, so domain stays null unless setDomain is called later.
	 */
	public ColumnsMenu()
	{
		try
		{
			initMenus();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}


	/**
	 * Returns a JPopupMenu object for column menu.
	 * @return javax.swing.JPopupMenu column menu
	 */
	public JPopupMenu getPopupMenu()
	{
		return popupColumns;
	}


	/**
	 * Sets labels and listeners of the menu items and adds them to the popup menu.
	 * Called at construction time.
	 */
	private void initMenus() throws Exception 
	{
		 menuNewColumn.setLabel(c8e.e.p_.getTextMessage("CV_New_107"));	 
		// NewColumnMenuListener and DeleteColumnMenuListener forward to the two handlers below. menuReceiver must be set to a ColumnActions before
		// either item fires, or the cast throws.
		menuNewColumn.addActionListener(new NewColumnMenuListener(this));
		
		menuDeleteColumn.setLabel(c8e.e.p_.getTextMessage("CV_Dele_109"));
		menuDeleteColumn.addActionListener(new DeleteColumnMenuListener(this));
		

		// Add order sets display order: New first, then Delete.
		popupColumns.add(menuNewColumn);
		popupColumns.add(menuDeleteColumn); 
	}


	/**
	 * Called from _d; calls parent.
	 * @param evt java.awt.event.ActionEvent -  event not presently used
	 */
	void menuNewColumn_actionPerformed(ActionEvent evt) 
	{
		((ColumnActions) menuReceiver).callParentNewColumn();
	}

	/**
	 * Called from am; calls parent when enabled
	 * @param evt java.awt.event.ActionEvent -  event not presently used
	 */
	void menuDeleteColumn_actionPerformed(ActionEvent evt) 
	{
    	((ColumnActions) menuReceiver).callParentDeleteColumn();
	}

	/**
	 * Sets the enabled status of the delete function
	 * @param _enable true to enable the delete item
	 */
	public void setDeleteEnabled(boolean _enable) 
	{
		// The handler itself does not check this flag; only the item's enabled state blocks the
		// call.
		menuDeleteColumn.setEnabled(_enable);
	}
}
