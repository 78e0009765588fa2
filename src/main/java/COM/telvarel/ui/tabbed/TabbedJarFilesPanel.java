package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.JarFileMenuReceiver;
import c8e.ca.SelectionReceiver;
import c8e.cc._a;
import c8e.cc.Database;
import c8e.cc.x;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Tabbed edit panel for jar files
 */
public class TabbedJarFilesPanel extends TabbedEditPanel implements JarFileMenuReceiver, SelectionReceiver {

	/**
	 * This is only the group node. The jar files listed come from its parent container.
	 */
	x jarFileGroup;
	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedJarFilesPanel()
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
		addTab(p_.getTextMessage("CV_JarFile_729"), domainsEditPanel);
	}

	/**
	 * Set the jar file group to be displayed
	 */
	public void setJarFileGroup(x jarFileGrp)
	{
		jarFileGroup = jarFileGrp;
		// With null, the list keeps its previous contents.
		if (jarFileGroup == null) return;
		// The cast assumes the group's parent is a JarFileContainer. Every jar file in it is
		// listed.
		Database fileContainer = (Database)jarFileGroup.getParent();
		domainsEditPanel.setDomains(fileContainer.getJarFiles());
	}

	/**
	 * Get the domain for this object
	 * @return the jar file group
	 */
	public _a getToolBarDomain() { return jarFileGroup; }

	/**
	 * Create a new jar file
	 */
	public void newJarFile()
	{
		getVisualDatabasePanel().newJarFile();
	}

	/**
	 * Get a vector of the jar files that have been selected
	 */
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	/**
	 * Deletes all the selected jar files
	 */
	public void deleteJarFiles()
	{
		// This acts on whatever getSelectedDomains currently returns.
		getVisualDatabasePanel().deleteJarFiles();
	}

	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{

		deleteJarFiles();
	}

	public ImageIcon getToolBarIcon() { return ImageAccess.getJarFileWithMenu(this); }


	/**
	 * Selection lives in domainsEditPanel, which getSelectedDomains reads.
	 */
	public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }
}
