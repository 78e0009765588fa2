/*
 * Shows an index's page size and initial page count as two labelled text rows stacked vertically.
 * initializeUI fills both fields from an Index, and saveProperties writes their text back as
 * entered. Both end by making the fields read-only for a saved index and editable otherwise.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Index;
import c8e.cd.MenuTextField;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IndexPropEditPanel extends EditPanel {
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    MenuTextField initialPagesText = new MenuTextField();
    JPanel initialPagesPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel6 = new JLabel();
    MenuTextField pageSizeText = new MenuTextField();
    JPanel pageSizePanel = new JPanel();

    public IndexPropEditPanel() {
        try {
            jbInit();
            postInit();
        }
        catch (Exception e) {
           e.printStackTrace();
        }
    }
    public void jbInit() throws Exception{
        initialPagesPanel.setLayout(gridBagLayout4);
        jLabel6.setText(p_.getTextMessage ("CV_PageSize"));
        jLabel6.setPreferredSize(new Dimension(130, 15));
        jLabel6.setMinimumSize(new Dimension(100, 15));
        pageSizePanel.setLayout(gridBagLayout2);
        this.setLayout(verticalFlowLayout1);
        // A maximum of Integer.MAX_VALUE in each direction lets the enclosing layout stretch the
        // panel as far as it likes.
        this.setMaximumSize(new Dimension(2147483647, 2147483647));
        jLabel1.setText(p_.getTextMessage ("CV_InitPage"));
        jLabel1.setPreferredSize(new Dimension(130, 15));
        jLabel1.setMinimumSize(new Dimension(100, 15));
        this.add(pageSizePanel, null);
        // The label sits in column 0 with weight 0 and the text field in column 1 with weight 1.0,
        // so all extra width goes to the text field; initialPagesPanel repeats the same pattern.
        pageSizePanel.add(jLabel6,    new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        pageSizePanel.add(pageSizeText,     new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(initialPagesPanel, null);
        initialPagesPanel.add(jLabel1,    new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        initialPagesPanel.add(initialPagesText,     new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }
    public void postInit() {

    }
    /**
     * Does nothing: editability here follows only the saved state checked in
     * enableDisableControls.
     */
    public void setEdits(boolean bool) {

    }
    /**
     * index must be non-null, since its getters are called before enableDisableControls sees it.
     */
    public void initializeUI(Index index) {
        pageSizeText.setText(index.getPageSize());
        initialPagesText.setText(index.getInitialPages());
        enableDisableControls(index);
    }

    /**
     * The text is stored without validation; calling enableDisableControls afterwards locks the
     * fields if the index now reports itself saved.
     */
    public void saveProperties(Index index) {
        index.setPageSize(pageSizeText.getText());
        index.setInitialPages(initialPagesText.getText());
        enableDisableControls(index);
    }
    private void enableDisableControls(Index index) {
        // Defaults to editable, so a null or unsaved index leaves both fields writable.
        boolean editable = true;
        if ((index != null) && (index.isSaved()))
            editable = false;
        pageSizeText.setEditable(editable);
        initialPagesText.setEditable(editable);
    }

}//end class
