package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc.StoredStatement;
import c8e.cc.View;
import c8e.cc._a;
import c8e.cd.MenuTextArea;
import c8e.cd.MenuTextField;
import c8e.ch.l;
import c8e.ci.DataFetchListener;
import c8e.ci.ImageAccess;
import c8e.ci.j;
import c8e.e.p_;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Query text of a view or stored statement, with a button that runs it and shows the rows below.
 * A stored statement also gets a field for its parameter values, separated by commas.
 */
public class ExecutePanel extends CloudscapePanel implements DataFetchListener
{
	_a domain;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	MenuTextArea queryArea = new MenuTextArea();
	JScrollPane queryScrollPane = new JScrollPane(queryArea);
	JLabel parameterLabel = new JLabel();
	MenuTextField parameterField = new MenuTextField();
	JButton executeButton = new JButton();
	DataPanel dataPanel = new DataPanel(this);

	public ExecutePanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		parameterLabel.setText(p_.getTextMessage("CV_Para"));
		executeButton.setText(p_.getTextMessage("CV_Exec_305"));
		executeButton.setIcon(ImageAccess.getExecute(this));
		executeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				execute();
			}
		});
		queryArea.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { queryChanged(); }
			public void removeUpdate(DocumentEvent e) { queryChanged(); }
			public void changedUpdate(DocumentEvent e) { queryChanged(); }
		});
		this.add(queryScrollPane, new GridBagConstraints2(0, 0, 3, 1, 1.0, 0.5
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 4, 0), 0, 0));
		this.add(parameterLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 4), 0, 0));
		this.add(parameterField, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 4), 0, 0));
		this.add(executeButton, new GridBagConstraints2(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
		this.add(dataPanel, new GridBagConstraints2(0, 2, 3, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Shows the query of a View or a StoredStatement; it can be edited while the object is new.
	 */
	public void setDomain(_a domain) {
		dataPanel.stopDataThread();
		dataPanel.clearDataGrid();
		this.domain = null;
		boolean parameters = false;
		if (domain instanceof View) {
			queryArea.setText(((View) domain).getQueryText());
		} else if (domain instanceof StoredStatement) {
			queryArea.setText(((StoredStatement) domain).getQueryText());
			parameters = ((StoredStatement) domain).takesParameters();
		}
		this.domain = domain;
		queryArea.setCaretPosition(0);
		queryArea.setEditable(domain != null && domain.isAdded());
		parameterLabel.setVisible(parameters);
		parameterField.setVisible(parameters);
		parameterField.setText("");
	}

	public String getQueryText() {
		return queryArea.getText();
	}

	public void parameterTakeFocus() {
		parameterField.requestFocus();
	}

	TabbedEditPanel getTabbedEditPanel() {
		return (TabbedEditPanel) SwingUtilities.getAncestorOfClass(TabbedEditPanel.class, this);
	}

	void queryChanged() {
		TabbedEditPanel tabbedEditPanel = getTabbedEditPanel();
		if (domain != null && domain.isAdded() && tabbedEditPanel != null)
			tabbedEditPanel.setEdits(true);
	}

	/**
	 * A view fetches on its own connection; a stored statement on its database's.
	 */
	void execute() {
		if (domain == null)
			return;
		String query = getQueryText().trim();
		String[] parameters = null;
		if (parameterField.isVisible() && parameterField.getText().trim().length() > 0) {
			StringTokenizer tokens = new StringTokenizer(parameterField.getText(), ",");
			parameters = new String[tokens.countTokens()];
			for (int i = 0; i < parameters.length; i++)
				parameters[i] = tokens.nextToken().trim();
		}
		TabbedEditPanel tabbedEditPanel = getTabbedEditPanel();
		StatusBar statusBar = tabbedEditPanel == null ? null : tabbedEditPanel.getStatusBar();
		_a connectionDomain = domain instanceof StoredStatement ? ((StoredStatement) domain).getDatabase() : domain;
		try {
			dataPanel.fillPanelFromQuery(connectionDomain, statusBar, query, query, parameters);
		}
		catch (Exception e) {
			new l(getFrame(), e);
		}
	}

	public void dataFetchThreadStopped(int threadType, String statement, j rowsValuesHolder,
			String statusText) {
		TabbedEditPanel tabbedEditPanel = getTabbedEditPanel();
		if (tabbedEditPanel != null)
			tabbedEditPanel.setStatusText(statusText);
	}
}
