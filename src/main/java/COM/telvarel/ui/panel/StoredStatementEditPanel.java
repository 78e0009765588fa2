/*
 * Lays out the editors in a two-column grid and binds them all to one StoredStatement.
 * setStoredStatement loads the statement into each field and chooses where focus goes. saveFields
 * later copies the query text back and records validity. checkFields runs a similar emptiness test
 * with no side effects. recompileStatement runs the statement's recompile string on its database
 * and reports the outcome.
 */
package COM.telvarel.ui.panel;

import c8e.cc.StoredStatement;
import c8e.cd.f_;
import c8e.ch.l;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/** Edits a stored statement: its name, its schema and its query text. */
public class StoredStatementEditPanel extends EditPanel
{
	StoredStatement statement;

	GridBagLayout gridBagLayout = new GridBagLayout();
	JLabel jLabel_name = new JLabel();
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	ExecutePanel executePanel = new ExecutePanel();
	JLabel jLabel_schema = new JLabel();
	f_ schemaCombo = new f_();

	public StoredStatementEditPanel() {
		super();
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** Initialize the panel by setting the layout and creating the subpanels. */
	public void jbInit() throws Exception {
		this.setLayout(gridBagLayout);
		jLabel_name.setText(p_.getTextMessage("CV_Name_657"));
		jLabel_name.setMaximumSize(new Dimension(100, 15));
		jLabel_name.setPreferredSize(new Dimension(100, 15));
		jLabel_name.setMinimumSize(new Dimension(100, 15));
		jLabel_schema.setText(p_.getTextMessage("CV_Sche_659"));
		jLabel_schema.setMaximumSize(new Dimension(100, 15));
		jLabel_schema.setPreferredSize(new Dimension(100, 15));
		jLabel_schema.setMinimumSize(new Dimension(100, 15));
		// Labels have a fixed 100x15 size and weightx 0, so extra width goes to the name field and
		// combo. The query editor below spans both columns and takes all extra height.
		this.add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		this.add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		this.add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		this.add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		this.add(executePanel, 	new GridBagConstraints2(0, 2, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
	}

	public StoredStatement getStoredStatement() {
		return statement;
	}

	public void setStoredStatement( StoredStatement query) {
		// The fields are reloaded even when the same statement is passed again.
		if (statement != query) {
			statement = query;
		}
		domainNamePanel.setDomain( statement);
		schemaCombo.setSchemaItem( statement);
		executePanel.setDomain( statement);
		// A newly added statement puts focus in its name field; an existing one sends focus to the
		// execute panel.
		if( statement.isAdded())
			domainNamePanel.requestFocus();
		else
			executePanel.parameterTakeFocus();
	}

	/**
	 * Stores the query text on the statement. When confirm is set, an empty name or
	 * query text is reported to the user and nothing is saved.
	 * @return true if saved, else false.
	 */
	public boolean saveFields( boolean confirm){
		// The name is read from the statement itself, while the text is read from the editor.
		String name = statement.getName();
		String schema = statement.getSchemaName();
		String text = executePanel.getQueryText();
		// Without confirm, the text is stored even when empty, and the statement is marked valid.
		if( confirm) {
			// Example: a name of three spaces trims to length 0, so the statement is marked
			// invalid, a message is shown, and the text is not stored.
			if ( name.trim().length() == 0) {
				getStoredStatement().setValid( false);
				JOptionPane.showMessageDialog( this, p_.getTextMessage("CV_PleaEnteANameForTheS"), p_.getTextMessage("CV_Clou_661"), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			if ( text.trim().length() == 0) {
				getStoredStatement().setValid( false);
				JOptionPane.showMessageDialog( this, p_.getTextMessage("CV_PleaEnteTheQuerTextF"), p_.getTextMessage("CV_Clou_663"), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		statement.setValid( true);
		statement.setText(text);
		return true;
	}

	/**
	 * Returns true if both the name and the query text are filled in.
	 */
	public boolean checkFields() {
		String queryName = domainNamePanel.getName();
		// A null or whitespace-only value fails. Here the name comes from domainNamePanel, whereas
		// saveFields reads it from the statement.
		if( null == queryName || 0 == queryName.trim().length()) return false;
		String qText = executePanel.getQueryText();
		if( null == qText || 0 == qText.trim().length()) return false;
		return true;
	}

	public void recompileStatement() {
			try {
				// The status text is set only if the command returns without throwing. Any
				// exception is passed, together with the frame, to a new l.
				statement.getDatabase().executeQuery_noCatch( statement.getRecompileString());
				setStatusText(p_.getTextMessage("CV_StatReco"));
			} catch ( Exception re) {
				new l( getFrame(), re);
			}
	}

	public void jBtn_recompile_actionPerformed(ActionEvent e) {
	}

	/** This is called when the panel is about to be shown. */
	public void becameVisible() {
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}
}
