/*
 * Lets the user choose the stored statement a held pubStoredStatement refers to.
 * setPubStoredStatement loads domainsComboBox with the available stored statements and selects the
 * current one. It writes that value back and enables domainsComboBox only while pubStoredStatement
 * reports isAdded. Each later SELECTED event goes through the no-argument
 * setSelectedStoredStatement, which reads the selected entry and passes it to the one-argument
 * form. Both paths therefore store the statement and repaint the visual database panel.
 * setPubStoredStatement has to run before any event or setEnabled call, since both dereference
 * pubStoredStatement.
 */
package COM.telvarel.ui.panel;

import c8e.cc.StoredStatement;
import c8e.cc.y_;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides the edit panel for a stored statement.
 */


public class PubStoredStatementEditPanel extends EditPanel {
	y_ pubStoredStatement;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubStoredStatementEditPanel() {
	super();

	try {
		jbInit();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}

public void jbInit() throws Exception {
	setLayout(verticalFlowLayout1);
	jPanel2.setLayout(borderLayout2);
	jLabel1.setText(p_.getTextMessage("CV_Name"));
	jLabel1.setPreferredSize(new Dimension(100, 15));
	domainsComboBox.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			domainsComboBox_itemStateChanged(e);
		}
	});
	add(jPanel2, null);
	jPanel2.add(jLabel1,		BorderLayout.WEST);
	jPanel2.add(domainsComboBox,		BorderLayout.CENTER);
}
/**
 * @param newPubStoredStatement c8e.cc.y_
 */
public void setPubStoredStatement(y_ newPubStoredStatement) {
	pubStoredStatement = newPubStoredStatement;
	// A null statement is stored, but domainsComboBox keeps the entries and enabled state set for
	// the previous one.
	if (pubStoredStatement == null)
		return;

	domainsComboBox.setDomains(pubStoredStatement.getAvailableStoredStatements());
	// Domains load first, then the combo box shows the current stored statement, which is written
	// back and the visual database panel repainted.
	domainsComboBox.setSelectedDomain(pubStoredStatement.getStoredStatement());
	setSelectedStoredStatement(pubStoredStatement.getStoredStatement());
	setEnabled();
}

/**
 * @return c8e.cc.y_
 */

public y_ getPubStoredStatement() {
	return pubStoredStatement;
}

public void setEnabled() {
	// Editing is possible only while isAdded is true.
	domainsComboBox.setEnabled(pubStoredStatement.isAdded());
}

public void setSelectedStoredStatement(StoredStatement storedStatement) {
	pubStoredStatement.setStoredStatement(storedStatement);

	getVisualDatabasePanel().repaint();
}

public void setSelectedStoredStatement() {
	setSelectedStoredStatement((StoredStatement) domainsComboBox.getSelectedDomain());
}

void domainsComboBox_itemStateChanged(ItemEvent e) {
	// Only SELECTED events write back, so the DESELECTED event for the previous entry is ignored.
	if (e.getStateChange() == ItemEvent.SELECTED)
		setSelectedStoredStatement();
}
}
