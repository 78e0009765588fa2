/*
 * Lets the user pick columns of a ColumnContainer in a table and remembers the order in which rows
 * were selected. Every selection change blanks column 2 of all rows and renumbers the selected
 * rows 1, 2, 3 in that order. It also marks the attached ColumnGroup valid only when at least one
 * row is selected. setColumnHolder loads the rows, setColumnUser preselects the group's columns,
 * and getOrderedColumns and getSelectedColumnHolders return the chosen columns in selection order.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Column;
import c8e.cc.ColumnContainer;
import c8e.cc.PubConstraint;
import c8e.cc.ColumnGroup;
import c8e.cd.OrderedSelectionModel;
import c8e.cd.f;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ColumnsSelectedPanel extends JPanel
{


    ColumnContainer
            columnHolder;
    ColumnGroup
            columnUser;

    f
            columnsModel = new f(new Vector());

    EmptyBorder
            emptyBorder1 = new EmptyBorder(4, 4, 4, 4);
    EmptyBorder
            emptyBorder2 = new EmptyBorder(0, 0, 0, 0);

    JLabel
            jLabel1 = new JLabel();
    JScrollPane
            jScrollPane1 = new JScrollPane();
    JTable
            columnsTable = new JTable();

    GridBagLayout
            gridBagLayout1 = new GridBagLayout();
    /**
     * Records the order in which rows were selected. It is installed on the table in postInit,
     * after the model, and read by renumber and getOrderedColumns.
     */
    OrderedSelectionModel
            selectionModel;

    public ColumnsSelectedPanel( ) {
        selectionModel = new OrderedSelectionModel();
        try {
            jbInit();
            postInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        jLabel1.setText(p_.getTextMessage("CV_Colu_176"));
        jLabel1.setPreferredSize(new Dimension(100, 15));
        jLabel1.setMinimumSize(new Dimension(100, 15));
        jScrollPane1.setPreferredSize(new Dimension(150, 100));
        jScrollPane1.setMinimumSize(new Dimension(150, 100));
        columnsTable.setModel(columnsModel);
        this.setLayout(gridBagLayout1);
        this.setPreferredSize(new Dimension(300, 100));
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selectionModel_valueChanged(e);
            }
        });
        this.add(jLabel1,    new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jScrollPane1,    new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(columnsTable, null);
        jScrollPane1.getViewport();
        jScrollPane1.getViewport();

    }

    /**
     * Column widths are set by index, so the model must already expose at least two columns. The
     * ordered selection model replaces the table's default one here.
     */
    public void postInit() {
        columnsTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        columnsTable.getColumnModel().getColumn(1).setPreferredWidth( 150 );
        columnsTable.getColumnModel().getColumn(0).setPreferredWidth( 250 );
        columnsTable.setSelectionModel(selectionModel);
        columnsTable.clearSelection();
    }

    /**
     * A null holder is stored and nothing else changes. Otherwise the selection is cleared before
     * the rows are replaced, so the stored order holds no row indexes from the previous holder.
     */
    public void setColumnHolder( ColumnContainer columnHolder )
    {
        this.columnHolder = columnHolder;
        if( this.columnHolder == null )
            return;

        selectionModel.clearSelection();
        columnsModel.setColumns( this.columnHolder.getColumns() );
    }

    /**
     * Clearing column 2 first removes the numbers of rows that were just deselected; renumber then
     * writes the current ones.
     */
    public void selection( ListSelectionEvent e ) {
        int numberOfColumns = columnsModel.getRowCount();
        for( int rowNumber=0; rowNumber < numberOfColumns;  rowNumber++ )
            columnsModel.setValueAt("",rowNumber,2);

        renumber();
    }

    /**
     * count ends one past the number of selected rows. Picking row 3 then row 0 writes 1 into row
     * 3 and 2 into row 0 and leaves count at 3. A final count of 1 means nothing is selected, so
     * the group is marked invalid.
     */
    public void renumber() {
        int
                count = 1;
        Enumeration
                enumeration = selectionModel.getOrder().elements();
        while( enumeration.hasMoreElements() ) {
            int
                    rowNumber = ((Integer)enumeration.nextElement()).intValue();
            columnsModel.setValueAt(new Integer(count),rowNumber,2);
            count++;
        }
        if( columnUser != null )
        {
            if( count == 1 )
                columnUser.setValid(false);
            else
                columnUser.setValid(true);
        }
    }

    /**
     * Get the selected columns as a ORDERED vector
     */
    public Vector getOrderedColumns() {
        Vector
                v = new Vector();
        Enumeration
                enumeration = selectionModel.getOrder().elements();
        while( enumeration.hasMoreElements() ) {
            int
                    rowNumber = ((Integer)enumeration.nextElement()).intValue();
            // Rows are 0-based while the holder's column numbers start at 1, so row 0 maps to
            // column 1.
            v.addElement(columnHolder.getColumn(rowNumber+1));
        }
        return v;
    }

    public void setColumnUser( ColumnGroup columnUser ) {
        this.columnUser = columnUser;
        if( this.columnUser == null )
            return;

        // Group column numbers are 1-based and are converted to rows, e.g. column 3 selects row 2.
        // The final renumber runs even when the group lists no columns, so validity is still
        // updated.
        int[]
                columns = this.columnUser.getColumnNumbers();
        for( int i=0; i < columns.length; i++ )
        {
            int
                    j = columns[i]-1;
            selectionModel.addSelectionInterval(j,j);
        }
        renumber();
        repaintTable();

    }


    /**
     * Get a column holder with the selected columns.
     * If no rows are selected, return null.
     */
    public ColumnContainer getSelectedColumnHolders( PubConstraint connection )  {
        // The new container shares the source holder's database and receives the columns in
        // selection order. count is used only to detect the empty case.
        ColumnContainer
                selectionHolder = new ColumnContainer();
        selectionHolder.setDatabase(columnHolder.getDatabase());
        int count = 0;

        Vector columns = getOrderedColumns();
        Enumeration enum1 = columns.elements();
        while( enum1.hasMoreElements() ) {
            selectionHolder.addColumn((Column)enum1.nextElement());
            count++;
        }
        if( count == 0 ) return null;
        return selectionHolder;
    }


    void selectionModel_valueChanged(ListSelectionEvent e) {
        selection(e);
    }

    public void setEnabled( boolean enabled ) {
        jLabel1.setEnabled(enabled);
        jScrollPane1.setEnabled(enabled);
        columnsTable.setEnabled(enabled);
    }

    /**
     * Renumbering before showing refreshes the numbers and the group's validity for any selection
     * made while the panel was hidden.
     */
    public void setVisible( boolean visible ) {
        if( visible ) renumber();
        super.setVisible(visible);
    }

    public void repaintTable() {
        columnsTable.invalidate();
        columnsTable.repaint();
    }

} // end of class ColumnsSelectedPanel
