/*
 * Edits one table: its name, its schema and a grid of its columns with add and delete buttons.
 * setDomain or setTable leads to setSelectedTable, which loads the table into the name panel,
 * schema combo and columns panel, and flags edits only for a newly added table. ok stops cell
 * editing, renumbers the columns and saves: it ends edits, commits the name, then calls saveTable
 * through the table's connection. cancel either deletes a newly added table from the UI or reverts
 * a changed one. Most methods read selectedTable, so a table must be set before ok, cancel or
 * setEdits(true) is called.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedTablePanel;

import c8e.cb.c;
import c8e.cb.m;
import c8e.cc._a;
import c8e.cc.t_;
import c8e.cd.f_;
import c8e.cd.i;
import c8e.cd.l;
import c8e.ci.ImageAccess;
import c8e.ci.b;
import c8e.ci.j;
import c8e.ci.DataFetchListener;
import c8e.e.p_;

import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.MatrixModelEvent;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableEditPanel extends EditPanel implements ColumnsPanelParent, DataFetchListener {
	/**
	 * Null until setSelectedTable stores a table. setEdits(false) can run before then, because the
	 * && stops before this field is read, but setEdits(true) cannot.
	 */
	t_ 			selectedTable;
	Vector 	 				fieldControls = new Vector ();
	ImageIcon   			plusIcon = ImageAccess.getPlus (this);
	ImageIcon   			minusIcon = ImageAccess.getMinus (this);
	ColumnsPanel 			columnsPanel = new ColumnsPanel (this, new l());
	JLabel 					jLabel_columns = new JLabel();
	i 			buttonNewColumn = new i();
	i 			buttonDeleteColumn = new i();
	JLabel 					jLabel_schema = new JLabel();
	f_		  	schemaCombo = new f_();
	GridBagLayout 			gridBagLayout1 = new GridBagLayout();
	DomainNamePanel 		domainNamePanel = new DomainNamePanel(false);

	public TableEditPanel () {

		try {
			jbInit ();
			postInit ();
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}
	public void jbInit () throws Exception {
		this.setLayout (gridBagLayout1);
		jLabel_columns.setText(p_.getTextMessage ("CV_Colu_671"));
		jLabel_schema.setText(p_.getTextMessage ("CV_Sche_673"));
		buttonNewColumn.setMargin(new Insets(2, 2, 2, 2));
		buttonNewColumn.setIcon(plusIcon);
		buttonNewColumn.setBorder(null);
		buttonNewColumn.setToolTipText(p_.getTextMessage ("CV_CreaANewColu"));
		buttonNewColumn.setFocusPainted(false);
		buttonNewColumn.addKeyListener(new TableEditPanel_buttonNewColumn_keyAdapter(this));
		buttonNewColumn.addActionListener(new TableEditPanel_buttonNewColumn_actionAdapter(this));
		buttonDeleteColumn.setMargin(new Insets(2, 2, 2, 2));
		buttonDeleteColumn.setIcon(minusIcon);
		buttonDeleteColumn.setBorder(null);
		buttonDeleteColumn.setToolTipText(p_.getTextMessage ("CV_DeleTheSeleColu"));
		buttonDeleteColumn.setFocusPainted(false);
		// The grid has three columns. Each label sits in column 0 and its field spans columns 1
		// and 2. Row 2 puts the plus button in column 1 and the minus button in column 2. Row 3
		// gives the columns panel all three columns and both 1.0 weights, so it takes the extra
		// space.
		this.add(domainNamePanel.getLabel(),  new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(domainNamePanel,  new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		this.add(jLabel_schema,  new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(schemaCombo,   new GridBagConstraints2(1, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		this.add(jLabel_columns,   new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
		this.add(buttonNewColumn,  new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 0, 0, 6), 0, 0));
		this.add(buttonDeleteColumn,   new GridBagConstraints2(2, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 0, 0, 6), 0, 0));
		this.add(columnsPanel,  new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(6, 6, 6, 6), 0, 0));
		buttonDeleteColumn.addKeyListener(new TableEditPanel_buttonDeleteColumn_keyAdapter(this));
		buttonDeleteColumn.addActionListener(new TableEditPanel_buttonDeleteColumn_actionAdapter(this));
	}
	public void postInit () {
		indexNamesListInit ();
   		// Columns are found by their header text. DefaultTableColumnModel.getColumnIndex throws
   		// IllegalArgumentException for a header it does not have, so these texts must match the
   		// headers exactly. The widths add up to 555 pixels.
   		TableColumnModel tcm = columnsPanel.getColumnModel ();
		TableColumn column = null;
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Name_823"))); column.setPreferredWidth(100);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Type_825"))); column.setPreferredWidth(100);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Null"))); column.setPreferredWidth(60);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Clas_831"))); column.setPreferredWidth(75);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Leng"))); column.setPreferredWidth(50);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Prec"))); column.setPreferredWidth(70);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Scal"))); column.setPreferredWidth(50);
   		column = tcm.getColumn(tcm.getColumnIndex(p_.getTextMessage ("CV_Defa"))); column.setPreferredWidth(50);
	}
	public void dataFetchThreadStopped (int threadType,String statement,j rowsValuesHolder,String errorMessage ) {
	}
	public void setDomain (_a t) {
		// super.setDomain has already run before the cast, so an argument that is not a t_ throws
		// ClassCastException after the base class holds it.
		super.setDomain (t);
		setSelectedTable ((t_)t);
	}
	public void setTable (t_ t) {
		setDomain (t);
	}
	public void setSelectedTable (t_ t)
	{
		selectedTable = t;
		// A null table only clears the field; the controls and buttons keep whatever they showed
		// before.
		if (selectedTable != null)
		{
			domainNamePanel.setDomain (selectedTable);
			schemaCombo.setSchemaItem (selectedTable);
			schemaCombo.populate ();
			columnsPanel.setColumnHolderAndColumns (selectedTable);
			// A newly added table starts with edits flagged so OK and Cancel are usable; a table
			// that is not newly added starts clean.
			setEdits (selectedTable.isAdded ());
			buttonNewColumn.setEnabled (true);
			buttonDeleteColumn.setEnabled (true);
		}
	}
	public void becameVisible()
	{
		domainNamePanel.requestFocus ();
		domainNamePanel.selectAll ();
	}
	public void becameInvisible ()
	{
		// Typed cell and name values are committed when the panel is hidden, so they are not lost
		// when the user switches away.
		columnsPanel.stopEditing ();
		domainNamePanel.ok ();
	}
	public void indexNamesListInit ()
	{
		new c ().setGetName ();
	}
	public void listControlIndexColumnsInit () {
		new m ().setGetName ();
	}
	public void refreshDataPanelIfNecessary ()
	{
		((TabbedTablePanel) getParentEditPanel ()).refreshDataPanels ();
	}
	public void exportColumnHolder () {
		getVisualDatabasePanel ().exportColumnHolder ();
	}
	public void importColumnHolder () {
		getVisualDatabasePanel ().importColumnHolder ();
		// The data panels are refreshed only when a table and its connection both exist, and
		// getParentEditPanel() must then be a TabbedTablePanel.
		if (selectedTable != null && getDomainConnection () != null)
			refreshDataPanelIfNecessary ();
	}
	public b getDomainConnection () {
		return selectedTable.getDatabase ().getDomainConnection ();
	}
	void buttonSave_actionPerformed(ActionEvent e) {
		save ();
	}
	private TabbedTablePanel getTabbedPanel () {
		return getVisualDatabasePanel ().getTabbedTablePanel ();
	}
	public boolean ok ()
	{
		// Stopping the cell editor first puts the value being typed into the model before the
		// columns are renumbered and saved. If the save fails, edits stay flagged so the user can
		// try again.
		columnsPanel.stopEditing ();
		selectedTable.updateColumnNumbers ();
		if (save ())
		{
			setEdits (false);
			return true;
		}
		else
		{
			setEdits (true);
			return false;
		}
	}
	public void cancel ()
	{
		// A newly added table is marked deleted and removed from the UI. A changed table is
		// reverted and loaded again into the tabbed panel. After that, the edit flag is cleared
		// only for a table that isNew; otherwise the method returns with the flag unchanged.
		if (selectedTable.isAdded ())
		{
			selectedTable.setStatusDeleted ();
			getVisualDatabasePanel ().deleteTableFromUI ();
		}
		else if (selectedTable.isChanged ())
		{
			selectedTable.revertChangedStatus ();
			getTabbedPanel ().setTable (selectedTable);
		}
		if (!selectedTable.isNew ())
			return;
		setEdits (false);
	}
	public boolean save ()
	{
		// Edits are flushed first, then the name is committed, and only then is the table written.
		// The status text is cleared whether or not the write succeeds.
		setStatusText (p_.getTextMessage ("CV_Savi_676"));
		endEdits ();
		saveChangedTable ();
		boolean success = saveToDisk ();
		setStatusText ("");
		return success;
	}
	public boolean saveToDisk ()
	{
		try
		{
			// On success, setSelectedTable loads the saved table into the controls again, which
			// resets the edit flag from isAdded. Any exception is shown through c8e.ch.l with the
			// frame, and false is returned.
			getDomainConnection ().saveTable (selectedTable);
			setEdits (false);
			setSelectedTable (selectedTable);
			return true;
		}
		catch (Exception e)
		{
			new c8e.ch.l (getFrame (), e);
			return false;
		}
	}
	public void saveChangedTable ()
	{
		domainNamePanel.ok ();
	}
	public boolean hasEdits ()
	{
		// The columns panel has the last word. For example, a table that isNotAdded with a changed
		// column has its flag cleared and then set again, so the method returns true.
		endEdits ();
		if (selectedTable != null && selectedTable.isNotAdded ())
			setEdits (false);
		if (columnsPanel.hasEdits ())
			setEdits (true);
		return edits;
	}
	public void setEdits (boolean visibleEdits) {
		super.setEdits (visibleEdits);
		columnsPanel.setEdits (visibleEdits);
		// The first edit flagged on a saved table marks it as changed; setEdits(false) never
		// touches the table's status.
		if (visibleEdits && selectedTable.isSaved ())
			selectedTable.setStatusChanged ();
	}
	public boolean isAdded () {
		if (selectedTable != null)
			return selectedTable.isAdded  ();
		return false;
	}
	public void deleteTable () {
		endEdits ();
		setEdits (false);
		getVisualDatabasePanel ().deleteTable ();
	}
	public void newColumn () {
		// The edit flag is set on the tabbed parent panel, not only on this panel.
		getTabbedPanel ().setEdits (true);
		columnsPanel.newColumn ();
	}
	public void newIndex () {
		setEdits (true);
	}
	public void newCheck () {
		setEdits (true);
	}
	public void deleteColumn () {
		// With a single column nothing happens, so the last column cannot be deleted.
		if (columnsPanel.getColumns ().size () > 1)
			columnsPanel.deleteColumn ();
	}
	public void fieldControlsRepaint ()
	{
		Enumeration e = fieldControls.elements ();
		while (e.hasMoreElements ())
		{
			// Each element must be a FieldControl, or the cast throws ClassCastException.
			FieldControl fc = (FieldControl) e.nextElement ();
			fc.repaint ();
		}
	}
	public void endEdits ()
	{
		try
		{
			// Exceptions are printed and swallowed, so save() and hasEdits() go on after a failed
			// flush.
			columnsPanel.endEdits ();
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
	}
	void        keysContainer_modelContentChanged(MatrixModelEvent e) {
		// Any content change in the key model flags edits.
		setEdits (true);
	}
	void        keysContainer_modelStructureChanged(MatrixModelEvent e) {
		switch (e.getChange ())
		{
			default:
				break;
		}
	}
	void buttonNewColumn_actionPerformed(ActionEvent e) {
		newColumn();
	}
	void buttonDeleteColumn_actionPerformed(ActionEvent e) {
		deleteColumn();
	}
	void buttonNewColumn_keyPressed(KeyEvent e) {
		// Both buttons share these keys: Insert adds a column and Delete removes one. A null event
		// is passed because the handlers do not read it.
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			buttonNewColumn_actionPerformed(null);
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			buttonDeleteColumn_actionPerformed(null);
		}
	}
	void buttonDeleteColumn_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			buttonNewColumn_actionPerformed(null);
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			buttonDeleteColumn_actionPerformed(null);
		}
	}
}
