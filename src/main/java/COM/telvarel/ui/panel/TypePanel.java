/*
 * Shows a labelled combo of key types for a ColumnGroup, displaying localized strings while
 * reading and writing internal names through the pairs in localizedTypesMapping. setColumnUser
 * fills the combo from the group's types and selects its current one; the combo is enabled only
 * for groups whose isAdded is true. Selection changes write the new type back to an added group
 * and tell the KeyEditPanel whether to show its foreign key panel, but the handler does nothing
 * until setKeyEditPanel has been called, which then runs it once.
 */
package COM.telvarel.ui.panel;

import c8e.cc.ColumnGroup;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TypePanel extends JPanel
{
	KeyEditPanel keyEditPanel;
	
	/**
	 * Without a column group the combo keeps its single placeholder item until setColumnUser is
	 * called.
	 */
	public TypePanel()
	{
		this(null);
	}
	
	public TypePanel(ColumnGroup column)
	{
		columnUser = column;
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
	
	public void jbInit() throws Exception
	{
		jLabel1.setText(p_.getTextMessage("CV_Type_686"));
		jLabel1.setPreferredSize(new Dimension(100,15));
		typesComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				typesComboBox_itemStateChanged(e);
			}
		}
	);
	this.setLayout(gridBagLayout1);
	// The label keeps its size in column 0, and the combo takes all extra width in column 1.
	this.add(jLabel1,  new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
	,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	this.add(typesComboBox,  new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
	,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}
	
	public void postInit()
	{
		if (columnUser != null)
		{
			setColumnUser(columnUser);
		}	
	}
	
	/**
	 * Returns the internal name of the shown type; null when nothing is selected, and the text
	 * itself when it is not in the mapping.
	 */
	public String getType()
	{
		return fromLocalizedType((String)typesComboBox.getSelectedItem());
	}
	
	/**
	 * anObject must not be null, since toString is called on it; an internal name is turned into
	 * its display string before selecting.
	 */
	public void setSelectedItem(Object anObject)
	{
		typesComboBox.setSelectedItem(toLocalizedType(anObject.toString()));
	}
	
	/**
	 * Clears and disables the combo first, so a null group leaves it empty and disabled.
	 */
	public void setColumnUser(ColumnGroup newColumnUser)
	{
		columnUser = newColumnUser;
		if (typesComboBox.getItemCount() > 0)
		{
			typesComboBox.removeAllItems();
		}
		typesComboBox.setEnabled(false);
		if (columnUser == null)
		{
			return;
		}
		// Read before the items go in: the first item added is selected, and the listener writes it back.
		String columnType = columnUser.getType();
		String []types = columnUser.getTypes();
		for (int i = 0; i < types.length; i++)
		{
			typesComboBox.addItem(toLocalizedType(types[i]));
		}
		
		typesComboBox.setSelectedItem(toLocalizedType(columnType));
		// Only an added group may change type; for the others the combo just displays it.
		if (columnUser.isAdded())
		{
			typesComboBox.setEnabled(true);
		}
	}
	
	public void setKeyEditPanel(KeyEditPanel kep)
	{
		keyEditPanel = kep;
		//Need to show foreign key if it is foreign key
		typesComboBox_itemStateChanged(null);
	}
	
	/**
	 * Reads the current selection, not the event, so the null event from setKeyEditPanel works.
	 * For example, picking the display string LOC_FOREIGN_KEY maps to Foreign Key and shows the
	 * foreign key panel; any other type hides it.
	 */
	void typesComboBox_itemStateChanged(ItemEvent e)
	{
		if (keyEditPanel == null)
		{
			return;
		}
		// Types of groups that are not added are never written back, even when the selection
		// changes.
		if (columnUser != null && columnUser.isAdded())
		{
			String newColumnType = fromLocalizedType((String)typesComboBox.getSelectedItem());
			if (newColumnType != null)
			{
				columnUser.setType(newColumnType);		
			}
		}	
		// An empty combo, as after setColumnUser(null), hides the foreign key panel.
		if (typesComboBox.getSelectedItem() == null)
		{
			keyEditPanel.showForeignKeyPanel(false);
		}
		else
		{
			keyEditPanel.showForeignKeyPanel(fromLocalizedType((String)typesComboBox.getSelectedItem()).equals("Foreign Key"));
		}
	}
	
	/**
	 * Scans the even indices of the pair table; j is the pair count, 5 here. For example, a match
	 * at pair 4 (index 8) returns index 9, Foreign Key. Unknown text is returned unchanged, and
	 * null matches nothing and comes back as null.
	 */
	public String fromLocalizedType(String localizedType)
	{
		String result = localizedType;
		for (int i = 0, j = localizedTypesMapping.length / 2; i < j; i++)
		{
			if (localizedTypesMapping[i * 2].equals(localizedType))
			{
				result = localizedTypesMapping[i * 2 + 1];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reverse lookup on the odd indices: Primary Key at index 5 returns the display string at
	 * index 4; unmatched names pass through.
	 */
	public String toLocalizedType(String type)
	{
		String result = type;
		for (int i = 0, j = localizedTypesMapping.length / 2; i < j; i++)
		{
			if (localizedTypesMapping[i * 2 + 1].equals(type))
			{
				result = localizedTypesMapping[i * 2];
				break;
			}
		}
		return result;
	}
	
	JLabel jLabel1 = new JLabel();
	JComboBox typesComboBox = new JComboBox(new String[]{"type1"});
	ColumnGroup columnUser;
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	//Localized types mapping	
	public static final String LOC_USER_DEFINED = p_.getTextMessage("CV_NonUniq");
	public static final String LOC_USER_DEFINED_UNIQUE = p_.getTextMessage("CV_Uniq_1137");
	public static final String LOC_PRIMARY_KEY = p_.getTextMessage("CV_PrimKey");
	public static final String LOC_UNIQUE_KEY = p_.getTextMessage("CV_UniqKey");
	public static final String LOC_FOREIGN_KEY = p_.getTextMessage("CV_ForeKey_1140");
	
	/**
	 * Pairs of display string then internal name. The LOC_ constants must be initialized before
	 * this array, which copies their values when it is built.
	 */
	public static final String[] localizedTypesMapping = 
	{
		LOC_USER_DEFINED, "Non-unique",
		LOC_USER_DEFINED_UNIQUE, "Unique",
		LOC_PRIMARY_KEY, "Primary Key",
		LOC_UNIQUE_KEY, "Unique Key",
		LOC_FOREIGN_KEY, "Foreign Key"
	};		
}
