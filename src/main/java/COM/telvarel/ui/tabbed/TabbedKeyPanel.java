package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.KeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.KeyMenuReceiver;
import c8e.cc._a;
import c8e.cc.PubKey;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed edit panel for a key
 */
public class TabbedKeyPanel extends TabbedEditPanel implements KeyMenuReceiver {

	/**
	 * This is null until setKey is given a key. cancel, ok and save expect it to be set.
	 */
	PubKey selectedKey;
	KeyEditPanel keyEditPanel = new KeyEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	/**
	 * Constructor
	 */
	public TabbedKeyPanel()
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
		addTab(p_.getTextMessage("CV_Key_731"), keyEditPanel);
		// tabs_stateChanged finds the SQL tab by its type, not its index, so the tab order can
		// change.
		addTab(p_.getTextMessage("CV_Sql_733"), statementsEditPanel);
	}

	/**
	 * Set the key to be displayed
	 */
	public void setKey(PubKey key)
	{
		selectedKey = key;
		// With null, the sub-panels keep showing the previously set key.
		if (selectedKey == null) return;
		keyEditPanel.setKey(selectedKey);
		statementsEditPanel.setDomain(selectedKey);
	}

	/*
	 * Overrides methods in EditPanel
	 */
	public void setEdits(boolean edits)
	{
		super.setEdits(edits);
		keyEditPanel.setEdits(edits);
	}
	public void endEdits() {}
	public boolean hasEdits() {
		endEdits();
		// While selectedKey.isNotAdded() is true, the edit flag is cleared, so this returns false.
		if (selectedKey != null && selectedKey.isNotAdded())
			setEdits(false);
		return edits;
	}
	public void cancel()
	{
		// The key is marked deleted and its edits dropped before it is removed from the UI.
		selectedKey.setStatusDeleted();
		setEdits(false);
		getVisualDatabasePanel().deleteKeyFromUI();
	}
	public boolean ok() // return true if the edits were saved to the database
	{
		if (save())
		{
			// The sub-panels are reloaded from the saved key so the SQL tab reflects what was
			// written.
			keyEditPanel.setKey(selectedKey);
			statementsEditPanel.setDomain(selectedKey);
			setEdits(false);
			// The key is passed to updateIndexImage.
			getVisualDatabasePanel().updateIndexImage(selectedKey);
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
			// Columns must be copied into selectedKey before the foreign key checks and saveKey.
			keyEditPanel.saveColumnsInformation();
			if(selectedKey.getType() == "Foreign Key")
			{
				PubKey keyInfo = keyEditPanel.getSelectedKey();
				// A foreign key needs a referenced key chosen. Without one, nothing is saved and
				// the edit flag is left unchanged.
				if(keyInfo == null)
				{
					JOptionPane.showMessageDialog(this, p_.getTextMessage("CV_PleaSeleAKeyToRefe"), p_.getTextMessage("CV_Clou_735") ,JOptionPane.ERROR_MESSAGE);
					return false;
				}
				else
					selectedKey.setReferencedKey(keyInfo);
				// The referenced key is already set on selectedKey at this point, so a failure
				// here still leaves it set.
				if (keyInfo.getTable() == null)
				{
					JOptionPane.showMessageDialog(this, p_.getTextMessage("CV_PleaSeleATablWithPri"), p_.getTextMessage("CV_Clou_735"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			getDomainConnection().saveKey(selectedKey);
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
	public ImageIcon getToolBarIcon() { return ImageAccess.getKeyWithMenu(this); }
	/**
	 * Get the domain for this object
	 * @return the selected key
	 */
	public _a getToolBarDomain() { return selectedKey; }

	/**
	 * Create a new key
	 */
	public void newKey()
	{
		getVisualDatabasePanel().newKey();
	}
	/**
	 * Pass the new primary key request to the key edit panel
	 */
	public void newPrimaryKey()
	{
		keyEditPanel.newPrimaryKey();
	}
	/**
	 * Delete the selected key
	 */
	public void deleteKey()
	{
		getVisualDatabasePanel().deleteKey();
	}

	/**
	 * The delete button was pushed on the toolbar
	 */
	public void toolBarDelete()
	{
		deleteKey();
	}

	/**
	 * The tabs were changed - save the columns information when the statements tab is selected.
	 *
	 * @param e change event
	 */
	void tabs_stateChanged(ChangeEvent e)
	{
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
		{
			// This makes the same in-memory update as saveToDisk, so the SQL tab can show current
			// columns.
			keyEditPanel.saveColumnsInformation();
		}
	}
}
