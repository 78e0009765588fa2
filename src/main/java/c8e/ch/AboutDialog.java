package c8e.ch;

import c8e.ce.SysVisualConfig;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends JDialog {
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  ImageAccess imageAccess = new ImageAccess(null);
  /**
   * Loaded during field initialization, before the constructor body runs. The ImageAccess has no
   * applet, so the image comes from the image/ resources and is cached by file name.
   */
  ImageIcon splashIcon = new ImageIcon( imageAccess.getSplashScreen(this) );
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JLabel label4 = new JLabel();
  JButton button1 = new JButton();
  JLabel label5 = new JLabel();
  JLabel label3 = new JLabel();
  JLabel jLabel1 = new JLabel();
  //Construct the dialog
  public AboutDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // A failure in jbInit is only printed; the panel is still added and packed, possibly only
    // partly built.
    try {
      jbInit();
    }
    catch(Exception e) {
     e.printStackTrace();
    }
    getContentPane().add( panel1 );
    pack();
  }

  public AboutDialog(Frame frame, String title) {
    this(frame, title, false);
  }

  public AboutDialog(Frame frame) {
    this(frame,"", false);
  }
  //Component initialization
  private void jbInit() throws Exception  {
    panel1.addKeyListener(new m(this));
    xYLayout1.setWidth(560);
    xYLayout1.setHeight(372);
    label1.setFont(new java.awt.Font("Dialog", 1, 12));
    //So here goes the name of your product
    label1.setText( SysVisualConfig.getSysVisualProductName() );
    // label2 shows the product version, passed as an argument to the localized CV_Vers message.
    label2.setFont(new java.awt.Font("Dialog", 1, 12));
    //here goes version number
    label2.setText( p_.getTextMessage("CV_Vers", SysVisualConfig.getProductVersion()));
    label4.setFont(new java.awt.Font("Dialog", 1, 12));
    label4.setText( p_.getTextMessage("CV_CopyClouInc"));
    button1.setActionCommand("");
    button1.setMargin(new Insets(2, 0, 2, 0));
    button1.addKeyListener(new AboutButtonKeyAdapter(this));
    label5.setFont(new java.awt.Font("Dialog", 1, 12));
    label5.setText(p_.getTextMessage("CV_19971999"));
    label3.setFont(new java.awt.Font("Dialog", 1, 12));
    label3.setText( p_.getTextMessage("CV_AllRighRese"));
    jLabel1.setIcon( splashIcon );
    button1.setLabel( p_.getTextMessage("CV_Ok") );
    button1.addActionListener(new __(this));
    this.addWindowListener(new AboutWindowAdapter(this));
    this.addKeyListener(new m(this));
    panel1.setLayout( xYLayout1 );
	panel1.add(button1, new XYConstraints( 374, 301, 80 , 25 ));
	// Labels use -1 width and height so each keeps its preferred size; they start at x 353, to the
	// right of the image, which spans x 6 to 336.
	panel1.add(label1, new XYConstraints( 353, 57, -1 , -1 ));
	panel1.add(label2, new XYConstraints( 353, 103, -1 , -1 ));
	panel1.add(label4, new XYConstraints( 353, 138, -1 , -1 ));
	panel1.add(label5, new XYConstraints( 353, 161, -1 , -1 ));
	panel1.add(label3, new XYConstraints( 353, 179, -1 , -1 ));
	panel1.add(jLabel1, new XYConstraints( 6, 20, 330 , 330 ));
  }

  void button1_actionPerformed(ActionEvent e)  {
    dispose();
  }

  void this_windowClosing(WindowEvent e)  {
    dispose();
  }

  void imageControl1_actionPerformed(ActionEvent e)  {

  }

  void panel1_keyPressed(KeyEvent e) {
    int theKey = e.getKeyCode();
    if ( theKey == KeyEvent.VK_ENTER ) {
      dispose();
    }
  }

  /**
   * Hands focus straight on to the OK button, whose key listener disposes the dialog on Enter.
   */
  void imageControl1_focusGained(FocusEvent e) {
    button1.requestFocus();
  }

  /**
   * Only Enter disposes; every other key is ignored.
   */
  void button1_keyPressed(KeyEvent e) {
    int theKey = e.getKeyCode();
    if ( theKey == KeyEvent.VK_ENTER ) {
      dispose();
    }
  }
}
