package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.IndexesOwner;
import c8e.ca.DomainSelector;
import c8e.cc.Domain;
import c8e.cc.IndexGroup;
import c8e.cc.Schema;
import c8e.ci.IconFactory;
import c8e.e.Messages;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Tabbed edit panel for indexes
 */
public class TabbedIndexesPanel extends TabbedEditPanel implements IndexesOwner, DomainSelector {

	/**
	 * This is only the group node. The indexes listed come from its parent schema.
	 */
	IndexGroup indexGroup;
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
		addTab(Messages.getTextMessage("CV_Inde_718"), domainsEditPanel);
	}

	/**
	 * Set the index group to be displayed
	 */
	public void setIndexGroup(IndexGroup idxGroup)
	{
		indexGroup = idxGroup;
		// With null, the list keeps its previous contents.
		if (indexGroup == null) return;
		// The cast assumes the group's parent is a Schema. Every index of that schema is listed.
		Schema schema = (Schema)indexGroup.getParent();
		domainsEditPanel.setDomains(schema.getIndexes());
	}

	/**
	 * Get the domain for this object
	 * @return the index group
	 */
	public Domain getToolBarDomain() { return indexGroup; }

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
	public ImageIcon getToolBarIcon() { return IconFactory.getIndexWithMenu(this); }


	/**
	 * Selection lives in domainsEditPanel, which getSelectedDomains reads.
	 */
	public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }
}
