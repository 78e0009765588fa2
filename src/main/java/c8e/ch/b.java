/*
 * Dialog that holds a DriverDatabaseListPanel. The constructor lays it out, packs it and centres
 * it, but never shows it. The convenience constructors differ in title and modality. getName
 * returns the panel's name.
 */
package c8e.ch;

import COM.telvarel.ui.panel.DriverDatabaseListPanel;

import c8e.e.p_;

import java.awt.Frame;

import javax.swing.JDialog;

public class b extends JDialog {

/////////////
// CREATOR //
/////////////

  public b(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      jbInit();
    	getContentPane().add(driverDatabaseListPanel);
      pack();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public b(Frame frame) {
    // Modal, with the localized driver and database list title.
    this(frame, p_.getTextMessage("CV_DrivDataList"), true);
  }

  public b(Frame frame, boolean modal) {
    // Empty title, with modality chosen by the caller.
    this(frame, "", modal);
  }

  public b(Frame frame, String title) {
    // Non-modal, with the caller's title.
    this(frame, title, false);
  }

/////////
// GUI //
/////////

  public void jbInit() throws Exception {
// Global listeners for generic buttons behaviour
    addWindowListener( new c8e.cd.z() );
  }

  public void postInit() {
    c8e.ci.ImageAccess.centerOnScreen(this);
  }

/////////////
// METHODS //
/////////////

  public String getName() {
    // Overrides Component.getName, so code asking this dialog for its name gets the panel's name.
    return driverDatabaseListPanel.getName();
  }

////////////
// FIELDS //
////////////

  DriverDatabaseListPanel driverDatabaseListPanel = new DriverDatabaseListPanel();
}
