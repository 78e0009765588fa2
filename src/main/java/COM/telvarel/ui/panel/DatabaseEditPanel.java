package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;

import c8e.ca.dl;
import c8e.cc.Database;
import c8e.cd.MenuTextArea;
import c8e.ch.l;
import c8e.ci.DataFetchListener;
import c8e.ci.ImageAccess;
import c8e.ci.c;
import c8e.ci.j;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;

/**
 * The SQL window of a database: a statement is typed and run, its rows are shown in a DataPanel,
 * and Back/Forward step through the database's query history. The script button's popup (the
 * database menu's SQL scripts) starts a new script, opens one from a file or saves it.
 */
public class DatabaseEditPanel extends EditPanel implements DataFetchListener
{
	Database database;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	MenuTextArea sqlArea = new MenuTextArea();
	JScrollPane sqlScrollPane = new JScrollPane(sqlArea);
	JButton executeButton = new JButton();
	JButton backButton = new JButton();
	JButton forwardButton = new JButton();
	JButton scriptButton = new JButton();
	/** The script file last opened or saved, which Save writes again. */
	File scriptFile;
	DataPanel dataPanel = new DataPanel(this);

	public DatabaseEditPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		ImageAccess imageAccess = new ImageAccess();
		executeButton.setText(p_.getTextMessage("CV_Exec_305"));
		executeButton.setIcon(ImageAccess.getExecute(this));
		backButton.setIcon(new ImageIcon(imageAccess.getBack(this)));
		forwardButton.setIcon(new ImageIcon(imageAccess.getForward(this)));
		backButton.setToolTipText(p_.getTextMessage("CV_Back"));
		forwardButton.setToolTipText(p_.getTextMessage("CV_Forw"));
		executeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				execute();
			}
		});
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHistory(database.getBackHistory());
			}
		});
		forwardButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHistory(database.getForwardHistory());
			}
		});
		scriptButton.setIcon(ImageAccess.getScript(this));
		scriptButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dl menu = (dl) database.getMenu();
				menu.setMenuReceiver((TabbedDatabasePanel) getParentEditPanel());
				menu.getPopupSQLScripts().show(scriptButton, 0, scriptButton.getHeight());
			}
		});
		this.add(sqlScrollPane, new GridBagConstraints2(0, 0, 1, 3, 1.0, 0.3
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 4, 4), 0, 0));
		this.add(executeButton, new GridBagConstraints2(1, 0, 2, 1, 0.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
		this.add(backButton, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
		this.add(forwardButton, new GridBagConstraints2(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
		this.add(scriptButton, new GridBagConstraints2(1, 2, 2, 1, 0.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
		this.add(dataPanel, new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		enableHistoryButtons();
	}

	/**
	 * The text typed for the previous database is kept with it and shown again when it returns.
	 */
	public void setDatabase(Database db) {
		if (database != null)
			database.setSqlInProgress(sqlArea.getText());
		dataPanel.stopDataThread();
		dataPanel.clearDataGrid();
		database = db;
		String sql = database.getSqlInProgress();
		sqlArea.setText(sql == null ? "" : sql);
		enableHistoryButtons();
	}

	public void becameInvisible() {
		if (database != null)
			database.setSqlInProgress(sqlArea.getText());
	}

	void execute() {
		String sql = sqlArea.getText().trim();
		if (database == null || sql.length() == 0)
			return;
		try {
			c history = dataPanel.fillPanelFromQuery(database, getStatusBar(), sql, sql, null);
			database.addHistory(history);
		}
		catch (Exception e) {
			new l(getFrame(), e);
		}
		enableHistoryButtons();
	}

	void showHistory(c history) {
		if (history != null)
			sqlArea.setText(history.getQuery());
		enableHistoryButtons();
	}

	void enableHistoryButtons() {
		backButton.setEnabled(database != null && database.hasBackHistory());
		forwardButton.setEnabled(database != null && database.hasForwardHistory());
	}

	public void fileNew() {
		scriptFile = null;
		sqlArea.setText("");
	}

	public void fileOpen() {
		File file = pickFile(FileDialog.LOAD);
		if (file == null)
			return;
		try {
			sqlArea.setText(new String(Files.readAllBytes(file.toPath())));
			scriptFile = file;
		}
		catch (Exception e) {
			new l(getFrame(), e);
		}
	}

	public void fileSave() {
		if (scriptFile == null) {
			fileSaveAs();
			return;
		}
		try {
			Files.write(scriptFile.toPath(), sqlArea.getText().getBytes());
		}
		catch (Exception e) {
			new l(getFrame(), e);
		}
	}

	public void fileSaveAs() {
		File file = pickFile(FileDialog.SAVE);
		if (file == null)
			return;
		scriptFile = file;
		fileSave();
	}

	/**
	 * Null when the file dialog was cancelled.
	 */
	File pickFile(int mode) {
		FileDialog fd = new FileDialog(getFrame(), database.getName(), mode);
		fd.setDirectory(getLastPath());
		fd.show();
		if (fd.getFile() == null)
			return null;
		setLastPath(fd.getDirectory());
		return new File(fd.getDirectory(), fd.getFile());
	}

	public void stopCurrentlyExecutingQuery() {
		dataPanel.stopDataThread();
	}

	/**
	 * The statistics tab fetches again for the statement that just ran.
	 */
	public void dataFetchThreadStopped(int threadType, String statement, j rowsValuesHolder,
			String statusText) {
		setStatusText(statusText);
		((TabbedDatabasePanel) getParentEditPanel()).setNeedMoreStats(true);
	}
}
