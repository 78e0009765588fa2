package COM.telvarel.ui.panel;

import c8e.cc.ColumnContainer;
import c8e.cc.b_;
import c8e.cc.PubKey;
import c8e.cc.t_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
	The key editing pane. Has all of the panels for each portion of a key object.
*/
public class KeyEditPanel extends EditPanel
{
	/**
		The key being edited by this key edit panel
	*/
	PubKey key;
	/**
		The domain name panel that has the field that contains the name of the
		domain.
	*/
	DomainNamePanel domainNamePanel = new DomainNamePanel();
	/**
		The selected columns panel that has the list of columns that are selected.
	*/
	ColumnsSelectedPanel columnsSelectedPanel = new ColumnsSelectedPanel();
	/**
		The type panel for choosing the key type.
	*/
	TypePanel typePanel = new TypePanel();
	/**
		The columns used panel, shown for keys that are already saved.
	*/
	ColumnsUsedPanel columnsUsedPanel = new ColumnsUsedPanel();
	/**
		The foreign key panel for choosing the referenced key of a foreign key.
	*/
	ForeignKeyPanel foreignKeyPanel = new ForeignKeyPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public KeyEditPanel()
	{
		try
		{
			jbInit();
			// postInit gives key a blank o_, so key is non-null from construction on.
			postInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}


	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		add(domainNamePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));
		add(typePanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));
		add(columnsSelectedPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 0, 0));
		add(columnsUsedPanel, new GridBagConstraints2(0, 3, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 0, 0));
		add(foreignKeyPanel, new GridBagConstraints2(0, 4, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
	}

	public void postInit()
	{
		setKey(new PubKey());
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		// key is null only if construction threw before setKey ran.
		if ( key == null )
			return;

		// Repaints the column table that matches the key's saved state.
		if ( key.isSaved() )
			columnsUsedPanel.repaintTable();
		else
			columnsSelectedPanel.repaintTable();
	}

	/**
		Sets the key type to primary key.
	*/
	public void newPrimaryKey()
	{
		typePanel.setSelectedItem( "Primary Key" );
	}

	/**
		Loads the key and any information for that key into the panels.
	*/
	public void setKey( PubKey newKey )
	{
		key = newKey;
		// A null key is replaced with a blank o_, so later methods can dereference key.
		if ( key== null )
			key = new PubKey();

		domainNamePanel.setDomain( key );
		typePanel.setColumnUser( key );
		columnsUsedPanel.setColumnUser( key );
		foreignKeyPanel.setNewKey( key );
		// A null table leaves the column and foreign key panels on their previous holder.
		setColumnHolder( key.getTable() );
		// Added keys show the editable column selection, saved keys the used columns; the foreign
		// key panel appears only for b_ and is editable only while the key is added.
		columnsSelectedPanel.setVisible( key.isAdded() );
		columnsUsedPanel.setVisible( key.isSaved() );
		foreignKeyPanel.setVisible( key instanceof b_ );
		foreignKeyPanel.setEnabled( key.isAdded() );
		typePanel.setKeyEditPanel( this );
	}

	public void setColumnHolder( ColumnContainer holder )
	{
		if ( holder == null )
			return;

		columnsSelectedPanel.setColumnHolder( holder );
		columnsSelectedPanel.setColumnUser( key );
		foreignKeyPanel.setColumnHolder( holder );
		foreignKeyPanel.setTablesList( holder.getDatabase().getTables() );
	}

	public void setEdits( boolean edits )
	{
	}

	/**
		Saves the information in each of the fields.
	*/
	public void saveColumnsInformation()
	{
		// Only new keys are written; saved keys stay as they are.
		if ( !key.isNew() )
			return;

		domainNamePanel.ok();
		key.setType( typePanel.getType() );

		ColumnContainer holderUsed = null;
		if ( key.getType() == "Foreign Key" )
			key.setReferencedKey(foreignKeyPanel.getSelectedKey() );

		ColumnContainer selected =
			columnsSelectedPanel.getSelectedColumnHolders( key );

		// A null selection returns after the name and type are already stored, leaving the column
		// numbers unchanged.
		if ( selected == null )
			return;

		key.setColumnNumbers( selected.getColumns() );
	}

	/**
		Gets the table that is selected in the foreign key panel.
	*/
	public t_ getSelectedTable()
	{
		return foreignKeyPanel.getSelectedTable();
	}

	/**
		Gets the key that is selected in the foreign key panel.
	*/
	public PubKey getSelectedKey()
	{
		return foreignKeyPanel.getSelectedKey();
	}

	/**
		Sets whether or not the foreign key panel should be visible.
	*/
	public void showForeignKeyPanel( boolean show )
	{
		foreignKeyPanel.setVisible( show );
		// Revalidate so the grid bag layout reflows after the panel appears or disappears.
		revalidate();
	}
}
