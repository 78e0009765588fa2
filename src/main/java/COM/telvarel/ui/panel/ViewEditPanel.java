/*
 * Edits a view's name, schema and query text in a two-row form above an ExecutePanel.
 * setSelectedView pushes the view into the three child panels, becameVisible and becameInvisible
 * bracket each visit to the panel, and saveFields validates and writes trimmed values back into
 * that same view object. Most methods read selectedView, so they need a view to be set first.
 */
package COM.telvarel.ui.panel;

import c8e.cc.View;
import c8e.cd.f_;
import c8e.ci.b;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ViewEditPanel extends EditPanel {
  /**
   * The view being edited; getView returns it and setView only forwards to setSelectedView.
   */
  View selectedView;
  GridBagLayout gridBagLayout = new GridBagLayout();
  JLabel jLabel_name = new JLabel();
  DomainNamePanel domainNamePanel = new DomainNamePanel(false);
  ExecutePanel executePanel = new ExecutePanel();
  JLabel jLabel_schema = new JLabel();
  f_ schemaCombo = new f_();

  public ViewEditPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // component initialization
  public void jbInit() throws Exception {
    this.setLayout(gridBagLayout);
    jLabel_name.setText(p_.getTextMessage("CV_Name_693"));
    jLabel_name.setMaximumSize(new Dimension(100, 15));
    jLabel_name.setPreferredSize(new Dimension(100, 15));
    jLabel_name.setMinimumSize(new Dimension(100, 15));
    jLabel_schema.setText(p_.getTextMessage("CV_Sche_695"));
    jLabel_schema.setMaximumSize(new Dimension(100, 15));
    jLabel_schema.setPreferredSize(new Dimension(100, 15));
    jLabel_schema.setMinimumSize(new Dimension(100, 15));
    // Column 0 holds the fixed 100x15 labels with no weight, and column 1 holds the fields with
    // weightx 1 so they take the extra width; the ExecutePanel spans both columns from row 2 with
    // weights 1,1, so it absorbs all spare height.
    this.add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
    this.add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    this.add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
    this.add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    this.add(executePanel, new GridBagConstraints2(0, 2, 2, 2, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
  }

  public void setView(View view) {
    setSelectedView(view);
  }

  public View getView() {
    return selectedView;
  }

  public void setSelectedView(View v) {
    selectedView = v;
    // A null view is stored, but the child panels keep showing the previous view.
    if (selectedView == null) {
      return;
    }
    domainNamePanel.setDomain(selectedView);
    schemaCombo.setSchemaItem(selectedView);
    executePanel.setDomain(selectedView);
  }

  public void becameVisible() {
    if (selectedView == null) {
      return;
    }
    // Runs only for a set view, since getDomainConnection goes through it; afterwards the status
    // line is cleared and the whole name is selected, so typing replaces it.
    getDomainConnection().stopDataThread();
    setStatusText("");
    domainNamePanel.requestFocus();
    domainNamePanel.selectAll();
  }

  public void becameInvisible() {
    // Runs whether or not a view is set.
    domainNamePanel.ok();
  }

  public b getDomainConnection() {
    // Reaches the connection through the view's database, so it needs a non-null view.
    return ((View) getView()).getDatabase().getDomainConnection();
  }

  public boolean saveFields(boolean validate) {
    // Name and schema come from the view itself, and the query text comes from the execute panel.
    String name = selectedView.getName();
    String schemaName = selectedView.getSchemaName();
    String queryText = executePanel.getQueryText();
    if (validate) {
      // Validation stops at the first failure: a blank or whitespace-only name marks the view
      // invalid and shows a dialog, then the query text is checked the same way; with validate
      // false both checks are skipped.
      if (name.trim().length() == 0) {
        getView().setValid(false);
        JOptionPane.showMessageDialog(this,
            p_.getTextMessage("CV_PleaEnteANameForTheV"),
            p_.getTextMessage("CV_Clou_697"),
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      if (queryText.trim().length() == 0) {
        getView().setValid(false);
        JOptionPane.showMessageDialog(this,
            p_.getTextMessage("CV_PleaEnteTheQuerTextF_698"),
            p_.getTextMessage("CV_Clou_699"),
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
    }
    // Values are stored trimmed, so a name of "  V1 " is saved as "V1".
    getView().setValid(true);
    getView().setName(name.trim());
    getView().setSchemaName(schemaName.trim());
    getView().setQueryText(queryText.trim());
    return true;
  }

  public void exportView() {
    getVisualDatabasePanel().exportView();
  }
}
