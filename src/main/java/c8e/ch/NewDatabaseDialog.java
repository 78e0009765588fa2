/*
 * Hosts a NewDatabasePanel, built from the given host controller, inside a dialog. The panel is
 * created before jbInit so it can be added and packed. postInit then centers the packed dialog and
 * sets the panel's default focus. The second constructor also titles the dialog, attaches the
 * receiver panel, fixes the size and shows it; when modal, show blocks until the dialog closes.
 */
package c8e.ch;

import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.ReceiverPanel;

import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

public class NewDatabaseDialog extends JDialog {

	NewDatabasePanel newDatabasePanel;

	public NewDatabaseDialog(Frame frame, String title, boolean modal, c8e.ce.m hostCtrl) {
		super(frame, title, modal);
		newDatabasePanel = new NewDatabasePanel(hostCtrl);
		try {
			jbInit();
			getContentPane().add(newDatabasePanel, BorderLayout.CENTER);
			pack();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public NewDatabaseDialog(Frame frame, boolean modal, ReceiverPanel aPanel, c8e.ce.m hostCtrl) {
		this(frame, p_.getTextMessage("CV_NewData"), modal, hostCtrl);
		setReceiverPanel(aPanel);
		setResizable(false);
		show();
	}

//----------GUI methods-----------------------------------------------------------

	public void jbInit() throws Exception{
		addWindowListener( new c8e.cd.z() );
	}

	public void postInit() {
		ImageAccess.centerOnScreen(this);
		newDatabasePanel.setDefaultFocus();
	}

	public void setForNew(boolean action) {
		if (action) setTitle(p_.getTextMessage("CV_NewData"));
		else setTitle( p_.getTextMessage("CV_OpenData"));
	}

	public void setReceiverPanel(ReceiverPanel aPanel) {
		newDatabasePanel.setReceiverPanel(aPanel);
	}
}
