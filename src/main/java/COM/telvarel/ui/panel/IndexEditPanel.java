/*
 * Edits an Index through four stacked sub-panels: name, type, columns to choose from, and columns
 * already in use. setIndex hands the same Index to each sub-panel. It shows the choosing panel
 * only for an added index and the read-only list only for a saved one, and becameVisible repaints
 * whichever of the two applies. saveColumnsInformation copies the name, type and chosen columns
 * back into the Index.
 */
package COM.telvarel.ui.panel;

import c8e.cc.ColumnContainer;
import c8e.cc.Index;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;

import javax.swing.border.EmptyBorder;

public class IndexEditPanel extends EditPanel {
    Index index;
    javax.swing.border.EmptyBorder emptyBorder = new javax.swing.border.EmptyBorder(5,5,5,5);
    DomainNamePanel domainNamePanel = new DomainNamePanel();
    ColumnsSelectedPanel columnsSelectedPanel = new ColumnsSelectedPanel();
    TypePanel typePanel = new TypePanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    ColumnsUsedPanel columnsUsedPanel = new ColumnsUsedPanel();

    public IndexEditPanel() {
        try  {
            jbInit();
            // postInit runs after jbInit, so the sub-panels are already added when setIndex binds
            // a fresh Index; once construction succeeds, index is non-null.
            postInit();
        }
        catch (Exception e) {
           e.printStackTrace();
    }


    }
    public void jbInit() throws Exception {
        verticalFlowLayout1.setVerticalFill(false);
        verticalFlowLayout1.setHorizontalFill(true);
        verticalFlowLayout1.setVgap(6);
        domainNamePanel.setLabelSize(new Dimension(97,15));
        this.setLayout(verticalFlowLayout1);
        this.add(domainNamePanel, null);
        this.add(typePanel, null);
        this.add(columnsSelectedPanel, null);
        this.add(columnsUsedPanel, null);
    }

    public void postInit() {
        setIndex(new Index());
    }

    /**
     * whenever this panel becomes visible, this method gets called.
     */
    public void becameVisible() {
        domainNamePanel.requestFocus();
        if (index == null)
            return;
        if (index.isSaved()) {
            // at runtime, we can't edit any of the columns, we can only view them.
            columnsUsedPanel.repaintTable();
        } else {
            columnsSelectedPanel.repaintTable();
        }

    }
    public void newPrimaryKey() {
        typePanel.setSelectedItem("Primary Key");
    }

    public void setIndex(Index newIndex) {
        index = newIndex;
        // A null argument is replaced by a new Index, so the later methods can dereference index
        // without checking.
        if (index == null)
            index = new Index();
        domainNamePanel.setDomain(index);
        typePanel.setColumnUser(index);
        columnsUsedPanel.setColumnUser(index);
        setColumnHolder(index.getTable());
        columnsSelectedPanel.setVisible(index.isAdded());
        columnsUsedPanel.setVisible(index.isSaved());
    }

    public void setColumnHolder(ColumnContainer columnHolder) {
        // Returns on null, for example when index.getTable() yields no table, which leaves the
        // choosing panel with whatever holder it had before.
        if (columnHolder == null)
            return;

        columnsSelectedPanel.setColumnHolder(columnHolder);
        columnsSelectedPanel.setColumnUser(index);
    }
    public void setEdits(boolean val) {
    }
    public void saveColumnsInformation() {
        // ok() and setType run first, so when no column holder comes back the name and type are
        // still stored but the column numbers stay as they were.
        domainNamePanel.ok();
        index.setType(typePanel.getType());
        Object v = null;
        ColumnContainer columnHolder = columnsSelectedPanel.getSelectedColumnHolders(index);
        if (columnHolder == null)
            return;
		index.setColumnNumbers(columnHolder.getColumns());
	}
}
