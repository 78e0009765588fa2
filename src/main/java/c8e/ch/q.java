/*
 * Modal prompt asking whether a database may be upgraded before it is opened. The constructor lays
 * it out and focuses Cancel but does not show it. The caller must set the target panel and
 * database name before the user presses OK. OK disposes the dialog, then opens the database once
 * with ";upgrade=true" appended to the saved connection attributes. Afterwards it saves the
 * earlier attributes again. Cancel only disposes.
 */
package c8e.ch;

import c8e.ce.SysVisualConfig;
import c8e.e.p_;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 *
 * Asks the user whether the database should be upgraded before opening it.
 */
public class q extends JDialog {
  /**
   * Leaves 5 pixels of space below the button row.
   */
  Border buttonsBorder = new EmptyBorder(0, 0, 5, 0);

/////////////
// CREATOR //
/////////////

  public q(Frame frame) {
    super(frame, p_.getTextMessage("CV_UpgrData"), true);

    try {
      jbInit();
      pack();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

/////////
// GUI //
/////////

  void jbInit() throws Exception {
  	contentPanel.setLayout(borderLayout1);
  	// Preferred and minimum sizes are both 300x110, so pack settles on that size for the content.
  	contentPanel.setPreferredSize(new Dimension(300, 110));
  	contentPanel.setMinimumSize(new Dimension(300, 110));
  	textPanel.setLayout(xYLayout1);
    okButton.setMargin(new Insets(2, 0, 2, 0));
    cancelButton.setMargin(new Insets(2, 0, 2, 0));
  	jLabel1.setText(p_.getTextMessage("CV_ToOpenThisDataAnUpgr"));
  	jLabel2.setText(p_.getTextMessage("CV_WoulYouLikeThisDataU"));
  	jPanel1.setBorder(buttonsBorder);
  	jPanel1.setLayout(xYLayout2);
    okButton.setText("jButton1");
    // setLabel replaces the placeholder text set just above with the localized OK label.
    okButton.setLabel(p_.getTextMessage("CV_Ok"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    cancelButton.setText("jButton2");
    cancelButton.setLabel(p_.getTextMessage("CV_Canc"));
  	jLabel3.setText(p_.getTextMessage("CV_YouWillNotBeAbleToUn"));
    cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
  	getContentPane().add(contentPanel);
  	contentPanel.add(textPanel, BorderLayout.CENTER);
  	textPanel.add(jLabel1, new XYConstraints(10, 10, -1, -1));
  	textPanel.add(jLabel2, new XYConstraints(10, 50, -1, -1));
  	// At y=30, jLabel3 sits between jLabel1 (y=10) and jLabel2 (y=50), so the lines read 1, 3, 2
  	// from the top.
  	textPanel.add(jLabel3, new XYConstraints(10, 30, -1, -1));
  	contentPanel.add(jPanel1, BorderLayout.SOUTH);
  	jPanel1.add(cancelButton, new XYConstraints(160, 0, 80, -1));
  	// OK at x=70 and Cancel at x=160, each 80 wide, place OK on the left.
  	jPanel1.add(okButton, new XYConstraints(70, 0, 80, -1));
  }

  public void postInit() {
    // Cancel gets the initial focus, so the default choice is not to upgrade.
    cancelButton.requestFocus();
  }

////////////
// ACCESS //
////////////

  public void setVisualDatabasePanel(c8e.ce.q visualDatabasePanel) {
    this.visualDatabasePanel = visualDatabasePanel;
  }

  public void setDatabaseName(String databaseName) {
    this.databaseName = databaseName;
  }

/////////////
// METHODS //
/////////////

  void okButton_actionPerformed(ActionEvent e) {
    dispose();

		// open the database once with upgrade allowed, then restore the attributes
		String attributes = SysVisualConfig.getAttributes();
		// For stored attributes X, this open uses X;upgrade=true. The upgrade flag applies only to
		// this one openDatabase call.
		SysVisualConfig.saveAttributes(attributes + ";upgrade=true");
		visualDatabasePanel.openDatabase(databaseName);
		// Saves the earlier attributes again, but only once openDatabase has returned normally.
		SysVisualConfig.saveAttributes(attributes);

  }

  void cancelButton_actionPerformed(ActionEvent e) {
    // Closes without opening the database or changing any attributes.
    dispose();
  }

////////////
// FIELDS //
////////////

  c8e.ce.q visualDatabasePanel;
  String databaseName;
  JPanel contentPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel textPanel = new JPanel();
  JLabel jLabel1 = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  XYLayout xYLayout2 = new XYLayout();
  JLabel jLabel3 = new JLabel();
}
