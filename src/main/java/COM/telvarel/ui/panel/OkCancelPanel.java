/*
 * Shows OK, Cancel and Help buttons that forward to an EditPanel; OK and Cancel start disabled
 * until setEdits(true) reports pending edits. OK saves through the edit panel while a status text
 * is shown, and it disables both buttons only when the save succeeds. Cancel discards through the
 * edit panel and always disables them, while Help is never disabled here. Adapter classes route
 * button clicks and strip resizes back to the handlers here.
 */
package COM.telvarel.ui.panel;

import c8e.ce.k_;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Provides Ok, Cancel and Help buttons for an edit panel.
 */
public class OkCancelPanel extends JPanel {

	/**
	 * Must be non-null before any button is pressed, since ok, cancel and help all call it
	 * directly.
	 */
	EditPanel editPanel;
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JButton helpButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public OkCancelPanel(EditPanel editPanel) {
		this.editPanel = editPanel;
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		setPreferredSize(new Dimension(155, 30));
		cancelButton.setEnabled(false);
		cancelButton.setText(p_.getTextMessage("CV_Canc"));
		cancelButton.setToolTipText(p_.getTextMessage("CV_UndoChan"));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.addActionListener(new OkCancelPanel_cancelButton_actionAdapter(this));
		okButton.addActionListener(new OkCancelPanel_okButton_actionAdapter(this));
		okButton.setToolTipText(p_.getTextMessage("CV_SaveChan_328"));
		okButton.setMargin(new Insets(2, 0, 2, 0));
		okButton.setText(p_.getTextMessage("CV_Ok"));
		okButton.setEnabled(false);
		jPanel1.setLayout(xYLayout2);
		setLayout(gridBagLayout1);
		helpButton.setMargin(new Insets(2, 0, 2, 0));
		helpButton.setText(p_.getTextMessage("CV_Help_877"));
		helpButton.addActionListener(new OkCancelPanel_helpButton_actionAdapter(this));
		jPanel1.addComponentListener(new OkCancelPanel_jPanel1_componentAdapter(this));
		this.add(jPanel1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The buttons sit at x 0, 85 and 170, each 80 by 25, with 5-pixel gaps; a resize of the
		// strip passes it to k_.tuneHorizontalButtons.
		jPanel1.add(helpButton, new XYConstraints(170, 5, 80, 25));
		jPanel1.add(cancelButton, new XYConstraints(85, 5, 80, 25));
		jPanel1.add(okButton, new XYConstraints(0, 5, 80, 25));
	}

	public EditPanel getEditPanel() {
		return editPanel;
	}

	public void setEditPanel(EditPanel editPanel)  {
		this.editPanel = editPanel;
	}

	public boolean ok()  {
		// The status text is cleared after editPanel.ok() returns; setEdits(!ok) leaves OK and
		// Cancel enabled after a failed save, so the user can retry or undo.
		editPanel.setStatusText(p_.getTextMessage("CV_Savi"));
		boolean ok = getEditPanel().ok();
		editPanel.setStatusText("");
		setEdits(!ok);
		return ok;
	}

	public void help()  {
		editPanel.help();
	}

    public void cancel() {
        getEditPanel().cancel();
        // Cancel always clears the pending state, whatever the edit panel did.
        setEdits(false);
    }

	public void setEdits(boolean editsPending) {
		okButton.setEnabled(editsPending);
		cancelButton.setEnabled(editsPending);
	}

	void okButton_actionPerformed(ActionEvent e) {
        ok();
    }

	void cancelButton_actionPerformed(ActionEvent e) {
		cancel();
	}

	void helpButton_actionPerformed(ActionEvent e) {
		help();
	}

	void jPanel1_componentResized(ComponentEvent e) {
		k_.tuneHorizontalButtons(jPanel1, 0);
	}
}
