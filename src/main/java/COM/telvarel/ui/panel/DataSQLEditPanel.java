package COM.telvarel.ui.panel;

import c8e.cc.t_;
import c8e.ci.DataFetchListener;
import c8e.ci.j;

import java.awt.BorderLayout;

/**
 * The Data tab of the table editor: the rows of the table in a DataPanel, fetched each time the
 * tab is shown.
 */
public class DataSQLEditPanel extends EditPanel implements DataFetchListener
{
	BorderLayout borderLayout1 = new BorderLayout();
	DataPanel dataPanel = new DataPanel(this);

	public DataSQLEditPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.add(dataPanel, BorderLayout.CENTER);
	}

	public void setTable(t_ table) {
		dataPanel.setColumnHolder(table);
	}

	public void becameVisible() {
		dataPanel.becameVisible();
	}

	public void becameInvisible() {
		dataPanel.becameInvisible();
	}

	public void refresh() {
		dataPanel.getData();
	}

	public void closeConnection() {
		dataPanel.stopDataThread();
	}

	public void dataFetchThreadStopped(int threadType, String statement, j rowsValuesHolder,
			String statusText) {
		setStatusText(statusText);
	}
}
