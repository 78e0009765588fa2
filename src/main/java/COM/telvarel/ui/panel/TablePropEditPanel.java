/*
 * Builds a form with four labelled text fields, one for each of four size and page properties of
 * the t_ held in selectedTable. setTable copies that object's getter values into the fields, and
 * saveProperties writes the field text back through the matching setters. Both then lock every
 * field once the object reports isSaved. The constructor builds the layout in jbInit and then
 * calls postInit; any exception is printed, not thrown, so a failure leaves a partly built panel.
 */
package COM.telvarel.ui.panel;

import c8e.cc.t_;
import c8e.cd.MenuTextField;
import c8e.ce.k_;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TablePropEditPanel extends EditPanel {
    /**
     * The object being edited, replaced on every setTable call; it may be null, which leaves the
     * fields editable.
     */
    t_ selectedTable;
    
    JLabel jLabel1 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();

    MenuTextField minRecSizeText = new MenuTextField();
    MenuTextField pageSizeText = new MenuTextField();
    MenuTextField pageReserveSizeText = new MenuTextField();
    MenuTextField initialPagesText = new MenuTextField();

	JPanel pageResSizePanel = new JPanel();
    JPanel pageSizePanel = new JPanel();
    JPanel minRecSizePanel = new JPanel();
    JPanel initialPagesPanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();


    public TablePropEditPanel() {
        try {
            jbInit();
            postInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception
    {
        this.setLayout(verticalFlowLayout1);
        minRecSizePanel.setLayout(gridBagLayout1);
        pageSizePanel.setLayout(gridBagLayout2);
        pageResSizePanel.setLayout(gridBagLayout3);
        initialPagesPanel.setLayout(gridBagLayout4);
        jLabel5.setText(p_.getTextMessage("CV_MinRecoSize"));
        // Only this label carries a resize listener, and it passes the whole panel to
        // k_.tuneLabelFieldBoxes rather than just the label.
        jLabel5.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                jLabel5_componentResized(e);
            }
        });
        // Every row has its own GridBagLayout, so the fields line up across rows only because all
        // four labels share this 125-pixel preferred width.
        jLabel5.setPreferredSize(new Dimension(125,15));
        jLabel6.setText(p_.getTextMessage("CV_PageSize_679"));
        jLabel6.setPreferredSize(new Dimension(125,15));
		jLabel7.setText(p_.getTextMessage("CV_PageReseSize"));
        jLabel7.setPreferredSize(new Dimension(125,15));
        jLabel1.setText(p_.getTextMessage("CV_InitPage_681"));
        jLabel1.setPreferredSize(new Dimension(125,15));
        this.add(minRecSizePanel, null);
        // Column 0 holds the label at weight 0 with no fill; column 1 holds the field at weightx
        // 1.0 with horizontal fill, so all extra width goes to the field.
        minRecSizePanel.add(jLabel5, new GridBagConstraints2(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        minRecSizePanel.add(minRecSizeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(pageSizePanel, null);
        pageSizePanel.add(jLabel6, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pageSizePanel.add(pageSizeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(pageResSizePanel, null);
		pageResSizePanel.add(jLabel7, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));		
		pageResSizePanel.add(pageReserveSizeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(initialPagesPanel, null);
        initialPagesPanel.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        initialPagesPanel.add(initialPagesText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void postInit() {
	}

    public void setTable(t_ table) {
       selectedTable = table;
       // A null object is stored but returns early, so the fields keep their previous text and
       // editable state.
       if (selectedTable == null)
           return;
       minRecSizeText.setText(selectedTable.getMinimumRecordSize());
       pageSizeText.setText(selectedTable.getPageSize());
	   pageReserveSizeText.setText(selectedTable.getPageReserveSize());
       initialPagesText.setText(selectedTable.getInitialPages());
       // Runs after filling so the fields are editable only when the loaded object is not saved.
       enableDisableControls();
    }

    public void becameVisible() {
        minRecSizeText.requestFocus();
    }

    /**
     * Needs a non-null selectedTable from an earlier setTable; each field's raw text goes to its
     * setter unchanged.
     */
    public void saveProperties() {
        selectedTable.setMinimumRecordSize(minRecSizeText.getText());
        selectedTable.setPageSize(pageSizeText.getText());
	    selectedTable.setPageReserveSize(pageReserveSizeText.getText());
        selectedTable.setInitialPages(initialPagesText.getText());
        // Checked again after writing, so the fields lock if the object now reports isSaved.
        enableDisableControls();
    }

    /**
     * Fields are editable when no object is set or the object's isSaved is false; they lock only
     * for a non-null saved object.
     */
    private void enableDisableControls() {
         boolean editable = true;
         if (selectedTable != null && selectedTable.isSaved())
             editable = false;
         minRecSizeText.setEditable(editable);
         pageSizeText.setEditable(editable);
	     pageReserveSizeText.setEditable(editable);
         initialPagesText.setEditable(editable);
     }

   void this_componentResized(ComponentEvent e) {
        System.out.println("Event this");
        k_.tuneLabelFieldBoxes(this);

    }

    /**
     * Called by the listener registered on jLabel5 in jbInit.
     */
    void jLabel5_componentResized(ComponentEvent e) {
        k_.tuneLabelFieldBoxes(this);
    }
}
