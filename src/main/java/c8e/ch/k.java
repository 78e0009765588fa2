/*
 * Yes/No delete confirmation dialog. The constructor ends in postInit, which shows the window, so
 * when modal is true it blocks until the user answers. Afterwards shouldDelete reports the answer.
 * Yes, by click or Enter, sets the flag and disposes. No only disposes. Closing the window any
 * other way leaves the flag at its initial false.
 */
package c8e.ch;

import c8e.e.p_;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class k extends JDialog {

/////////////
// CREATOR //
/////////////

  public k(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      jbInit();
      pack();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public k() {
    // Not modal here, so show returns at once and shouldDelete reads false until Yes is pressed.
    this(null, "", false);
  }

/////////
// GUI //
/////////

  public void jbInit() throws Exception {
  	contentPanel.setLayout(xYLayout1);
  	xYLayout1.setHeight(150);
  	jLabel1.setText(p_.getTextMessage("CV_AreYouSureYouWantToD"));
  	jPanel1.setLayout(xYLayout2);
  	yesButton.setText(p_.getTextMessage("CV_Yes"));
  	yesButton.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // The key listeners act only on Enter, letting the keyboard confirm the focused button.
        yesButton_keyPressed(e);
      }
    });
  	yesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        yesButton_actionPerformed(e);
      }
    });
  	noButton.setText(p_.getTextMessage("CV_No"));
  	noButton.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        noButton_keyPressed(e);
      }
    });
  	noButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        noButton_actionPerformed(e);
      }
    });
  	xYLayout1.setWidth(300);
  	getContentPane().add(contentPanel);
  	contentPanel.add(jLabel1, new XYConstraints(53, 40, -1, -1));
  	// The button strip sits 75 pixels down, spanning the full 300-pixel width set on xYLayout1.
  	contentPanel.add(jPanel1, new XYConstraints(0, 75, 300, 41));
  	// The two 60-pixel buttons sit at x=85 and x=154, side by side near the centre of the 300-wide
  	// strip.
  	jPanel1.add(yesButton, new XYConstraints(85, 5, 60, -1));
  	jPanel1.add(noButton, new XYConstraints(154, 5, 60, -1));
  }

  public void postInit() {
    c8e.ci.ImageAccess.centerOnScreen(this);
    // set focus to 'no'
    noButton.requestFocus();
    // Focus goes to No before showing, so pressing Enter straight away cancels the delete.
    show();
  }

////////////
// ACCESS //
////////////

  public boolean shouldDelete() {
    return shouldDelete;
  }

  public void yes() {
    // The flag must be set before dispose, so that a caller unblocked by a modal show reads true.
    shouldDelete = true;
    dispose();
  }

  public void no() {
    dispose();
  }

/////////////
// METHODS //
/////////////

  void yesButton_actionPerformed(ActionEvent e) {
    yes();
  }

  void noButton_actionPerformed(ActionEvent e) {
    no();
  }

  void noButton_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
      no();
  }

  void yesButton_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
      yes();
  }

////////////
// FIELDS //
////////////

// idiosyncratic application variables
	boolean shouldDelete = false;
// swing elements
  JPanel contentPanel = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton yesButton = new JButton();
  JButton noButton = new JButton();
  XYLayout xYLayout2 = new XYLayout();
}
