package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.dk;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.__;
import c8e.cc.t_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Tabbed edit panel for indexes
 */
public class TabbedIndexesPanel extends TabbedEditPanel implements dk, SelectionReceiver {

	/**
	 * This is only the group node. The indexes listed come from its parent schema.
	 */
	__ indexGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedIndexesPanel()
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
	}

	/**
	 * Initialize after construction
	 */
	public void postInit()
	{
		addTab(p_.getTextMessage("CV_Inde_718"), domainsEditPanel);
	}

	/**
	 * Set the index group to be displayed
	 */
	public void setIndexGroup(__ idxGroup)
	{
		indexGroup = idxGroup;
		// With null, the list keeps its previous contents.
		if (indexGroup == null) return;
		// The cast assumes the group's parent is a t_. Every index of that table is listed.
		t_ schema = (t_)indexGroup.getParent();
		domainsEditPanel.setDomains(schema.getIndexes());
	}

	/**
	 * Get the domain for this object
	 * @return the index group
	 */
	public _a getToolBarDomain() { return indexGroup; }

	/**
	 * Create a new index
	 */
	public void newIndex()
	{
		getVisualDatabasePanel().newIndex();
	}

	/**
	 * Get a vector of the indexes that have been selected
	 */
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	/**
	 * Deletes all the selected indexes
	 */
	public void deleteIndexes()
	{
		// This acts on whatever getSelectedDomains currently returns.
		getVisualDatabasePanel().deleteIndexes();
	}

	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{
		deleteIndexes();
	}

	//
	// * METHODS FOR IMPLEMENTING ToolBarOwner
	//
	/**
	 * Get the icon to be displayed next to the toolbar
	 * @return the icon image
	 */
	public ImageIcon getToolBarIcon() { return ImageAccess.getIndexWithMenu(this); }


	/**
	 * Selection lives in domainsEditPanel, which getSelectedDomains reads.
	 */
	public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }
}
