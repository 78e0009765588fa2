package COM.telvarel.ui.panel;

import c8e.cc.PubKey;
import c8e.cc.b_;
import c8e.cc.ColumnContainer;
import c8e.cc.t_;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Chooses the table and the primary or unique key that a new foreign key references.
 */
public class ForeignKeyPanel extends JPanel
{
	PubKey key;
	ColumnContainer columnHolder;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel tableLabel = new JLabel();
	n tablesComboBox = new n();
	JLabel keyLabel = new JLabel();
	JList keysList = new JList();
	JScrollPane keysScrollPane = new JScrollPane(keysList);

	public ForeignKeyPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		tableLabel.setText(p_.getTextMessage("CV_Table"));
		keyLabel.setText(p_.getTextMessage("CV_Key"));
		keysList.setCellRenderer(new KeyWithTypesCellRenderer());
		keysList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablesComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					showKeys(getSelectedTable());
			}
		});
		this.add(tableLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 4), 0, 0));
		this.add(tablesComboBox, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
		this.add(keyLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 4), 0, 0));
		this.add(keysScrollPane, new GridBagConstraints2(1, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	public void setNewKey(PubKey key) {
		this.key = key;
	}

	public void setColumnHolder(ColumnContainer holder) {
		columnHolder = holder;
	}

	/**
	 * Fills the table choice; the key's referenced table and key are selected when it has them.
	 */
	public void setTablesList(Vector tables) {
		tablesComboBox.setDomains(tables);
		PubKey referencedKey = key == null ? null : key.getReferencedKey();
		if (referencedKey != null && referencedKey.getTable() != null) {
			tablesComboBox.setSelectedDomain(referencedKey.getTable());
			showKeys(referencedKey.getTable());
			keysList.setSelectedValue(referencedKey, true);
		} else {
			showKeys(getSelectedTable());
		}
	}

	/**
	 * Lists the keys of the table that a foreign key can reference: its primary and unique keys,
	 * not the key being edited.
	 */
	void showKeys(t_ table) {
		Vector keys = new Vector();
		if (table != null) {
			Vector tableKeys = table.getKeys();
			for (int i = 0; i < tableKeys.size(); i++)
				if (!(tableKeys.elementAt(i) instanceof b_) && tableKeys.elementAt(i) != key
						&& ((PubKey) tableKeys.elementAt(i)).getType() != PubKey.FOREIGN_KEY)
					keys.addElement(tableKeys.elementAt(i));
		}
		keysList.setListData(keys);
	}

	public PubKey getSelectedKey() {
		return (PubKey) keysList.getSelectedValue();
	}

	public t_ getSelectedTable() {
		return tablesComboBox.getItemCount() == 0 ? null : (t_) tablesComboBox.getSelectedDomain();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tablesComboBox.setEnabled(enabled);
		keysList.setEnabled(enabled);
	}
}
