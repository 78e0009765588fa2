/*
 * Modal dialog that holds an OpenDatabasePanel for choosing a database to open. Construction runs
 * jbInit, adds the panel, packs, then centres the window and gives the panel its default focus.
 * openDatabaseFromDirectory passes straight through to the panel. The caller's panel is kept in a
 * public field.
 */
package c8e.ch;

import COM.telvarel.ui.panel.OpenDatabasePanel;

import c8e.e.p_;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 *
 * Dialogue defining the database to open.
 */
public class a extends JDialog {

/////////////
// CREATOR //
/////////////

  public a(Frame frame, String title, boolean modal, c8e.ce.q visualDatabasePanel) {
    super(frame, title, modal);

    this.visualDatabasePanel = visualDatabasePanel;

    // Any exception during setup is printed and not rethrown, so the constructor still returns.
    try {
      jbInit();
    	getContentPane().add(openDatabasePanel);
      pack();
      // Runs after pack so that centring uses the packed size.
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public a(Frame frame,  c8e.ce.q visualDatabasePanel) {
    this(frame, p_.getTextMessage("CV_OpenByName"), true, visualDatabasePanel);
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
    openDatabasePanel.setDefaultFocus();
  }

/////////////
// METHODS //
/////////////

  public void openDatabaseFromDirectory() {
  	openDatabasePanel.openDatabaseFromDirectory();
  }

////////////
// FIELDS //
////////////

// get data
  OpenDatabasePanel openDatabasePanel = new OpenDatabasePanel();
  /**
   * Only stored here, so code holding this dialog can reach the caller's panel.
   */
  public c8e.ce.q visualDatabasePanel;
}
