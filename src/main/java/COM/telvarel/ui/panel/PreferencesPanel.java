/*
 * Holds the three settings in Swing controls between reads and writes of SysVisualConfig: cancel()
 * copies the stored values into the controls, ok() copies the control values out, and the
 * listeners in between only mark the owner as edited through setEdits(true).
 */
package COM.telvarel.ui.panel;

import c8e.cd.MenuTextField;
import c8e.ce.SysVisualConfig;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Settings page for auto save, case-insensitive DDL and the help browser. Edits are reported to
 * the owning SystemEditPanel and are written out only by ok().
 */
public class PreferencesPanel extends CloudscapePanel
{
	/**
	 * Assigned in the constructor before jbInit runs, since the listeners added there dereference
	 * it on each later change.
	 */
	SystemEditPanel systemEditPanel;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JCheckBox autoSaveCheckBox = new JCheckBox();
	JCheckBox caseInsensitiveDDLCheckBox = new JCheckBox();
	JPanel browserPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel browserLabel = new JLabel();
	MenuTextField browserPathField = new MenuTextField();

	public PreferencesPanel(SystemEditPanel systemEditPanel)
	{
		this.systemEditPanel = systemEditPanel;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		this.setLayout(verticalFlowLayout1);
		browserPanel.setLayout(borderLayout1);
		autoSaveCheckBox.setText(p_.getTextMessage("CV_AutoSave"));
		caseInsensitiveDDLCheckBox.setText(p_.getTextMessage("CV_CaseInseDdl"));
		browserLabel.setText(p_.getTextMessage("CV_BrowPath"));
		// The saved settings are shown before the listeners that report edits are added.
		cancel();
		// One listener serves both check boxes and fires on select and deselect alike, so toggling
		// a box off and on again still leaves the owner marked as edited.
		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				systemEditPanel.setEdits(true);
			}
		};
		autoSaveCheckBox.addItemListener(itemListener);
		caseInsensitiveDDLCheckBox.addItemListener(itemListener);
		// All three document callbacks mark an edit, so typing, deleting or replacing text in the
		// path field each counts as a change.
		browserPathField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { systemEditPanel.setEdits(true); }
			public void removeUpdate(DocumentEvent e) { systemEditPanel.setEdits(true); }
			public void changedUpdate(DocumentEvent e) { systemEditPanel.setEdits(true); }
		});
		this.add(autoSaveCheckBox, null);
		this.add(caseInsensitiveDDLCheckBox, null);
		this.add(browserPanel, null);
		browserPanel.add(browserLabel, BorderLayout.WEST);
		browserPanel.add(browserPathField, BorderLayout.CENTER);
	}

	/**
	 * Stores the three control values as they stand; it does not reset the owner's edit flag
	 * itself.
	 */
	public void ok()
	{
		SysVisualConfig.savePreferences(autoSaveCheckBox.isSelected());
		SysVisualConfig.saveDDLCaseInsensitivity(caseInsensitiveDDLCheckBox.isSelected());
		SysVisualConfig.saveBrowserPath(browserPathField.getText());
	}

	/**
	 * Shows the saved settings again.
	 */
	public void cancel()
	{
		autoSaveCheckBox.setSelected(SysVisualConfig.getAutoSave());
		caseInsensitiveDDLCheckBox.setSelected(SysVisualConfig.getDDLCaseInsensitivity());
		String browserPath = SysVisualConfig.getBrowserPath();
		// A missing path is shown as an empty field, and a later ok() then saves that empty text
		// rather than null.
		browserPathField.setText(browserPath == null ? "" : browserPath);
	}

	/**
	 * Reads the check box, not the stored setting, so it reflects an edit that ok() has not yet
	 * saved.
	 */
	public boolean getAutoSave()
	{
		return autoSaveCheckBox.isSelected();
	}
}
