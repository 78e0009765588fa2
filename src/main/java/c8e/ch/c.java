/*
 * Import or export dialog for one ColumnContainer over a JDBC Connection. The constructor builds
 * an ImportExportPanel, sets the title from the import flag and the object's name, and lays out
 * the panel. It then asks the panel to pick a source file, or a file to save to. Only when a file
 * is picked is the dialog centred and shown. So for a modal dialog, construction blocks until the
 * user closes it.
 */
package c8e.ch;

import COM.telvarel.ui.panel.ImportExportPanel;

import c8e.cc.ColumnContainer;
import c8e.e.p_;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *
 * Used for import and export dialogues
 */
public class c extends JDialog {

/////////////
// CREATOR //
/////////////

  public c(Frame frame, String title, boolean modal, boolean imported, ColumnContainer object, Connection connection) {

    super(frame, title, modal);

// create import export panel
    importExportPanel = new ImportExportPanel(imported, object, connection);

    // This replaces the title passed in, so the title argument from the short constructor is
    // overwritten here.
    if (imported)
    	{
      setTitle(p_.getTextMessage("CV_ImpoFor", object.getName()));
    	}
    else
    	{
      setTitle(p_.getTextMessage("CV_ExpoFrom", object.getName()));
		  }

    try {
      jbInit();
      pack();

// "pick" a file from the dialog box panel
      if (imported)
      	{
      	// When no file is chosen, the constructor returns without centring or showing the dialog.
      	if (!importExportPanel.filePicked())
      		{
      		return;
      		}
      	}
      else
      	{
        if (!importExportPanel.fileForSavePicked())
        	{
          return;
        	}
		  	}

    	c8e.ci.ImageAccess.centerOnScreen(this);

      show();
		}
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public c(Frame frame, boolean imported, ColumnContainer object, Connection connection) {
  	this(frame, p_.getTextMessage("CV_ImpoExpo") , true, imported, object, connection);
  }

/////////
// GUI //
/////////

  void jbInit() throws Exception {
    contentPanel.setLayout(borderLayout1);
  	getContentPane().add(contentPanel);
    contentPanel.add(importExportPanel, BorderLayout.CENTER);
  }

////////////
// FIELDS //
////////////

// get data
  ImportExportPanel importExportPanel;
// swing stuff
  JPanel contentPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
}
