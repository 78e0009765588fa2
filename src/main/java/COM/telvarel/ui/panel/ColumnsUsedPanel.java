/*
 * Shows a label beside a scrollable table of columns, whose rows come from whichever source was
 * set last: a ColumnContainer or a ColumnGroup. Both setters pass their source's columns to the
 * shared columnsModel through setColumns. The constructor captures the table's selection model
 * before building the layout, so that setColumnHolder can clear the selection before it replaces
 * the rows.
 */
package COM.telvarel.ui.panel;

import c8e.cc.ColumnContainer;
import c8e.cc.ColumnGroup;
import c8e.cd.o;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ColumnsUsedPanel extends JPanel
{
    ColumnContainer            columnHolder;
    ColumnGroup              columnUser;
    /**
     * Backs columnsTable and starts on an empty Vector, so the table shows no rows until one of
     * the setters supplies columns.
     */
    o            columnsModel = new o( new Vector() );

    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable columnsTable = new JTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    DefaultListSelectionModel selectionModel;

    public	ColumnsUsedPanel()
    {
        try
        {
            // If this cast throws, the catch skips jbInit and postInit as well, and the panel is
            // left without its child components; the catch only prints the trace.
            selectionModel = (DefaultListSelectionModel) columnsTable.getSelectionModel();

            jbInit();
            postInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void jbInit() throws Exception
    {
        jLabel1.setText( p_.getTextMessage( "CV_ColuUsed" ));
        jLabel1.setPreferredSize(new Dimension(130, 15));
        jLabel1.setMinimumSize(new Dimension(100, 15));
        jScrollPane1.setPreferredSize(new Dimension(150, 100));
        jScrollPane1.setMinimumSize(new Dimension(150, 100));
        columnsTable.setModel( columnsModel );
        this.setLayout(gridBagLayout1);
        this.setPreferredSize(new Dimension(300, 100));
        // The label sits in grid column 0 with zero weights, so it keeps its own width at the top
        // left. The scroll pane in column 1 has weights of 1.0 and fills BOTH ways, so it takes
        // all extra space.
        this.add(jLabel1,            new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jScrollPane1,              new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(columnsTable, null);
        jScrollPane1.getViewport();
        jScrollPane1.getViewport();
    }
    public void postInit()
    {
    }
    /**
     * A null holder is stored but leaves the table's current rows as they were. The selection is
     * cleared first, so selected row indices that belonged to the old rows are not kept.
     */
    public void setColumnHolder( ColumnContainer keyHolder)
    {
        columnHolder = keyHolder;
        if( columnHolder == null )
            return;
        selectionModel.clearSelection();
        columnsModel.setColumns( columnHolder.getColumns(  ) );
        repaintTable();
    }

    /**
     * Replaces the rows the same way as setColumnHolder, but it leaves the selection as it is and
     * does not call repaintTable. A null group is stored and changes nothing.
     */
    public void setColumnUser( ColumnGroup keyUser )
    {
        columnUser = keyUser;
        if( columnUser == null )
            return;
        columnsModel.setColumns( columnUser.getColumns()  );
    }
    /**
     * Only the three child components are toggled; the panel's own enabled flag is not changed,
     * because JPanel's version is not called.
     */
    public void setEnabled( boolean b )
    {
        jLabel1.setEnabled( b );
        jScrollPane1.setEnabled( b );
        columnsTable.setEnabled( b );
    }

    /**
     * invalidate marks the table for re-layout, and repaint schedules a redraw, so rows from a new
     * column list appear.
     */
    public void repaintTable()
    {
       columnsTable.invalidate();
       columnsTable.repaint();
    }
}
