/*
 * A window that shows database metadata through the panel held in visualDatabasePanel1, which is
 * built from the connection source given to the constructor, and that routes every menu action to
 * that panel. Most actions first call notFinished, which stops any running query and asks the
 * panel to finish its edits, and they give up if that fails. Afterward, finishMenuBarAction puts
 * back any menu items that removeAllMenuItems stored in the menus table and rebuilds the File
 * menu. The Edit items act on whichever text component was last passed to enableEditMenu. The
 * static openWindows count decides whether a close disposes only this frame or shuts the panel
 * down and ends the process.
 */
package c8e.ce;

import c8e.ch.AboutDialog;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/*
 * This window is used by the <b>i_</b> application and
 * shows the visual meta data of one or more databases.
 *
 * @see i_
 */
public class u extends JFrame {
	
	EmptyBorder emptyBorder = new EmptyBorder(0,0,0,0);
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Kept after being passed to the q constructor that builds visualDatabasePanel1.
	 */
	m connSource;
	public q visualDatabasePanel1;
	BevelPanel bevelPanel1 = new BevelPanel();
	JMenuBar menuBar1 = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem menuExit = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem cutMenu = new JMenuItem();
	JMenu menuHelp = new JMenu();
	JMenuItem menuAbout = new JMenuItem();
	BorderLayout borderLayout2 = new BorderLayout();
	JMenuItem menuOpen = new JMenuItem();
	JMenuItem menuOpenURL = new JMenuItem();
	JMenu menuView = new JMenu();
	JCheckBoxMenuItem menuSystemTables = new JCheckBoxMenuItem();
	JCheckBoxMenuItem menuSystemStoredStatements = new JCheckBoxMenuItem();
	JCheckBoxMenuItem menuLocalizedDataRepresentation = new JCheckBoxMenuItem();
	JMenuItem menuSysVisualDocs = new JMenuItem();
	JMenuItem copyMenu = new JMenuItem();
	JMenuItem pasteMenu = new JMenuItem();
	JMenuItem deleteMenu = new JMenuItem();
	JMenuItem selectAllMenu = new JMenuItem();
	/**
	 * Stays null until postInit runs createEditMenuItems, and createDefaultEditMenu iterates it,
	 * so that order must hold.
	 */
	Vector editMenuItems;
	/**
	 * Target of the five Edit handlers, which use it with no null check; it must be set whenever
	 * any of those items is enabled, as enableEditMenu and disableEditMenu keep it.
	 */
	JTextComponent textComponent;
	JMenuItem menuClose = new JMenuItem();
	JMenu menuNew = new JMenu();
	JMenuItem menuNewDatabase = new JMenuItem();
	JMenuItem menuNewWindow = new JMenuItem();
	JCheckBoxMenuItem menuViewDetails = new JCheckBoxMenuItem();
	/**
	 * Maps each JMenu on the bar to a Vector of the items removeAllMenuItems took out of it; an
	 * empty table means nothing is stored.
	 */
	Hashtable menus = new Hashtable();
	/**
	 * Shared by every frame of this class in the process: it starts at 1 for the first frame,
	 * newWindow raises it, and shutdownOnExit lowers it when a frame that is not the last one
	 * closes.
	 */
	public static int openWindows = 1;
	

	/**
	* Creates a new window for the given connection source.
	*/
	public u(m connSource)
	{
		// The close box does nothing by itself, so the frame only goes away when shutdownOnExit
		// disposes it or exits, and that can still be vetoed by notFinished.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.connSource = connSource;
		// The panel has to exist before jbInit, which adds it to bevelPanel1, and before postInit,
		// whose updateFileMenu calls isSystemSelected on it.
		visualDatabasePanel1 = new q(connSource);
		// Any failure while building the frame is only printed, so the frame is still created,
		// possibly with menus left unfinished.
		try
		{
			jbInit();
			postInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	public void repaintTree()
	{
		visualDatabasePanel1.repaintTree();
	}
	
	public void shutdownOnExit()
	{
		// With two windows open, the first close takes openWindows from 2 to 1 and disposes that
		// frame; the next close finds 1, shuts the panel down and exits with status 0.
		try
		{
			if (notFinished())
			return;
			
			if (openWindows != 1)
			{
				openWindows--;
				dispose();
			}
			else
			{
				visualDatabasePanel1.shutdownOnExit();
				System.exit(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Labels come from message keys. The Edit and File menus built here are rebuilt later by
	 * postInit: Edit with every item disabled, and File with the stored names and Exit, which is
	 * added only there.
	 */
	public void jbInit() throws Exception
	{
		//bind this Beans event handler methods to events
		this.getContentPane().setLayout(borderLayout1);
		// The size is set here, before postInit's centering call runs.
		this.setSize(new Dimension(650, 510));
		this.setTitle(SysVisualConfig.getSysVisualProductName());
		bevelPanel1.setBevelInner(0);
		menuBar1.setBorder(emptyBorder);
		this.addWindowListener(new WindowClosingAdapter(this));
		bevelPanel1.setLayout(borderLayout2);
		this.getContentPane().add(bevelPanel1, BorderLayout.CENTER);
		bevelPanel1.add(visualDatabasePanel1, BorderLayout.CENTER);
		menuFile.setLabel(p_.getTextMessage("CV_File_0"));
		menuExit.setLabel(p_.getTextMessage("CV_Exit"));
		menuExit.addActionListener(new MenuExitListener(this));
		editMenu.setLabel(p_.getTextMessage("CV_Edit"));
		cutMenu.setLabel(p_.getTextMessage("CV_Cut"));
		cutMenu.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cutMenu_actionPerformed(e);
				}
			}
		);
		menuHelp.setLabel(p_.getTextMessage("CV_Help"));
		String sysVisualProductName = SysVisualConfig.getSysVisualProductName();
		menuAbout.setLabel(p_.getTextMessage("CV_Abou0", sysVisualProductName));
		menuOpen.setLabel(p_.getTextMessage("CV_Open_0"));
		menuOpenURL.setLabel(p_.getTextMessage("CV_OpenByName_0"));
		menuOpenURL.addActionListener(new MenuOpenURLListener(this));
		menuView.setLabel(p_.getTextMessage("CV_View_0"));
		menuSystemTables.setLabel(p_.getTextMessage("CV_SystTabl"));
		menuSystemStoredStatements.setLabel(p_.getTextMessage("CV_SystStorStat"));
		menuLocalizedDataRepresentation.setLabel(p_.getTextMessage("CV_LocaDataRepr"));
		menuSysVisualDocs.setLabel(p_.getTextMessage("CV_Help_11", sysVisualProductName));
		copyMenu.setLabel(p_.getTextMessage("CV_Copy"));
		copyMenu.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					copyMenu_actionPerformed(e);
				}
			}
		);
		pasteMenu.setLabel(p_.getTextMessage("CV_Past"));
		pasteMenu.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					pasteMenu_actionPerformed(e);
				}
			}
		);
		deleteMenu.setLabel(p_.getTextMessage("CV_Delet"));
		deleteMenu.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					deleteMenu_actionPerformed(e);
				}
			}
		);
		selectAllMenu.setLabel(p_.getTextMessage("CV_SeleAll"));
		selectAllMenu.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					selectAllMenu_actionPerformed(e);
				}
			}
		);
		menuClose.setLabel(p_.getTextMessage("CV_Clos"));
		menuNewDatabase.setLabel(p_.getTextMessage("CV_Data"));
		menuNewDatabase.addActionListener(new MenuNewDatabaseListener(this));
		menuNewWindow.setLabel(p_.getTextMessage("CV_Wind"));
		menuViewDetails.setLabel(p_.getTextMessage("CV_DetaOnly"));
		menuViewDetails.addItemListener(new p(this));
		menuNewWindow.addActionListener(new MenuNewWindowListener(this));
		menuNew.setLabel(p_.getTextMessage("CV_New"));
		menuClose.addActionListener(new l(this));
		menuSystemTables.addItemListener(new h(this));
		menuSystemStoredStatements.addItemListener(new MenuSystemStoredStatementsListener(this));
		menuLocalizedDataRepresentation.addItemListener(new MenuLocalizedDataRepresentationListener(this));
		menuOpen.addActionListener(new o(this));
		menuSysVisualDocs.addActionListener(new MenuSysVisualDocsListener(this));
		this.setJMenuBar(menuBar1);
		menuBar1.add(menuFile);
		menuBar1.add(editMenu);
		menuBar1.add(menuView);
		menuBar1.add(menuHelp);
		editMenu.add(cutMenu);
		editMenu.add(copyMenu);
		editMenu.add(pasteMenu);
		editMenu.add(deleteMenu);
		editMenu.add(selectAllMenu);
		menuAbout.addActionListener(new MenuAboutListener(this));
		menuHelp.add(menuSysVisualDocs);
		menuHelp.addSeparator();
		menuHelp.add(menuAbout);
		menuFile.add(menuNew);
		menuFile.add(menuOpen);
		menuFile.add(menuOpenURL);
		menuFile.add(menuClose);
		menuView.add(menuSystemTables);
		menuView.add(menuSystemStoredStatements);
		menuView.addSeparator();
		menuView.add(menuLocalizedDataRepresentation);
		menuView.addSeparator();
		menuView.add(menuViewDetails);
		menuNew.add(menuNewDatabase);
		menuNew.add(menuNewWindow);
	}
	
	
	public void openFromDirectory()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.openFromDirectory();
		finishMenuBarAction();
	}
	
	
	/**
	 * The query is stopped before finishEdits is asked. The method returns true when finishEdits
	 * returns false, and each guarded action then returns without doing anything.
	 */
	public boolean notFinished()
	{
		visualDatabasePanel1.stopCurrentlyExecutingQuery();
		return !visualDatabasePanel1.finishEdits();
	}
	
	
	public void openDatabases(String databaseNames[])
	{
		// Each name goes through openDatabase on its own, so each is guarded and followed by a
		// menu restore; a name whose guard fails is skipped while later names are still tried.
		for (int i = 0; i < databaseNames.length; i++)
		{
			openDatabase(databaseNames[i]);
		}
	}
	
	
	public void openDatabase(String databaseName)
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.openDatabase(databaseName);
		finishMenuBarAction();
	}
	
	
	/**
	 * addAllMenuItems returns at once when nothing is stored, so in that case the File menu,
	 * including the enabled state of Close, is not rebuilt.
	 */
	public void finishMenuBarAction()
	{
		addAllMenuItems();
	}
	
	
	public void closeDatabase()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.closeDatabase();
		finishMenuBarAction();
	}
	
	
	public void refreshAllDatabases()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.refreshAllDatabases();
		finishMenuBarAction();
	}

	public void openFromURL()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.openFromURL();
		finishMenuBarAction();
	}


	public void newDatabase()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.newDatabase();
		finishMenuBarAction();
	}
	

	/**
	* This method spawns a new application instance.
	*/
	public void newWindow()
	{
		if (notFinished())
		return;
		
		// The count is raised before the new instance starts, so closing either window while the
		// other is open disposes only that frame instead of exiting.
		openWindows++;
		visualDatabasePanel1.waitForPreparesToFinish();
		// This panel's current database names are passed on, after waitForPreparesToFinish
		// returns.
		i_.main(visualDatabasePanel1.getDatabaseNames());
		visualDatabasePanel1.updateMenuBar();
	}


	public void setDatabases(Vector databases)
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.setDatabases(databases);
		finishMenuBarAction();
	}



	public void setShowSystemTables()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.setShowSystemTables(menuSystemTables.getState());
		finishMenuBarAction();
	}


	public void setShowSystemStoredStatements()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.setShowSystemStoredStatements(menuSystemStoredStatements.getState());
		finishMenuBarAction();
	}



	public void setShowLocalizedDataRepresentation()
	{
		if (notFinished())
		return;
		
		visualDatabasePanel1.setShowLocalizedDataRepresentation(menuLocalizedDataRepresentation.getState());
		finishMenuBarAction();
	}



	public void showSysVisualDocs()
	{
		if (notFinished())
		return;
		
		// The URL comes from SysVisualConfig and then goes through showHelpURL's choice between
		// browser and viewer.
		showHelpURL(SysVisualConfig.getDocHome(2));
		finishMenuBarAction();
	}

	
	public void showHelpContext(String context)
	{
		showHelpURL(SysVisualConfig.getOnlineHelpURL(context));
	}
	
	
	public void showHelpURL(URL helpURL)
	{
		// A null URL only shows an error message.
		if (helpURL == null)
		{
			new Message(this, p_.getTextMessage("CV_Erro_24"), p_.getTextMessage("CV_CanTAcceHelp")).show();
		}
		else
		{
			String browser = SysVisualConfig.getBrowserPath();
			// The browser is used only when the upper-cased os.name contains WIN and a non-empty
			// browser path is configured; for example "Windows NT" becomes "WINDOWS NT" and
			// matches. Every other case uses showHelpWithDocViewer.
			if (System.getProperty("os.name").toUpperCase().indexOf("WIN") != -1 &&
			browser != null && ! browser.equals("") )
			{
				showHelpWithBrowserPath(browser, helpURL);
			}
			else
			{
				showHelpWithDocViewer(helpURL);
			}
		}
	}
	
	
	public void showHelpWithDocViewer(URL helpURL)
	{
		// The j_ is created for this frame with a title from the message key and the URL, then
		// sized to 638 by 478 and shown.
		j_ dv
		= new j_(
		this,
		p_.getTextMessage("CV_View_23"),
		helpURL
		);
		dv.validate();
		dv.setSize(638, 478);
		dv.setVisible(true);
	}
	
	
	public void showHelpWithBrowserPath(String browser, URL helpURL)
	{
		String s = helpURL.toString();
		// The first five characters are dropped, so "file:/C:/docs/index.html" becomes
		// "/C:/docs/index.html"; this expects a scheme of that length.
		s = s.substring(5, s.length());
		// Runtime.exec splits this single string on whitespace, so neither the browser path nor
		// the location may contain spaces.
		runBat(browser + " " + s);
	}
	
	
	public void showProduceDocs()
	{
		if (notFinished())
		return;
		
		// Unlike showHelpURL, this always uses the j_ viewer and never an external browser, and a
		// null URL shows its own message.
		URL helpURL = SysVisualConfig.getDocHome(1);
		if (helpURL == null)
		{
			new Message(this, p_.getTextMessage("CV_Erro_24"), p_.getTextMessage("CV_CanTAcceTheDocu")).show();
		}
		else
		{
			j_ dv
			= new j_(
			this,
			p_.getTextMessage("CV_View_25"),
			helpURL
			);
			dv.validate();
			dv.setSize(638, 478);
			dv.setVisible(true);
		}
		finishMenuBarAction();
	}
	
	
	/**
	* This method is called right after this form is created. It
	* centers the form on the screen, creates edit menu items, and
	* builds the file menu.
	*/
	public void postInit()
	{
		c8e.ci.ImageAccess.centerOnScreen(this);
		createEditMenuItems();
		createDefaultEditMenu();
		updateFileMenu();
	}
	
	
	/**
	* Saves the most important edit menu items.
	*/
	public void createEditMenuItems()
	{
		editMenuItems = new Vector();
		editMenuItems.addElement(cutMenu);
		editMenuItems.addElement(copyMenu);
		editMenuItems.addElement(pasteMenu);
		editMenuItems.addElement(deleteMenu);
		editMenuItems.addElement(selectAllMenu);
	}
	
	
	/**
	* Disables all edit menu items and redraws default menu.
	*/
	public void createDefaultEditMenu()
	{
		// Every item is put back disabled, in the order createEditMenuItems stored them;
		// enableEditMenu turns items on again later.
		editMenu.removeAll();
		for (Enumeration e = editMenuItems.elements(); e.hasMoreElements(); )
		{
			JMenuItem mi = (JMenuItem) e.nextElement();
			mi.setEnabled(false);
			editMenu.add(mi);
		}
	}
	
	
	/**
	* Enables important edit menu buttons.
	*/
	public void enableEditMenu(JTextComponent textComponent)
	{
		this.textComponent = textComponent;
		// Cut, paste and delete follow whether the component is enabled, while copy and select all
		// are enabled in either case.
		cutMenu.setEnabled(textComponent.isEnabled());
		copyMenu.setEnabled(true); // can always copy - although perhaps not from everywhere
		pasteMenu.setEnabled(textComponent.isEnabled());
		deleteMenu.setEnabled(textComponent.isEnabled());
		selectAllMenu.setEnabled(true); // can always select all
	}
	
	
	/**
	* Disables all edit menu buttons.
	*/
	public void disableEditMenu()
	{
		textComponent = null;
		cutMenu.setEnabled(false);
		copyMenu.setEnabled(false);
		pasteMenu.setEnabled(false);
		deleteMenu.setEnabled(false);
		selectAllMenu.setEnabled(false);
	}
	
	
	/**
	* Returns the Edit menu.
	*/
	public JMenu getEditMenu()
	{
		return(editMenu);
	}
	
	
	/**
	* Returns the Vector with the most important edit menu
	* items of this panel.
	*/
	public Vector getEditMenuItems()
	{
		// This returns the field itself, so a change a caller makes to the Vector changes what
		// createDefaultEditMenu adds back.
		return(editMenuItems);
	}
	
	
	/**
	* Shows about box.
	*/
	public void showAbout()
	{
		if (notFinished())
		return;
		
		String sysVisualProductName = SysVisualConfig.getSysVisualProductName();
		AboutDialog
		ab = new AboutDialog(this, p_.getTextMessage("CV_Abou0_26", sysVisualProductName), true);
		// The dialog is centered over this frame: a frame at (100,50) of 650x510 and a dialog of
		// 300x200 give (100+175, 50+155) = (275,205); a dialog larger than the frame gets a
		// negative offset.
		Dimension sd =  getSize();
		Dimension td =  ab.getSize();
		// position
		ab.setLocation(
		getLocation().x + (sd.width-td.width)/2,
		getLocation().y + (sd.height-td.height)/2
		);
		
		// show modally
		ab.show();
		finishMenuBarAction();
	}
	
	
	public void removeAllMenuItems()
	{
		// Returning early when items are already stored keeps a second call from replacing them
		// with the menus' now-empty item lists.
		if (menus.size() > 0)
		return; // things are already taken care of
		for (int i = 0; i < menuBar1.getMenuCount(); i ++)
		{
			JMenu m = menuBar1.getMenu(i);
			Vector mis = new Vector();
			for (int j = 0; j < m.getItemCount(); j ++)
			mis.addElement(m.getItem(j));
			// Items are copied out before removeAll so that addAllMenuItems can add them back in
			// the same order.
			m.removeAll();
			menus.put(m, mis);
		}
	}
	
	
	/**
	 * The bar must still hold the same JMenu objects that were stored, because each one is looked
	 * up as a key.
	 */
	public void addAllMenuItems()
	{
		if (menus.size() == 0)
		return; // nothing to restore
		for (int i = 0; i < menuBar1.getMenuCount(); i ++)
		{
			JMenu m = menuBar1.getMenu(i);
			Vector mis = (Vector) menus.get(m);
			for (int j = 0; j < mis.size(); j ++)
			m.add((JMenuItem) mis.elementAt(j));
		}
		// The table is replaced so the next removeAllMenuItems call stores again; updateFileMenu
		// then rebuilds File from scratch, discarding the File items just restored.
		menus = new Hashtable();
		updateFileMenu();
	}
	
	
	public void viewDetails()
	{
		// Unlike the other View toggles, this runs without the notFinished guard.
		if (menuViewDetails.getState())
		visualDatabasePanel1.viewDetails();
		else
		visualDatabasePanel1.viewAll();
	}
	
	
	/**
	* This method tests whether an editor popup is currently shown.
	*/
	public boolean isPopupEnabled() {
		// A popup is found only among the layered pane's direct children, and only if its runtime
		// class has exactly that nested name; the loop checks all children even after a match.
		Component c[] = getLayeredPane().getComponents();
		boolean ret = false;
		for (int i = 0; i < c.length; i ++)
			if (c[i].getClass().getName().equals("javax.swing.JPopupMenu$JPanelPopup"))
				ret = true;
		return ret;
	}
	
	
	public void updateFileMenu()
	{
		menuFile.removeAll();
		menuFile.add(menuNew);
		menuFile.add(menuOpen);
		menuFile.add(menuOpenURL);
		menuFile.add(menuClose);
		// Close is disabled while the panel reports a system selection.
		menuClose.setEnabled(! visualDatabasePanel1.isSystemSelected());
		menuFile.addSeparator();
		try {
			// Each stored name becomes an item labeled with that name and given an i listener. A
			// separator follows only when there is at least one name, and Exit is last. If
			// restoreState throws, the error is printed and Exit is not added.
			Vector names = SysVisualConfig.restoreState();
			for (Enumeration e = names.elements(); e.hasMoreElements(); ) {
				String name = (String) e.nextElement();
				JMenuItem item = new JMenuItem(name);
				menuFile.add(item);
				item.addActionListener(
				new i(this));
			}
			if (names.size() > 0)
				menuFile.addSeparator();
			menuFile.add(menuExit);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	void this_windowClosing(WindowEvent e)
	{
		shutdownOnExit();
	}
	
	
	void menuExit_actionPerformed(ActionEvent e)
	{
		shutdownOnExit();
	}
	
	
	public void runBat(String execute)
	{
		try
		{
			// The started process is neither waited for nor read; any exception only shows a
			// not-available message.
			Runtime.getRuntime().exec(execute);
		}
		catch (Exception e)
		{
			new Message(this, p_.getTextMessage("CV_Message"), p_.getTextMessage("CV_NotAvai")).show();
			return;
		}
	}
	
	
	void menuProduceDocs_actionPerformed(ActionEvent e)
	{
		showProduceDocs();
	}
	
	
	void menuAbout_actionPerformed(ActionEvent e)
	{
		showAbout();
	}
	
	
	void menuOpen_actionPerformed(ActionEvent e)
	{
		openFromDirectory();
	}
	
	
	void menuPastOpen_actionPerformed(ActionEvent e)
	{
		// For a JMenuItem without an explicit action command, the command is its label text, so a
		// stored-name item passes its name here.
		openDatabase(e.getActionCommand());
	}
	
	
	void menuOpenURL_actionPerformed(ActionEvent e)
	{
		openFromURL();
	}
	
	
	void menuSystemTables_itemStateChanged(ItemEvent e)
	{
		setShowSystemTables();
	}
	
	
	void menuSystemStoredStatements_itemStateChanged(ItemEvent e)
	{
		setShowSystemStoredStatements();
	}


	void menuLocalizedDataRepresentation_itemStateChanged(ItemEvent e)
	{
		setShowLocalizedDataRepresentation();
	}
	
	
	void menuSysVisualDocs_actionPerformed(ActionEvent e)
	{
		showSysVisualDocs();
	}
	
	
	void menuClose_actionPerformed(ActionEvent e)
	{
		closeDatabase();
	}
	
	
	void menuNewWindow_actionPerformed(ActionEvent e)
	{
		newWindow();
	}
	
	
	void menuNewDatabase_actionPerformed(ActionEvent e)
	{
		newDatabase();
	}
	
	
	void menuViewDetails_itemStateChanged(ItemEvent e)
	{
		viewDetails();
	}
	
	
	void cutMenu_actionPerformed(ActionEvent e)
	{
		// These five handlers act on the component last set by enableEditMenu.
		textComponent.cut();
	}
	
	
	void copyMenu_actionPerformed(ActionEvent e)
	{
		textComponent.copy();
	}
	
	
	void pasteMenu_actionPerformed(ActionEvent e)
	{
		textComponent.paste();
	}
	
	
	void deleteMenu_actionPerformed(ActionEvent e)
	{
		// Replacing the selection with an empty string removes the selected text.
		textComponent.replaceSelection("");
	}
	
	
	void selectAllMenu_actionPerformed(ActionEvent e)
	{
		textComponent.selectAll();
	}
}
