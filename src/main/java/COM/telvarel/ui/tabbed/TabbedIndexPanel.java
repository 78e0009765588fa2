package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.IndexEditPanel;
import COM.telvarel.ui.panel.IndexPropEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.cj;
import c8e.cc._a;
import c8e.cc.Index;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed edit panel for an index
 */
public class TabbedIndexPanel extends TabbedEditPanel implements cj {

	/**
	 * This is null until setIndex is given an index. cancel, ok and save expect it to be set.
	 */
	Index selectedIndex;
	IndexEditPanel indexEditPanel = new IndexEditPanel();
	IndexPropEditPanel indexPropEditPanel = new IndexPropEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedIndexPanel()
	{
		super();
		try
		{
			jbInit();
			postInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception
	{
		super.jbInit();

		getTabbedPane().addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				tabs_stateChanged(e);
			}
		});
	}

	/**
	 * Initialize after construction
	 */
	public void postInit()
	{
		// The order is fixed: tabs_stateChanged treats index 2 as the SQL statements tab.
		addTab(p_.getTextMessage("CV_Inde_720"), indexEditPanel);
		addTab(p_.getTextMessage("CV_Prop"), indexPropEditPanel);
		addTab(p_.getTextMessage("CV_Sql_722"), statementsEditPanel);
	}

	/**
	 * Set the index to be displayed
	 */
	public void setIndex(Index idx)
	{
		selectedIndex = idx;
		// With null, the sub-panels keep showing the previously set index.
		if (selectedIndex == null) return;
		indexEditPanel.setIndex(selectedIndex);
		indexPropEditPanel.initializeUI(selectedIndex);
		statementsEditPanel.setDomain(selectedIndex);
	}

	/*
	 * Overrides methods in EditPanel
	 */
	public void setEdits(boolean edits)
	{
		super.setEdits(edits);
		indexEditPanel.setEdits(edits);
		indexPropEditPanel.setEdits(edits);
	}
	public void endEdits() {}
	public boolean hasEdits() {
		endEdits();
		// While selectedIndex.isNotAdded() is true, the edit flag is cleared, so this returns
		// false.
		if (selectedIndex != null && selectedIndex.isNotAdded())
			setEdits(false);
		return edits;
	}
	public void cancel()
	{
		// The index is marked deleted and its edits dropped before it is removed from the UI.
		selectedIndex.setStatusDeleted();
		setEdits(false);
		getVisualDatabasePanel().deleteIndexFromUI();
	}
	public boolean ok() // return true if the edits were saved to the database
	{
		if (save())
		{
			// The sub-panels are reloaded from the saved index so the SQL tab reflects what was
			// written.
			indexEditPanel.setIndex(selectedIndex);
			statementsEditPanel.setDomain(selectedIndex);
			setEdits(false);
			getVisualDatabasePanel().updateIndexImage(selectedIndex);
			return true;
		}
		else
		{
			setEdits(true);
			return false;
		}
	}

	// return true if there were no error saving the edits
	public boolean save() // return false if there was an error saving the edits
	{
		endEdits();
		return saveToDisk();
	}
	public boolean saveToDisk()
	{
		try
		{
			// Columns and properties must be copied into selectedIndex before saveIndex sends it.
			// On any exception an error dialog is shown and the edit flag is left unchanged.
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties(selectedIndex);
			getDomainConnection().saveIndex(selectedIndex);
			setEdits(false);
		}
		catch(Exception e)
		{
			new l(getFrame(), e);
			return false;
		}
		return true;
	}

	/**
	 * Get the icon to be displayed next to the toolbar
	 * @return the icon image
	 */
	public ImageIcon getToolBarIcon() { return ImageAccess.getIndexWithMenu(this); }
	/**
	 * Get the domain for this object
	 * @return the selected index
	 */
	public _a getToolBarDomain() { return selectedIndex; }

	/**
	 * Create a new index
	 */
	public void newIndex()
	{
		getVisualDatabasePanel().newIndex();
	}
	/**
	 * Pass the new primary key request to the index edit panel
	 */
	public void newPrimaryKey()
	{
		indexEditPanel.newPrimaryKey();
	}
	/**
	 * Delete the selected index
	 */
	public void deleteIndex()
	{
		getVisualDatabasePanel().deleteIndex();
	}

	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{
		deleteIndex();
	}

	/**
	 * The tabs were changed - save the columns and properties information
	 * when the statements tab is selected.
	 *
	 * @param e change event
	 */
	void tabs_stateChanged(ChangeEvent e)
	{
		// if the selected tab is the statements tab, persist any changes
		// so it can get an updated sql statement
		if (getTabbedPane().getSelectedIndex() == 2)
		{
			// This makes the same in-memory updates as saveToDisk, without writing to the
			// database.
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties(selectedIndex);
		}
	}
}
