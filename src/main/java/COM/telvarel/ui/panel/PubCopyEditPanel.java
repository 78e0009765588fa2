/*
 * Collects a value for each parameter of a publication and runs a CREATE COPY FILE statement on
 * the publication's database connection. The calls go in order: setPublication fills the table,
 * fileForSavePicked sets the target path, and the OK button runs executeCopyFileSQL, closing the
 * dialog only if the statement ran. The statement's placeholders are bound in the same row order
 * in which the table was filled.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Column;
import c8e.cc.s;
import c8e.ch.l;
import c8e.e.p_;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Writes the copy file of a publication, from which a target database is created. The values of
 * the publication's parameters are entered in the table.
 */
public class PubCopyEditPanel extends CloudscapePanel
{
	/**
	 * Set by setPublication; executeCopyFileSQL dereferences it, so setPublication has to be
	 * called first.
	 */
	s publication;
	String fileName;
	BorderLayout borderLayout1 = new BorderLayout();
	DefaultTableModel parameterModel = new DefaultTableModel(new Object[] {
		p_.getTextMessage("CV_Name_871"), p_.getTextMessage("CV_Valu_873") }, 0) {
		// Only the value column can be edited, so the parameter names that are used to build the
		// SQL stay exactly as they were loaded.
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}
	};
	JTable parameterTable = new JTable(parameterModel);
	JScrollPane jScrollPane1 = new JScrollPane(parameterTable);
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public PubCopyEditPanel()
	{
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
		this.setLayout(borderLayout1);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		okButton.setText(p_.getTextMessage("CV_Ok"));
		cancelButton.setText(p_.getTextMessage("CV_Canc"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (executeCopyFileSQL())
					((JDialog) getTopLevelAncestor()).dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((JDialog) getTopLevelAncestor()).dispose();
			}
		});
		this.add(jScrollPane1, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
	}

	public void setPublication(s publication)
	{
		this.publication = publication;
		// Clearing first keeps the rows of an earlier publication out of the table when the panel
		// is reused.
		parameterModel.setRowCount(0);
		Vector parameters = publication.getParameters();
		for (int i = 0; i < parameters.size(); i++)
			parameterModel.addRow(new Object[] { ((Column) parameters.elementAt(i)).getName(), "" });
	}

	/**
	 * False when the file dialog was cancelled.
	 */
	public boolean fileForSavePicked()
	{
		FileDialog fd = new FileDialog(getFrame(), p_.getTextMessage("CV_CreaPublCopyFile"), FileDialog.SAVE);
		// Opens in the last used directory and stores the chosen one, so the next file dialog
		// starts where this one ended.
		fd.setDirectory(getLastPath());
		fd.show();
		// getFile() is null when the dialog is cancelled; fileName then keeps its earlier value.
		if (fd.getFile() == null)
			return false;
		setLastPath(fd.getDirectory());
		fileName = new java.io.File(fd.getDirectory(), fd.getFile()).getPath();
		return true;
	}

	/**
	 * Runs the copy file statement with the file name and the parameter values; false after an
	 * error, which is shown.
	 */
	public boolean executeCopyFileSQL()
	{
		// A cell still being edited has not reached the model yet; stopping the editor commits it,
		// so the last value typed is the one bound.
		if (parameterTable.isEditing())
			parameterTable.getCellEditor().stopCellEditing();
		StringBuffer sql = new StringBuffer("CREATE COPY FILE ? FOR PUBLICATION ");
		sql.append(publication.getDelimitedNameWithSchema());
		// Adds one name = ? pair per parameter row; e.g. rows A and b give (A = ?, "b" = ?),
		// because A is a plain upper-case identifier and b gets quoted. Placeholder 1 is the file
		// name, so row i is bound at index i + 2.
		for (int i = 0; i < parameterModel.getRowCount(); i++)
			sql.append(i == 0 ? " (" : ", ").append(publication.getDelimitedName((String) parameterModel.getValueAt(i, 0), null)).append(" = ?");
		if (parameterModel.getRowCount() > 0)
			sql.append(")");
		try
		{
			PreparedStatement statement = publication.getDatabase().getDomainConnection().getConnection().prepareStatement(sql.toString());
			try
			{
				statement.setString(1, fileName);
				for (int i = 0; i < parameterModel.getRowCount(); i++)
					statement.setString(i + 2, (String) parameterModel.getValueAt(i, 1));
				statement.execute();
			}
			finally
			{
				// Closed in finally, so the statement is released whether execute succeeds or
				// throws; the error still reaches the outer catch.
				statement.close();
			}
		}
		catch (Exception e)
		{
			// A failure in prepare, bind or execute is shown through l, and returning false keeps
			// the dialog open.
			new l(getFrame(), e);
			return false;
		}
		return true;
	}
}
