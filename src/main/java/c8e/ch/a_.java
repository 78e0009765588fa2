/*
 * Modal folder-browsing dialog wrapping a DirectoryPanel, titled from the message key
 * CV_BrowForFold by its public constructors. The panel is built from an optional starting
 * directory. Once laid out, the dialog is centred and the panel is asked to scroll to its focus.
 * getDirectory reads the chosen folder back from the panel.
 */
package c8e.ch;

import COM.telvarel.ui.panel.DirectoryPanel;

import c8e.e.p_;

import java.awt.Frame;

import javax.swing.JDialog;

public class a_ extends JDialog {

/////////////
// CREATOR //
/////////////

  a_(Frame frame, String title, boolean modal, String directory) {
    super(frame, title, modal);

    try {
      setResizable(false);
      // The panel must exist before getContentPane().add below. The one-argument constructor
      // passes null as the directory.
      directoryPanel = new DirectoryPanel(directory);
      jbInit();
    	getContentPane().add(directoryPanel);
      setSize(341, 354);
      pack();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public a_(Frame frame) {
    this(frame, p_.getTextMessage("CV_BrowForFold"), true, null);
  }

  public a_(Frame frame, String directory) {
    this(frame, p_.getTextMessage("CV_BrowForFold"), true, directory);
  }

/////////
// GUI //
/////////

  void jbInit() throws Exception {
  }

  void postInit() {
// Global listeners for generic buttons behaviour
    addWindowListener( new c8e.cd.z() );
    c8e.ci.ImageAccess.centerOnScreen(this);
    directoryPanel.scrollSubfocus();
  }

/////////////
// METHODS //
/////////////

  public String getDirectory() {
    // Reads the panel's current directory on every call, so it reflects the choice made while the
    // dialog was open.
    return directoryPanel.getDirectory();
  }

////////////
// FIELDS //
////////////

  DirectoryPanel directoryPanel;
  String directory;
}
