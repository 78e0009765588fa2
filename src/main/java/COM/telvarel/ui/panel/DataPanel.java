/*
 * Shows the rows of a table or query in gridData, with a Stop and an Inspect button above it and a
 * one-item popup menu. getData builds a "select * from" query on the column holder and runs it
 * through fillPanelFromQuery. fillPanelFromQuery resets the grid, enables Stop and hands the query
 * to the connection it finds from the current domain. setDataUsingPassedResultSet installs the
 * fetched columns and rows. dataFetchThreadStopped disables Stop and passes the outcome on to the
 * listener given at construction. Inspect's enabled state follows the row count and the selection
 * events, and the popup item copies it.
 */
package COM.telvarel.ui.panel;

import c8e.cc._a;
import c8e.cc.ColumnContainer;
import c8e.cc.Database;
import c8e.cc.View;
import c8e.cc.t_;
import c8e.cd.i;
import c8e.cd.k_;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.ci.b;
import c8e.ci.c;
import c8e.ci.j;
import c8e.ci.DataFetchListener;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DataPanel extends EditPanel
{
	/**
	 * The table that getData loads. It is set only through setColumnHolder, and getData reads it,
	 * so it must be set before the panel becomes visible.
	 */
	ColumnContainer columnHolder;

	/* Receives the notification once the background data fetch has stopped. */
	DataFetchListener backgroundQueryInterface;
	BevelPanel dataTopPanel = new BevelPanel();
	i buttonStop = new i();
	i buttonInspect = new i();
	k_ gridData = new k_();
	ImageIcon stopIcon = ImageAccess.getStop(this);
	ImageIcon inspectIcon = ImageAccess.getInspect(this);
	JPopupMenu popupDataGrid = new JPopupMenu();
	JMenuItem menuInspect = new JMenuItem();
	BevelPanel bevelPanel1 = new BevelPanel();
	XYLayout xYLayout2 = new XYLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * The object the current query runs against. Each fillPanelFromQuery call sets it, so
	 * getDomainConnection and stopDataThread act on the connection of the last query started.
	 */
	_a domain;

	/**
	 * Any exception from building or initialising the components is printed and swallowed, so
	 * construction still returns a panel.
	 */
	public DataPanel(DataFetchListener backgroundQueryInterface) {
		try {
			this.backgroundQueryInterface = backgroundQueryInterface;
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A grid bag puts the button strip at row 0, kept at its natural size at the top left, and
	 * gridData at row 1, which takes all extra space with weights 1.0. Inside the strip, the XY
	 * layout places Stop at x 0 and Inspect at x 80, both 3 pixels down.
	 */
	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		bevelPanel1.setLayout(xYLayout2);
		dataTopPanel.setBevelInner(0);
		buttonInspect.setEnabled(false);
		buttonInspect.setIcon(inspectIcon);
		buttonInspect.setLabel(p_.getTextMessage("CV_Insp_215"));
		buttonInspect.setToolTipText(p_.getTextMessage("CV_Insp_215"));
		buttonInspect.addKeyListener(new DataPanel_buttonInspect_keyAdapter(this));
		buttonInspect.addActionListener(new DataPanel_buttonInspect_actionAdapter(this));
		// The 4-pixel bottom inset keeps the button strip apart from the grid below it.
		this.add(dataTopPanel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
		dataTopPanel.add(bevelPanel1, new XYConstraints(0, 0, -1, -1));
		bevelPanel1.add(buttonInspect, new XYConstraints(80, 3, -1, -1));
		bevelPanel1.add(buttonStop, new XYConstraints(0, 3, -1, -1));
		gridData.setMultiSelect(true);
		// Starts with one empty-string cell; postInit's clearDataGrid then removes the columns and
		// rows and sets an empty model.
		gridData.setItems(new String[][] { { "" } });
		gridData.setShowPopup(false);
		gridData.setSortOnHeaderClick(true);
		gridData.addSelectionListener(new DataPanel_gridData_selectionAdapter(this));
		gridData.addHeaderListener(new DataPanel_gridData_headerAdapter(this));
		menuInspect.setLabel(p_.getTextMessage("CV_Insp_215"));
		bevelPanel1.setBevelInner(0);
		buttonStop.setEnabled(false);
		buttonStop.setIcon(stopIcon);
		buttonStop.setLabel(p_.getTextMessage("CV_Stop"));
		buttonStop.setToolTipText(p_.getTextMessage("CV_StopExec"));
		buttonStop.addActionListener(
					new DataPanel_buttonStop_actionAdapter(this));
		menuInspect.addActionListener(
					new DataPanel_menuInspect_actionAdapter(this));
		gridData.addMouseListener(
					new DataPanel_gridData_mouseAdapter(this));
		this.add(gridData, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// The popup holds only menuInspect, which showPopupGridData finds again by its label.
		popupDataGrid.add(menuInspect);
	}

	/**
	 * Called after jbInit so the panel starts with an empty grid, no row headers and Stop
	 * disabled; setDataUsingPassedResultSet turns the row headers back on.
	 */
	public void postInit()
	{
		clearDataGrid();
		gridData.setRowHeaderVisible(false);
		buttonStop.setEnabled(false);
	}

	/**
	 * Leaves no columns, no rows and an empty model, and disables both buttons because there is
	 * nothing to stop or inspect.
	 */
	public void clearDataGrid()
	{
		gridData.removeAllColumns();
		gridData.removeAllRows();
		gridData.setModel(new BasicMatrixContainer());
		buttonInspect.setEnabled(false);
		buttonStop.setEnabled(false);
	}

	/**
	 * Used by getData when the holder's isAdded is true, so no query runs; only the model is
	 * replaced, and the columns and buttons stay as they were.
	 */
	public void noDataForNewlyAddedTable()
	{
		gridData.setModel(new BasicMatrixContainer());
	}

	/**
	 * A Database yields its connection directly, and a t_ or View yields it through getDatabase.
	 * Any other domain, including null, gives null, because instanceof is false for null.
	 */
	public b getDomainConnection()
	{
		if (domain instanceof c8e.cc.Database)
		{
			return((Database) domain).getDomainConnection();
		}
		else
		{
			if (domain instanceof c8e.cc.t_)
			{
				return((t_) domain).getDatabase().getDomainConnection();
			}
			else
			{
				if (domain instanceof c8e.cc.View)
				{
					return((View) domain).getDatabase().getDomainConnection();
				}
				else
				{
					return null;
				}
			}
		}
	}

	/**
	 * Enables Stop before handing the query to the connection, passing this panel and gridData
	 * along. On any exception Stop is disabled again and the exception goes back to the caller. On
	 * success against a Database, its SQL-in-progress text is cleared and its execution status is
	 * set to true.
	 */
	public c fillPanelFromQuery(_a domain, StatusBar theStatusBar,
		String query, String caption, String[] parameters) throws Exception
	{
		c ret = null;
		// Stored before the delegate call because getDomainConnection reads this field to pick the
		// connection.
		this.domain = domain;
		try
		{
			gridData.setModel(new BasicMatrixContainer());
			buttonStop.setEnabled(true);
			buttonInspect.setEnabled(false);
			// The selection is replaced with an empty one, and the columns, rows and model are
			// reset, so nothing from the previous result stays while the new one loads.
			gridData.setSelection(new BasicMatrixSelection());
			gridData.removeAllColumns();
			gridData.removeAllRows();
			gridData.setModel(new BasicMatrixContainer());
			ret = getDomainConnection().fillPanelFromQuery(this, gridData,
					 theStatusBar, query, caption, parameters);
		}
		catch(Exception e)
		{
			// Nothing runs after a failed start.
			buttonStop.setEnabled(false);
			throw e;
		}
		if (this.domain instanceof Database)
		{
			((Database) this.domain).setSqlInProgress("");
			((Database) this.domain).setCurrentQueryExecutionStatus(true);
		}
		return ret;
	}

	/**
	 * Stops any fetch still running for the previous domain before getData starts a new one.
	 */
	public void becameVisible()
	{
		stopDataThread();
		buttonStop.requestFocus();
		getData();
	}

	/**
	 * A fetch does not keep running while the panel is not shown.
	 */
	public void becameInvisible()
	{
		stopDataThread();
	}

	/**
	 * For a holder not marked as added, the query text also serves as the caption and no
	 * parameters are passed. Any exception, whether from getParentEditPanel or from
	 * fillPanelFromQuery, goes to a new l together with the frame instead of propagating.
	 */
	public void getData()
	{
		if (columnHolder.isAdded())
		{
			noDataForNewlyAddedTable();
		}
		else
		{
			String query = "select * from " + columnHolder.getDelimitedNameWithSchema();
			try
			{
				StatusBar theStatusBar = getParentEditPanel().getStatusBar();
				fillPanelFromQuery(columnHolder, theStatusBar, query, query, null);
			}
			catch (Exception ioe)
			{
				new l(getFrame(), ioe);
			}
		}
	}


	/**
	 * When at least one row arrived, this selects cell (0,0) and enables Inspect. Stop is disabled
	 * either way, and all four arguments pass unchanged to the listener. With zero rows, Inspect
	 * keeps whatever state it had.
	 */
	public void dataFetchThreadStopped(int sqlcode, String formatedResult, j executeStatement,
					 String theStatusBarUpdate)
	{
		if (gridData.getModel().getRowCount() != 0)
		{
			MatrixLocation locList[] = new MatrixLocation[1];
			locList[0] = new MatrixLocation(0, 0);
			BasicMatrixSelection basicmatrixselection =  new BasicMatrixSelection(locList);
			gridData.setSelection(basicmatrixselection);
		}
		buttonStop.setEnabled(false);
		if (gridData.getModel().getRowCount() != 0 )
		{
			buttonInspect.setEnabled(true);
			}
		backgroundQueryInterface.dataFetchThreadStopped(sqlcode, formatedResult,
				 executeStatement, theStatusBarUpdate);
	}

	/**
	 * Takes the column views and the matrix model from the passed object, shows row headers and
	 * repaints. Inspect is enabled exactly when the new model has rows.
	 */
	public void setDataUsingPassedResultSet(j dataFetchThread)
	{
		gridData.setColumnViews(dataFetchThread.getColumnViews());
		gridData.setRowHeaderVisible(true);
		gridData.setModel(dataFetchThread.getMatrixContainer());
		gridData.repaintCells();
		if (gridData.getModel().getRowCount() != 0)
		{
			buttonInspect.setEnabled(true);
		} else
		{
			buttonInspect.setEnabled(false);
		}
	}

	/**
	 * Does nothing when no connection can be found, as before the first query while domain is
	 * still null.
	 */
	public void stopDataThread()
	{
		if (getDomainConnection() != null)
		{
			getDomainConnection().stopDataThread();
		}
	}

	/**
	 * Copies Inspect's enabled state onto the popup item whose label matches Inspect's message.
	 * The popup is shown at the click point only when isMetaDown is true, which AWT reports for
	 * the right mouse button. A RuntimeException from show is ignored, and other exceptions are
	 * printed.
	 */
	public void showPopupGridData(MouseEvent mouseevent)
	{
		JPopupMenu jpopupmenu = popupDataGrid;
		boolean flag = buttonInspect.isEnabled();
		int itemCount = jpopupmenu.getComponentCount();
		for(int index = 0; index < itemCount; index++)
		if(((JMenuItem)jpopupmenu.getComponentAtIndex(index)).getLabel().equals(p_.getTextMessage("CV_Insp_215")))
		{
			jpopupmenu.getComponentAtIndex(index).setEnabled(flag);
			break;
		}
		if(mouseevent.isMetaDown())
			try
			{
			jpopupmenu.show(gridData, mouseevent.getX(), mouseevent.getY());
			}
			catch(RuntimeException runtimeexception){
			return;
			}
			catch(Exception exception)
			{
			exception.printStackTrace();
			}
	}

	/**
	 * The Inspect button, its key handler and the popup item all lead here, and this passes
	 * gridData to the inspectObjects overload that takes the grid.
	 */
	public void inspectObjects()
	{
		inspectObjects(gridData);
	}

	/**
	 * Stops the current domain's fetch before switching holders, so the old table's fetch does not
	 * run on; the new holder is loaded only when getData runs.
	 */
	public void setColumnHolder(ColumnContainer columnholder)
	{
		stopDataThread();
		columnHolder = columnholder;
		if(columnHolder == null)
		{
			return;
		}
	}

	void gridData_mouseReleased(MouseEvent mouseevent)
	{
		showPopupGridData(mouseevent);
	}

	void buttonInspect_actionPerformed(ActionEvent actionevent)
	{
		inspectObjects();
	}

	/**
	 * Inspection runs only for key code 10, and other keys pressed on the button are ignored.
	 */
	void buttonInspect_keyPressed(KeyEvent keyevent)
	{
		if(keyevent.getKeyCode() == 10)
			inspectObjects();
	}

	void menuInspect_actionPerformed(ActionEvent actionevent)
	{
		inspectObjects();
	}

	void buttonStop_actionPerformed(ActionEvent actionevent)
	{
		stopDataThread();
	}

	/**
	 * Acts only for a HeaderView with orientation 1 and selects every column at the clicked index.
	 * For example, index 2 on a 3-column model selects locations (2,0), (2,1) and (2,2).
	 */
	void gridData_headerItemClicked(HeaderEvent headerevent)
	{
		Object obj = headerevent.getSource();
		if((obj instanceof HeaderView) && ((HeaderView)obj).getOrientation() == 1)
		{
		int columnCount = gridData.getModel().getColumnCount();
		MatrixLocation amatrixlocation[] = new MatrixLocation[columnCount];
		for(int column = 0; column < columnCount; column++)
			amatrixlocation[column] = new MatrixLocation(headerevent.getIndex(), column);
		BasicMatrixSelection basicmatrixselection = new BasicMatrixSelection(amatrixlocation);
		gridData.setSelection(basicmatrixselection);
		}
	}

	/**
	 * Change 12289 with an empty selection disables Inspect, and 12290 with a non-empty selection
	 * enables it; other changes leave it alone.
	 */
	void gridData_selectionChanged(MatrixSelectionEvent matrixselectionevent)
	{
		if(matrixselectionevent.getChange() == 12289 && matrixselectionevent.getSelection().getCount() == 0)
			buttonInspect.setEnabled(false);
		if(matrixselectionevent.getChange() == 12290 && matrixselectionevent.getSelection().getCount() != 0)
			buttonInspect.setEnabled(true);
	}

	/**
	 * Change 4097 enables Inspect whatever the count, while 4098 disables it only when the
	 * selection count is zero.
	 */
	void gridData_selectionItemChanged(MatrixSelectionEvent matrixselectionevent)
	{
		if(matrixselectionevent.getChange() == 4097)
			buttonInspect.setEnabled(true);
		if(matrixselectionevent.getChange() == 4098 && matrixselectionevent.getSelection().getCount() == 0)
			buttonInspect.setEnabled(false);
	}

	/**
	 * Only change 8193 is handled, and it can only enable Inspect.
	 */
	void gridData_selectionRangeChanged(MatrixSelectionEvent matrixselectionevent)
	{
		if(matrixselectionevent.getChange() == 8193)
			buttonInspect.setEnabled(true);
	}

	/**
	 * Enabling the panel enables both buttons whether or not a fetch is running or rows exist;
	 * later fetch and selection events adjust them again.
	 */
	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		buttonStop.setEnabled(flag);
		buttonInspect.setEnabled(flag);
		gridData.setEnabled(flag);
	}
}
