/*
 * Edits one publication object: a name field, a schema combo and a table of parameters shown
 * through ColumnsPanel. setSelectedPublication passes the object to each sub-view and enables the
 * plus and minus buttons. The buttons, their Enter-key handlers and the ColumnsPanelParent
 * callbacks all lead to newParameter and deleteParameter, which hand the work to the columns
 * panel. Hiding the panel or confirming with ok first ends any inline cell edit. Hiding then
 * commits the name, and ok renumbers the columns before the base class finishes.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;

import c8e.cc.s;
import c8e.cd.f_;
import c8e.cd.i;
import c8e.cd.x;
import c8e.e.p_;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicSingletonContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Acts as the ColumnsPanelParent of its own columnsPanel, so add and remove requests from the
 * table come back here as newColumn and deleteColumn.
 */
public class PublicationEditPanel extends EditPanel
                                  implements ColumnsPanelParent
{
	/**
	 * Stays null until setSelectedPublication receives a non-null value. While it is null,
	 * becameInvisible skips saving.
	 */
	s				selectedPublication;
	BasicSingletonContainer	selectedPublicationContainer = new BasicSingletonContainer();
	ImageIcon		plusIcon = c8e.ci.ImageAccess.getPlus(this);
	ImageIcon		minusIcon = c8e.ci.ImageAccess.getMinus(this);

	JPanel publicationPanel = new JPanel();
	JPanel topPublicationPanel = new JPanel();
	/**
	 * Built with this panel as parent, so the table's column add and delete requests call back
	 * into newColumn and deleteColumn.
	 */
	ColumnsPanel columnsPanel = new ColumnsPanel(this, new x( false));
	JPanel parametersPanel = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	i buttonNewParameter = new i();
	i buttonDeleteParameter = new i();
	DomainNamePanel domainNamePanel = new DomainNamePanel();
	f_ schemaCombo = new f_();
	JLabel schemaNameLabel = new JLabel();

	public PublicationEditPanel() {
		super();
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** Initialize the panel by setting the layout and creating the subpanels. */
	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		publicationPanel.setLayout(gridBagLayout2);
		parametersPanel.setLayout(borderLayout5);
		topPublicationPanel.setLayout(xYLayout2);
		jLabel1.setText(p_.getTextMessage("CV_Para_238"));
		buttonNewParameter.setText("jButton1");
		buttonNewParameter.setIcon(plusIcon);
		buttonNewParameter.setLabel("");
		buttonNewParameter.setToolTipText(p_.getTextMessage("CV_CreaANewPara"));
		buttonNewParameter.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				buttonNewParameter_keyPressed(e);
			}
		});
		buttonNewParameter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonNewParameter_actionPerformed(e);
			}
		});
		buttonDeleteParameter.setText("jButton2");
		buttonDeleteParameter.setIcon(minusIcon);
		buttonDeleteParameter.setLabel("");
		buttonDeleteParameter.setToolTipText(p_.getTextMessage("CV_DeleTheSelePara"));
		schemaNameLabel.setText(p_.getTextMessage("CV_Sche"));
		schemaNameLabel.setSize(new Dimension(100, 15));
		buttonDeleteParameter.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				buttonDeleteParameter_keyPressed(e);
			}
		});
		buttonDeleteParameter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDeleteParameter_actionPerformed(e);
			}
		});
		this.add(publicationPanel, BorderLayout.CENTER);
		// The top panel has weighty 0.0 and the parameters panel has 1.0, so all extra height goes
		// to the parameter table.
		publicationPanel.add(topPublicationPanel, 			new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		publicationPanel.add(parametersPanel, 		new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		parametersPanel.add(columnsPanel, BorderLayout.CENTER);
		// The buttons sit side by side at x 75 and 95, each 20 pixels wide, so the minus button
		// starts exactly where the plus button ends.
		topPublicationPanel.add(jLabel1, new XYConstraints(0, 81, -1, -1));
		topPublicationPanel.add(buttonNewParameter, new XYConstraints(75, 78, 20, 20));
		topPublicationPanel.add(buttonDeleteParameter, new XYConstraints(95, 78, 20, 20));
		topPublicationPanel.add(domainNamePanel, new XYConstraints(1, 7, 357, 21));
		topPublicationPanel.add(schemaCombo, new XYConstraints(104, 37, 254, 19));
		topPublicationPanel.add(schemaNameLabel, new XYConstraints(0, 39, -1, -1));
	}

	private void postInit()
	{
		TableColumnModel	columns = columnsPanel.getColumnModel();
		DefaultTableCellRenderer	rend = null;
	 	// Each column is found by its identifier, so these messages must match the column model's
	 	// identifiers. getColumnIndex throws IllegalArgumentException when no column matches.
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Name_823"))).setPreferredWidth(120);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Type_825"))).setPreferredWidth(100);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Clas_831"))).setPreferredWidth(75);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Leng"))).setPreferredWidth(50);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Prec"))).setPreferredWidth(70);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Scal"))).setPreferredWidth(50);
	 	columns.getColumn(columns.getColumnIndex(p_.getTextMessage("CV_Defa"))).setPreferredWidth(60);
	}

	private TabbedPublicationPanel getTabbedPanel() {
		return getVisualDatabasePanel().getTabbedPublicationPanel();
	}

	public void newParameter() {
		// Marks the tabbed container as having edits before the new row is added.
		getTabbedPanel().setEdits( true);
		columnsPanel.newColumn();
	}

	public void deleteParameter() {
		columnsPanel.deleteColumn();
	}

	public void deletePublication() {
	};

	public void saveParametersInformation() throws Exception {
		// Ends any cell edit so its value reaches the model before the name is committed.
		columnsPanel.endEdits();
		saveChangedPublication();
	}

	public void saveChangedPublication() {
		domainNamePanel.ok();
	}

	/** Sets the publication to edit and fills the name, schema and parameter views from it. */
	public void setSelectedPublication(s pub)
	{
		selectedPublication = pub;
		// A null publication is stored, but the sub-views and buttons are left as they were.
		if( selectedPublication == null)
			return;
		domainNamePanel.setDomain(selectedPublication);
		schemaCombo.setSchemaItem(selectedPublication);
		schemaCombo.populate();
		columnsPanel.setColumnHolderAndColumns(selectedPublication);
		buttonNewParameter.setEnabled(true);
		buttonDeleteParameter.setEnabled(true);
	}
	
	/** This is called when the panel is about to be shown. */
	public void becameVisible() {
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	public void setEdits(boolean ed) {
		super.setEdits( ed);
		columnsPanel.setEdits( ed);
		// Only a publication that is already saved is flagged as changed; an unsaved one keeps its
		// status.
		if (ed && selectedPublication.isSaved()) {
			selectedPublication.setStatusChanged();
		}
	}

	public StatusBar getStatusBar() {
		EditPanel ep = getParentEditPanel();
		// Returns null when there is no parent edit panel. Any parent other than a TabbedEditPanel
		// raises ClassCastException here.
		return (ep == null) ? null : ((TabbedEditPanel)ep).getStatusBar();
	}

	public void becameInvisible() {
		// The ColumnsPanel may be editing inline and it must stop editing before an update
		columnsPanel.stopEditing();
		if( selectedPublication == null)
			return;
		domainNamePanel.ok();
		try {
			saveChangedPublication();
		} catch ( Exception e) {
			e.printStackTrace();
		}
	}

	void buttonDeleteParameter_actionPerformed(ActionEvent e) {
		deleteParameter();
	}

	void buttonNewParameter_actionPerformed(ActionEvent e) {
		newParameter();
		getTabbedPanel().setEdits( true);
	}

	void buttonNewParameter_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter on a focused button runs the same handler as a click and passes a null event,
			// which the handler never reads.
			buttonNewParameter_actionPerformed(null);
		}
	}

	void buttonDeleteParameter_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			buttonDeleteParameter_actionPerformed(null);
		}
	}

	public boolean ok() {
		columnsPanel.stopEditing();
		// Inline editing is stopped first so the last edited value is in place before the column
		// numbers are recomputed.
		selectedPublication.updateColumnNumbers();
		return super.ok();
	}
	/* (non-Javadoc)
	 * @see COM.telvarel.ui.panel.ColumnsPanelParent#newColumn()
	 */
	public void newColumn() {
		// Callback from columnsPanel; it follows the same path as the plus button, minus the
		// second setEdits call.
		newParameter();
		
	}

	/* (non-Javadoc)
	 * @see COM.telvarel.ui.panel.ColumnsPanelParent#deleteColumn()
	 */
	public void deleteColumn() {
		deleteParameter();
	}

}
