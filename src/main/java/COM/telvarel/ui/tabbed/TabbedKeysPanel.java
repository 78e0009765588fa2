package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.e;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.v_;
import c8e.cc.t_;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Tabbed edit panel for keys
 */
public class TabbedKeysPanel extends TabbedEditPanel implements e, SelectionReceiver {

	/**
	 * This is only the group node. The keys listed come from its parent schema.
	 */
	v_ keyGroup;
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
		addTab(p_.getTextMessage("CV_Keys_737"), domainsEditPanel);
	}

	/**
	 * Set the key group to be displayed
	 */
	public void setKeyGroup(v_ keyGrp)
	{
		keyGroup = keyGrp;
		// With null, the list keeps its previous contents.
		if (keyGroup == null) return;
		// The cast assumes the group's parent is a t_. Every key of that table is listed.
		t_ schema = (t_)keyGroup.getParent();
		domainsEditPanel.setDomains(schema.getKeys());
	}

	/**
	 * Get the domain for this object
	 * @return the key group
	 */
	public _a getToolBarDomain() { return keyGroup; }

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
	public ImageIcon getToolBarIcon() { return ImageAccess.getKeyWithMenu(this); }


	/**
	 * Selection lives in domainsEditPanel, which getSelectedDomains reads.
	 */
	public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }
}
