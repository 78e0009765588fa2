/*
 * Runs the copy-to-file command for a publication in a modal dialog. After pack, the constructor
 * returns without showing anything if no save file is picked. If the publication has no
 * parameters, it shows a notice and executes the copy SQL directly. Only otherwise is the dialog
 * centered and shown, which blocks until it closes.
 */
package c8e.ch;

import COM.telvarel.ui.panel.PubCopyEditPanel;

import c8e.cc.s;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.control.Message;

import java.awt.Frame;

import javax.swing.JDialog;

public class PublicationCopyDialog extends JDialog {

	PubCopyEditPanel pubCopyEditPanel = new PubCopyEditPanel(); // "copy file" command

	public PublicationCopyDialog(Frame frame, s publication) {
		super(frame, p_.getTextMessage("CV_CreaPublCopyFile"), true);
		pubCopyEditPanel.setPublication(publication);
		try {
			jbInit();
			pack();
			if (!pubCopyEditPanel.fileForSavePicked()) return;
			if (publication.getParameters().size()==0) {
				new Message(frame, p_.getTextMessage("CV_Mess"),
					p_.getTextMessage("CV_NoParaNeedToBeSpec") ).show();
				pubCopyEditPanel.executeCopyFileSQL();
				return;
			}
			ImageAccess.centerOnScreen(this);
			show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

 	void jbInit() throws Exception{
		getContentPane().add(pubCopyEditPanel);
	}
}
