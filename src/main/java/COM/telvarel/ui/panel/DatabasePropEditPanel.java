package COM.telvarel.ui.panel;

import c8e.cc.ReplicationDatabase;
import c8e.cd.ValueTable;
import c8e.ch.l;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * The Properties tab of a database or publication: name and value of each property, saved through
 * the holder.
 */
public class DatabasePropEditPanel extends EditPanel
{
	ReplicationDatabase holder;
	BorderLayout borderLayout1 = new BorderLayout();
	ValueTable valueTable = new ValueTable();
	JScrollPane jScrollPane1 = new JScrollPane(valueTable);

	public DatabasePropEditPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.add(jScrollPane1, BorderLayout.CENTER);
	}

	public void setDatabasePropHolder(ReplicationDatabase holder) {
		this.holder = holder;
		valueTable.setDomains(holder.getDatabaseProperties());
	}

	public boolean ok() {
		valueTable.stopEditing();
		try {
			saveToDisk();
		}
		catch (Exception e) {
			new l(getFrame(), e);
			return false;
		}
		return super.ok();
	}

	public boolean saveToDisk() throws Exception {
		return holder.saveDatabaseProps();
	}

	/**
	 * The cached values are dropped, so the table shows the values read again from the database.
	 */
	public void cancel() {
		valueTable.cancelEditing();
		holder.initializeProperties();
		valueTable.setDomains(holder.getDatabaseProperties());
		super.cancel();
	}

	public void selectionChanged() {
		valueTable.repaint();
	}
}
