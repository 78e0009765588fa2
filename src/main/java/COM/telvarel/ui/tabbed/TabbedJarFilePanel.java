package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.JarFileEditPanel;
import COM.telvarel.ui.panel.JarFileExecutePanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.JarFileActions;
import c8e.cc._a;
import c8e.cc.c;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed edit panel for a Jar File
 */
public class TabbedJarFilePanel extends TabbedEditPanel implements JarFileActions {

	JarFileEditPanel jarFileEditPanel = new JarFileEditPanel();
	JarFileExecutePanel jarFileExecutePanel = new JarFileExecutePanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedJarFilePanel()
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
		addTab(p_.getTextMessage("CV_JarFile_727"), jarFileEditPanel);
		// This must stay at index 1: setJarFile enables or disables tab 1 based on whether the jar
		// file is saved.
		addTab(p_.getTextMessage("CV_Exec_726"), jarFileExecutePanel);
		addTab(p_.getTextMessage("CV_Sql_724"), statementsEditPanel);
	}

	public c getJarFile() { return jarFileEditPanel.getJarFile(); }

	/**
	 * Set the Jar File to be displayed
	 */
	public void setJarFile(c jarFile)
	{
		// null is passed to every sub-panel, but the tab's enabled state is only updated for a
		// non-null jar file.
		jarFileEditPanel.setJarFile(jarFile);
		jarFileExecutePanel.setJarFile(jarFile);
		statementsEditPanel.setDomain(jarFile);
		if (jarFile != null)
		{
			// The execute tab is usable only once the jar file has been saved.
			getTabbedPane().setEnabledAt(1, jarFile.isSaved());
		}
	}

	/*
	 * Overrides methods in EditPanel
	 */
	public void setEdits(boolean edits)
	{
		super.setEdits(edits);
		jarFileEditPanel.setEdits(edits);
	}
	public boolean hasEdits() {
		// This expects a jar file to be set. A deleted jar file always reports no edits.
		if (jarFileEditPanel.getJarFile().isDeleted())
			setEdits(false);
		return edits;
	}
	public void cancel()
	{
		setEdits(false);
		// A newly added jar file is discarded entirely. An existing one has its path cleared and
		// its fields reloaded.
		if (getJarFile().isAdded())
		{
			getJarFile().setStatusDeleted();
			getVisualDatabasePanel().deleteJarFileFromUI();
		}
		else
		{
			getJarFile().setPath(null);
			jarFileEditPanel.setJarFile(getJarFile());
		}
	}
	public boolean ok() // return true if the edits were saved to the database
	{
		// A deleted jar file counts as saved, and nothing is written.
		if (getJarFile().isDeleted())
			return true;
		if (save())
		{
			setEdits(false);
			statementsEditPanel.setDomain(getJarFile());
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
		return saveToDisk();
	}
	public boolean saveToDisk()
	{
		try
		{
			// if the fields could not be saved, report success without writing
			if (! jarFileEditPanel.saveFields())
				return true;
			// A new jar file is stored with saveJarFile and an existing one with replaceJarFile.
			// The classpath is processed after either.
			if(getJarFile().isAdded())
			{
				getDomainConnection().saveJarFile(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			else
			{
				getDomainConnection().replaceJarFile(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			jarFileEditPanel.setInternal(true);
			// This refreshes the sub-panels and re-evaluates whether the execute tab is enabled,
			// now that the jar file is saved.
			setJarFile(getJarFile());
		}
		catch(Exception e)
		{
			String msg = e.getMessage();
			// The edit panel's missing-name and missing-path messages get a plain message box. Any
			// other error goes to ErrorDialog.
			if (msg == JarFileEditPanel.MISSING_NAME_EXCEPTION ||
				msg == JarFileEditPanel.MISSING_PATH_EXCEPTION)
				JOptionPane.showMessageDialog(getVisualDatabasePanel(), msg, p_.getTextMessage("CV_Clou_728"), JOptionPane.ERROR_MESSAGE);
			else
				new l(getFrame(), e);
			return false;
		}
		return true;
	}

	public ImageIcon getToolBarIcon() { return ImageAccess.getJarFileWithMenu(this); }
	public _a getToolBarDomain() { return getJarFile(); }
	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{
		deleteJarFile();
	}

	/*
	 * Create a new jar file
	 */
	public void newJarFile()
	{
		getVisualDatabasePanel().newJarFile();
	}
	/**
	 * Delete the selected jar file
	 */
	public void deleteJarFile()
	{
		getVisualDatabasePanel().deleteJarFile();
	}

	/**
	 * The tabs were changed - save the jar file fields when another tab is selected.
	 *
	 * @param e change event
	 */
	void tabs_stateChanged(ChangeEvent e)
	{
		if (! (getTabbedPane().getSelectedComponent() instanceof JarFileEditPanel))
		{
			// Leaving the edit tab pushes the fields into the jar file. Failures are ignored here;
			// saveToDisk calls saveFields again and reports them there.
			try { jarFileEditPanel.saveFields(); } catch(Exception ex) {}
		}
	}
}
