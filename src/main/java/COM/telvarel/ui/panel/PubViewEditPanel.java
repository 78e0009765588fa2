/*
 * Edits one published view: a name row picks the view, and a column panel below lists its columns
 * with include flags. setPubView loads the available views and the columns, then setSelectedView
 * writes the chosen view into the model, refreshes the columns and decides whether the column
 * panel is shown. Choosing another entry in domainsComboBox runs setSelectedView again. Enable
 * state and visibility both follow isAdded().
 */
package COM.telvarel.ui.panel;

import c8e.cc.g_;
import c8e.cc.View;
import c8e.cd.IncludeTable;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PubViewEditPanel extends EditPanel {
  g_ pubView;
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel columnsIncludedPanel = new JPanel();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  IncludeTable columnsIncludedTable = new IncludeTable();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  n domainsComboBox = new n();
  //Construct the panel

  public PubViewEditPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization

  public void jbInit() throws Exception {
    // Vertical flow stacks the name row above the column panel, whose preferred size is 390 by
    // 200.
    this.setLayout(verticalFlowLayout1);
    columnsIncludedPanel.setLayout(gridBagLayout1);
    jLabel1.setText(p_.getTextMessage("CV_Colu_648"));
    jLabel1.setPreferredSize(new Dimension(100, 15));
    jScrollPane1.setPreferredSize(new Dimension(200, 200));
    jLabel2.setText(p_.getTextMessage("CV_Name_650"));
    jLabel2.setPreferredSize(new Dimension(100, 15));
    domainsComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        domainsComboBox_itemStateChanged(e);
      }
    });
    jPanel1.setLayout(borderLayout1);
    columnsIncludedPanel.setPreferredSize(new Dimension(390, 200));
    this.add(jPanel1, null);
    jPanel1.add(jLabel2, BorderLayout.WEST);
    jPanel1.add(domainsComboBox, BorderLayout.CENTER);
    this.add(columnsIncludedPanel, null);
    // Grid row 0: the label keeps its own size at the top left, while the scroll pane takes all
    // spare width and height.
    columnsIncludedPanel.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(0, 0, 0, 0), 0, 0));
    columnsIncludedPanel.add(jScrollPane1, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jScrollPane1.getViewport().add(columnsIncludedTable, null);
  }

  public void setPubView(g_ pubView) {
    this.pubView = pubView;
    // A null view is stored but nothing is loaded; setEnabled and setSelectedView would throw on
    // it.
    if (this.pubView == null) {
      return;
    }
    domainsComboBox.setDomains(this.pubView.getAvailableViews());
    // Columns are loaded here and again inside setSelectedView after the view is set, so the table
    // ends up showing the columns of the selected view.
    columnsIncludedTable.setDomains(pubView.getColumns());
    setSelectedView(this.pubView.getView());
    setEnabled();
  }

  public g_ getPubView() {
    return pubView;
  }

  public void setEnabled() {
    domainsComboBox.setEnabled(pubView.isAdded());
    columnsIncludedTable.setEnabled(pubView.isAdded());
  }

  public void setSelectedView(View view) {
    pubView.setView(view);
    // Read after setView, so the rows belong to the view just chosen.
    columnsIncludedTable.setDomains(pubView.getColumns());
    // The column panel is visible only while isAdded() is false, the reverse of setEnabled, which
    // enables the combo and column table only while it is true. So when isAdded() is false the
    // columns are shown but read-only, and when it is true they are hidden.
    columnsIncludedPanel.setVisible(!pubView.isAdded());
    getVisualDatabasePanel().repaint();
  }

  public void setSelectedView() {
    setSelectedView((View) domainsComboBox.getSelectedDomain());
  }

  void domainsComboBox_itemStateChanged(ItemEvent e) {
    // DESELECTED is ignored, so each change sets the view once.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      setSelectedView();
    }
  }
}
