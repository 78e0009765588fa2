package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.EditPanel;

import c8e.ca.ToolBarOwner;
import c8e.ca.PopupMenuBase;
import c8e.cc._a;
import c8e.ce.u;
import c8e.e.p_;

import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

/**
 * Subclass of EditPanel that adds support for tabbed display
 */
public class TabbedEditPanel extends EditPanel implements ToolBarOwner
{
	/**
	 * Shared by every tabbed panel of every subclass. It holds the panel that last became visible,
	 * so the next one can notify it first.
	 */
	static TabbedEditPanel previousVisible;
	// put tabs in here
	public TabbedOkCancelPanel tabbedOkCancelPanel = new TabbedOkCancelPanel(this);

	/**
	 * Constructor
	 */
	public TabbedEditPanel()
	{
		super();
		try
		{
			// This replaces the panel built by the field initializer with the one from
			// getNewOkCancelPanel, which subclasses may override. It must come before jbInit,
			// which adds this panel to the layout.
			tabbedOkCancelPanel = getNewOkCancelPanel();
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Initialize the GUI
	 */
	public void jbInit() throws Exception
	{
		setLayout(borderLayout1);
		add(tabbedOkCancelPanel, BorderLayout.CENTER);
	}

	/**
	 * Get the panel to be used for OK, cancel, etc
	 */
	public TabbedOkCancelPanel getNewOkCancelPanel()
	{
		return new TabbedOkCancelPanel(this);
	}

	/**
	 * Add a JPanel as a tab
	 */
	public void addTab(String tabTitle, JPanel panel)
	{
		tabbedOkCancelPanel.addTab(tabTitle, panel);
	}

	/**
	 * Add an EditPanel as a tab
	 */
	public void addTab(String tabTitle, EditPanel panel)
	{
		tabbedOkCancelPanel.addTab(tabTitle, panel);
	}

	public void removeTab()
	{
		tabbedOkCancelPanel.removeTab();
	}

	/**
	 * Set the status text on the status bar
	 */
	public void setStatusText(String text)
	{
		tabbedOkCancelPanel.setStatusText(text);
	}

	/**
	 * Set whether there are edits to the contents of this panel or not
	 */
	public void setEdits(boolean edits)
	{
		// The EditPanel edit flag is set first, then the tabbed panel is updated with the same
		// value.
		super.setEdits(edits);
		tabbedOkCancelPanel.setEdits(edits);
	}

	/**
	 * This panel and its tab panes are becoming visible
	 */
	public void becameVisible()
	{
		// The previously visible panel is told it went invisible before this one is recorded. That
		// panel may be this one. If there is no tabbed panel, this one is not recorded and the old
		// entry stays.
		if (getPreviousVisible() != null)
			getPreviousVisible().becameInvisible();
		if (tabbedOkCancelPanel == null)
			return;
		tabbedOkCancelPanel.becameVisible();
		setPreviousVisible(this);
	}

	/**
	 * This panel and its tab panes are becoming invisible
	 */
	public void becameInvisible()
	{
	}


	// * METHODS FOR IMPLEMENTING ToolBarOwner

	/**
	 * Get the icon to be displayed next to the toolbar
	 */
	public ImageIcon getToolBarIcon() { return null; }

	/**
	 * Get the domain for this object
	 */
	public _a getToolBarDomain() { return null; }

	/**
	 * The Delete button on the toolbar got pushed
	 */
	public void toolBarDelete() {}

	/**
	 * Get the popup menu for this object
	 */
	public JPopupMenu getToolBarPopup()
	{
		// This needs getToolBarDomain to return non-null. Here it returns null, so it only works
		// in subclasses that override it.
		PopupMenuBase domainMenu = getToolBarDomain().getMenu();
		// this panel receives the menu actions
		domainMenu.setMenuReceiver(this);
		Container popupMenu = domainMenu.getPopupMenu();
		JPopupMenu jmenu = new JPopupMenu();
		// strip out everything up to the first separator
		int index = 0;
		// getComponents returns a snapshot array. Moving each item into jmenu detaches it from its
		// old parent, but that does not disturb this loop. index is only a flag: items up to and
		// including the first separator are skipped.
		Component[] components = popupMenu.getComponents();
		for (int i=0; i<components.length; i++)
		{
			if (index == 0)
			{
				if (components[i] instanceof JSeparator)
					index = 1;
			}
			else
				jmenu.add(components[i]);
		}
		// If there was no separator, or nothing after it, one disabled placeholder item is added
		// so the menu is never empty.
		if (jmenu.getComponents().length < 1)
		{
			JMenuItem item = new JMenuItem();
			item.setLabel(p_.getTextMessage("CV_None_1106"));
			item.setEnabled(false);
			jmenu.add(item);
		}
		return jmenu;
	}
	
	/**
	 * Get the new popup menu for this object
	 */
	public JPopupMenu getToolBarNewPopup()
	{
		PopupMenuBase domainMenu = getToolBarDomain().getMenu();
		// this panel receives the menu actions
		domainMenu.setMenuReceiver(this);
		Container popupMenu = domainMenu.getPopupMenu();
		JPopupMenu jmenu = new JPopupMenu();
		// copy the items of the first submenu of the popup menu
		JMenu newMenu = (JMenu)popupMenu.getComponent(0);
		newMenu.getItemCount();
		// These items are moved into jmenu rather than shared, since a component has only one
		// parent.
		Component[] components = newMenu.getMenuComponents();
		for (int i=0; i<components.length; i++)
			jmenu.add(components[i]);
		return jmenu;
	}

	/**
	 * Fires the home event
	 */
	public void toolBarHome()
	{
		getVisualDatabasePanel().home();
	}

	/**
	 * Get the status bar used by the EditPanel.
	 *
	 * @return The status bar.
	 */
	public StatusBar getStatusBar()
	{
		return tabbedOkCancelPanel.getStatusBar();
	}

	/**
	 * Determine if the new action for the toolbar is enabled.
	 *
	 * @return true if the new action for the toolbar is enabled.
	 *	otherwise false if New operations are disabled for the toolbar.
	 */
	public boolean enableNew()
	{
		return true;
	}

	/**
	 * Determine if the delete action for the toolbar is enabled.
	 *
	 * @return true if the delete action for the toolbar is enabled.
	 *	otherwise false if delete operations are disabled for the toolbar.
	 */
	public boolean enableDelete()
	{
		return true;
	}

	/**
	 * Set whether the delete action for the toolbar is enabled or disabled.
	 *
	 * @param enable Indicator of whether delete is enabled or disabled.
	 */
	public void enableDelete(boolean enable)
	{
		tabbedOkCancelPanel.enableDelete(enable);
	}


	/**
	 * Show a given tab
	 */
	public void showTab(int index)
	{
		tabbedOkCancelPanel.showTab(index);
	}

	public JTabbedPane getTabbedPane()
	{
		return tabbedOkCancelPanel.getTabbedPane();
	}

	/**
	 * Show the help for the selected tab
	 */
	public void help()
	{
		((u)getFrame()).showHelpContext(getHelpContextValue());
	}

	/**
	 * Get the currently selected edit panel
	 */
	public EditPanel getSelectedEditPanel()
	{
		return tabbedOkCancelPanel.getSelectedEditPanel();
	}

	/**
	 * Get the help display value
	 */
	public String getHelpContextValue()
	{
		return getSelectedEditPanel().getHelpContextValue();
	}

	// return the first panel as the tab controlled by this
	public EditPanel getDefaultHelpPanel()
	{
		// The cast assumes tab 0 was added as an EditPanel. A plain JPanel there fails the cast,
		// and an empty tab pane throws.
		return (EditPanel)tabbedOkCancelPanel.getTabbedPane().getComponentAt(0);
	}
	
	public static TabbedEditPanel getPreviousVisible()
	{
		return previousVisible;
	}
	
	/**
	 * There is one value for all instances, so setting it here replaces whatever any other panel
	 * recorded.
	 */
	public static void setPreviousVisible(TabbedEditPanel p)
	{
		previousVisible = p;
	}
}
