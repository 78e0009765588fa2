/*
 * Shows the columns of a ColumnContainer in an editable single-selection table whose model is
 * supplied by the caller and is also given the parent panel. The Insert and Delete keys do not
 * change the model; they call the parent panel's newColumn and deleteColumn. This class's own
 * newColumn and deleteColumn make the model change and then move selection, scrolling and editing
 * to the affected row. A single key adapter is shared by the table and every editor component, so
 * Escape cancels an edit wherever focus is. The edits flag is set from outside and read through
 * hasEdits.
 */
package COM.telvarel.ui.panel;

import c8e.ca.ColumnActions;
import c8e.ca.ColumnsMenu;
import c8e.cc.ColumnContainer;
import c8e.cd.NumberField;
import c8e.cd.ComboCellEditor;
import c8e.cd.i_;

import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public class ColumnsPanel extends CloudscapePanel
    implements ColumnActions
{
    /**
     * Set only through setEdits. hasEdits reports it after cancelling any open cell edit.
     */
    boolean
            edits = false;

    BorderLayout
            borderLayout1 = new BorderLayout();
    JTable
            jTable_columns = new CustomJTable();
    JScrollPane
            jSP_columns = new JScrollPane();

    ColumnsPanelParent
            parentPanel;
    /**
     * Table model installed in the table. It also supplies the column holder that showPopup reads.
     */
    i_
            dataModel;

    //  Listen for the insert, delete and escape keys
    KeyAdapter
            keyAdapter = new KeyAdapter()
    { public void keyReleased(KeyEvent e){ jTable_keyReleased(e); } };

    /**
     * The same editor component is reused for many cells, so the adapter is removed before being
     * added again. This keeps exactly one copy attached and lets Escape work inside an editor.
     */
    class CustomJTable extends JTable {
        public Component prepareEditor( TableCellEditor editor, int row, int column ) {
            Component component;
            component = super.prepareEditor(editor, row, column);
            component.removeKeyListener(keyAdapter);
            component.addKeyListener(keyAdapter);
            return component;
        }

    }

    /**
     * The model is handed the parent panel before it is installed in the table. Any later
     * table-model change triggers revalidate and repaint.
     */
    public ColumnsPanel(ColumnsPanelParent parentPanel, i_ dataModel) {
        super();
        this.parentPanel = parentPanel;

        this.dataModel = dataModel;
        dataModel.setParentPanel(parentPanel);
        jTable_columns.setModel(dataModel);
        jTable_columns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With auto-resize off, columns keep their widths and the scroll pane scrolls horizontally
        // instead.
        jTable_columns.setAutoResizeMode( jTable_columns.AUTO_RESIZE_OFF );

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataModel.addTableModelListener( new TableModelListener() {
            public void tableChanged( TableModelEvent e ) {
                repaintTable();
            }
        } );

        //  Listen for the insert, delete and escape keys
        jTable_columns.addKeyListener(keyAdapter);

        // One ComboCellEditor instance serves as both renderer and editor for cells of the class
        // loaded by name below. That class is looked up once and cached in a static field.
        ComboCellEditor bbnCellRenderer = new ComboCellEditor();

        jTable_columns.setDefaultRenderer(selectionVectorClass!=null?selectionVectorClass:(selectionVectorClass=loadClass("c8e.cd.m")),bbnCellRenderer);
        jTable_columns.setDefaultEditor(selectionVectorClass!=null?selectionVectorClass:(selectionVectorClass=loadClass("c8e.cd.m")),bbnCellRenderer);

        // Integer cells are edited in a NumberField. getCellEditorValue wraps the field's value in
        // an Integer, so the model receives a number rather than the typed text.
        final NumberField
                integerField = new NumberField(0, 5);
        DefaultCellEditor
                integerEditor = new DefaultCellEditor(integerField) {
                    public Object getCellEditorValue() { return new Integer(integerField.getValue()); }
                };
        jTable_columns.setDefaultEditor(integerClass!=null?integerClass:(integerClass=loadClass("java.lang.Integer")),integerEditor);

        // Any row or column selection change clears the status bar text, when the parent provides
        // a status bar.
        jTable_columns.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        if( getStatusBar() != null )
                            getStatusBar().setText("");
                    }
                }
        );

        jTable_columns.getColumnModel().addColumnModelListener( new TableColumnModelListener() {
            public void columnSelectionChanged(ListSelectionEvent e) {
                if( getStatusBar() != null )
                    getStatusBar().setText("");
            }
            public void columnAdded(TableColumnModelEvent e) {}
            public void columnMarginChanged(ChangeEvent e) {}
            public void columnMoved(TableColumnModelEvent e) {}
            public void columnRemoved(TableColumnModelEvent e) {}
        } );

    }

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        jSP_columns.getViewport().add(jTable_columns, null);
        this.setBackground(Color.white);

        this.add(jSP_columns, BorderLayout.CENTER);

        // Every mouse release goes to showPopup, which decides whether the release should open the
        // menu.
        jTable_columns.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                jTable_columns_mouseReleased(e);
            }
        });
    }

    /**
     * Editing is cancelled, not stopped, so an uncommitted cell value is dropped before the flag
     * is read.
     */
    public boolean hasEdits() {
        endEdits();
        return edits;
    }

    public StatusBar getStatusBar() {
        if( parentPanel == null )
            return null;

        return parentPanel.getStatusBar();
    }

    public void setEdits( boolean edits ) {
        this.edits = edits;
    }

    /**
     * Editing is cancelled first so no editor stays open on a row of the previous holder. The
     * first row is selected only when the new holder has columns, but the scroll to cell 0,0 runs
     * either way.
     */
    public void setColumnHolderAndColumns( ColumnContainer columnHolder ) {
        cancelEditing();
        dataModel.setColumnHolderAndColumns(columnHolder);
        if( columnHolder.getColumns().size() > 0 )
            jTable_columns.setRowSelectionInterval(0,0);
        scrollToCell(0,0);
        repaintTable();
    }

    public Vector getColumns() {
        return dataModel.getColumns();
    }

    public void endEdits() {
        cancelEditing();
    }

    /**
     * Stopping the edit first commits the open cell before the model inserts a row and shifts
     * indexes. The model receives the selected row (-1 when none) and returns the new row, which
     * is then selected, scrolled to and opened for editing in column 0.
     */
    public void newColumn() {
        stopEditing();
        int
                rowNumber = dataModel.newColumn(jTable_columns.getSelectedRow());
        jTable_columns.setRowSelectionInterval(rowNumber,rowNumber);
        scrollToCell(rowNumber,0);
        editCellAt(rowNumber,0);
        repaintTable();
    }

    /**
     * As in newColumn, the open edit is committed first. The model returns the row to select
     * afterwards, and a negative value leaves both selection and scroll untouched.
     */
    public void deleteColumn() {
        stopEditing();
        int
                rowNumberToSelect = dataModel.deleteColumn(jTable_columns.getSelectedRow());
        if( rowNumberToSelect >= 0 )
        {
            jTable_columns.setRowSelectionInterval(rowNumberToSelect,rowNumberToSelect);
            scrollToCell(rowNumberToSelect,0);
        }
        repaintTable();
    }

    public void callParentNewColumn() {

        parentPanel.newColumn();
    }

    public void callParentDeleteColumn() {
        parentPanel.deleteColumn();
    }

    public void repaintTable() {
        jTable_columns.revalidate();
        jTable_columns.repaint();
    }

    /**
     * Insert and Delete act only when the table itself is the event source, so keys typed inside
     * an editor component do not add or remove columns. Delete is also ignored while a cell is
     * being edited. Escape is accepted from either source and cancels the edit.
     */
    final void jTable_keyReleased(KeyEvent ke){
        if( ke.getSource() instanceof JTable && ke.getKeyCode() == KeyEvent.VK_INSERT )
        {
            callParentNewColumn();
        }
        else if( ke.getSource() instanceof JTable && ke.getKeyCode() == KeyEvent.VK_DELETE && !jTable_columns.isEditing() )
        {
            callParentDeleteColumn();
        }
        else if( ke.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            cancelEditing();
        }
    }

    /**
     * Cancelling discards the editor's value, whereas stopEditing below commits it to the model.
     */
    public void cancelEditing() {
        CellEditor cellEditor = jTable_columns.getCellEditor();
        if( cellEditor != null )
            cellEditor.cancelCellEditing();
    }

    public void stopEditing() {
        CellEditor cellEditor = jTable_columns.getCellEditor();
        if( cellEditor != null )
            cellEditor.stopCellEditing();
    }

    public TableColumnModel getColumnModel() {
        return jTable_columns.getColumnModel();
    }

    public void scrollToCell(int row, int col) {
        Rectangle rectangle = jTable_columns.getCellRect(row,col,true);
        if( rectangle != null )
            jTable_columns.scrollRectToVisible(rectangle);
    }

    /**
     *  Force editing, select text that the editor component contains,
     *  and focus it
     */
    public void editCellAt(final int row, final int col) {
        jTable_columns.editCellAt(row,col);
        Component
                component = jTable_columns.getEditorComponent();
        // editCellAt may refuse, for example on a non-editable cell, and then no editor component
        // exists.
        if( component == null ) return;
        if( component instanceof JTextField )
            ((JTextField)component).selectAll();
        component.requestFocus();

    }

    /**
     * Delete is enabled only while the model's column holder is unsaved. The menu appears only
     * when the release has the meta flag, which marks a right-button click. The row under the
     * pointer is selected first; a point below the last row gives rowAtPoint -1 and keeps the
     * current selection.
     */
    public void showPopup( MouseEvent e )
    {
        ColumnsMenu menu = new ColumnsMenu();
        menu.setMenuReceiver(this);
        menu.setDeleteEnabled(!dataModel.columnHolder.isSaved());
        JPopupMenu popupMenu = menu.getPopupMenu();
        if( e.isMetaDown() )
        {
            Point point = e.getPoint();
            int rowNumber = jTable_columns.rowAtPoint(point);
            if( rowNumber >= 0 )
                jTable_columns.setRowSelectionInterval(rowNumber,rowNumber);
            try
            { popupMenu.show( jTable_columns, point.x, point.y ); }
            catch( RuntimeException ex ) {}
            catch( Exception ex ) { ex.printStackTrace(); }
        }
    }

    void jTable_columns_mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    static Class
            selectionVectorClass;
    static Class
            integerClass;

    /**
     * A missing class is turned into NoClassDefFoundError, so the failure surfaces as an Error
     * during construction rather than as a checked exception.
     */
    static Class loadClass( String className ) {
        Class
                clas;
        try { clas = Class.forName( className ); }
        catch( ClassNotFoundException cfe ) { throw new NoClassDefFoundError(cfe.getMessage()); }
        return clas;
    }

}
