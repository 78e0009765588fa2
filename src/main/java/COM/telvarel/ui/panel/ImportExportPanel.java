package COM.telvarel.ui.panel;

import c8e.cc.ColumnContainer;
import c8e.cd.MenuTextField;
import c8e.ch.l;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Imports a delimited file into a table, or exports the rows of a table or view to one, with the
 * engine's import and export procedures on the given connection.
 */
public class ImportExportPanel extends CloudscapePanel
{
	boolean imported;
	ColumnContainer object;
	Connection connection;
	String fileName;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel columnDelimiterLabel = new JLabel();
	MenuTextField columnDelimiterField = new MenuTextField();
	JLabel characterDelimiterLabel = new JLabel();
	MenuTextField characterDelimiterField = new MenuTextField();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public ImportExportPanel(boolean imported, ColumnContainer object, Connection connection)
	{
		this.imported = imported;
		this.object = object;
		this.connection = connection;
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
		this.setLayout(gridBagLayout1);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		columnDelimiterLabel.setText(p_.getTextMessage("CV_ColuDeli"));
		characterDelimiterLabel.setText(p_.getTextMessage("CV_CharDeli"));
		columnDelimiterField.setText(",");
		characterDelimiterField.setText("\"");
		okButton.setText(p_.getTextMessage("CV_Ok"));
		cancelButton.setText(p_.getTextMessage("CV_Canc"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((JDialog) getTopLevelAncestor()).dispose();
			}
		});
		this.add(columnDelimiterLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 6), 0, 0));
		this.add(columnDelimiterField, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 40, 0));
		this.add(characterDelimiterLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 6), 0, 0));
		this.add(characterDelimiterField, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 40, 0));
		this.add(buttonPanel, new GridBagConstraints2(0, 2, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
	}

	public boolean filePicked()
	{
		return pickFile(FileDialog.LOAD);
	}

	public boolean fileForSavePicked()
	{
		return pickFile(FileDialog.SAVE);
	}

	/**
	 * False when the file dialog was cancelled.
	 */
	boolean pickFile(int mode)
	{
		FileDialog fd = new FileDialog(getFrame(), p_.getTextMessage(imported ? "CV_ImpoFor" : "CV_ExpoFrom", object.getName()), mode);
		fd.setDirectory(getLastPath());
		fd.show();
		if (fd.getFile() == null)
			return false;
		setLastPath(fd.getDirectory());
		fileName = new java.io.File(fd.getDirectory(), fd.getFile()).getPath();
		return true;
	}

	/**
	 * An empty delimiter field stands for the engine's default delimiter.
	 */
	void ok()
	{
		String sql = imported
			? "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE(?, ?, ?, ?, ?, ?, 0)"
			: "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE(?, ?, ?, ?, ?, ?)";
		try
		{
			CallableStatement statement = connection.prepareCall(sql);
			try
			{
				statement.setString(1, object.getSchemaName());
				statement.setString(2, object.getName());
				statement.setString(3, fileName);
				statement.setString(4, columnDelimiterField.getText().length() == 0 ? null : columnDelimiterField.getText());
				statement.setString(5, characterDelimiterField.getText().length() == 0 ? null : characterDelimiterField.getText());
				statement.setString(6, null);
				statement.execute();
			}
			finally
			{
				statement.close();
			}
		}
		catch (Exception e)
		{
			new l(getFrame(), e);
			return;
		}
		((JDialog) getTopLevelAncestor()).dispose();
	}
}
