package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.KeysOwner;
import c8e.ca.DomainSelector;
import c8e.cc.Domain;
import c8e.cc.KeyGroup;
import c8e.cc.Schema;
import c8e.ci.IconFactory;
import c8e.e.Messages;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Tabbed edit panel for keys
 */
public class TabbedKeysPanel extends TabbedEditPanel implements KeysOwner, DomainSelector {

	/**
	 * This is only the group node. The keys listed come from its parent schema.
	 */
	KeyGroup keyGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedKeysPanel()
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
		addTab(Messages.getTextMessage("CV_Keys_737"), domainsEditPanel);
	}

	/**
	 * Set the key group to be displayed
	 */
	public void setKeyGroup(KeyGroup keyGrp)
	{
		keyGroup = keyGrp;
		// With null, the list keeps its previous contents.
		if (keyGroup == null) return;
		// The cast assumes the group's parent is a Schema. Every key of that schema is listed.
		Schema schema = (Schema)keyGroup.getParent();
		domainsEditPanel.setDomains(schema.getKeys());
	}

	/**
	 * Get the domain for this object
	 * @return the key group
	 */
	public Domain getToolBarDomain() { return keyGroup; }

	/**
	 * Create a new key
	 */
	public void newKey()
	{
		getVisualDatabasePanel().newKey();
	}

	/**
	 * Get a vector of the keys that have been selected
	 */
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	/**
	 * Deletes all the selected keys
	 */
	public void deleteKeys()
	{
		// This acts on whatever getSelectedDomains currently returns.
		getVisualDatabasePanel().deleteKeys();
	}

	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{
		deleteKeys();
	}

	//
	// * METHODS FOR IMPLEMENTING ToolBarOwner
	//
	/**
	 * Get the icon to be displayed next to the toolbar
	 * @return the icon image
	 */
	public ImageIcon getToolBarIcon() { return IconFactory.getKeyWithMenu(this); }


	/**
	 * Selection lives in domainsEditPanel, which getSelectedDomains reads.
	 */
	public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }
}
