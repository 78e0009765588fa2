/*
 * Lets the user pick which index a held pubIndex refers to, using a name label beside
 * domainsComboBox. setPubIndex loads domainsComboBox with the index's available indexes and
 * enables it only while pubIndex is not saved. Each SELECTED event from domainsComboBox sets the
 * chosen Index on pubIndex and repaints the visual database panel. setPubIndex has to run first,
 * since the handler and setEnabled dereference pubIndex.
 */
package COM.telvarel.ui.panel;

import c8e.cc.e;
import c8e.cc.Index;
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
 * Provides the edit panel for an index.
 */


public class PubIndexEditPanel extends EditPanel {
	e pubIndex;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubIndexEditPanel() {
	super();

	try {
		// Layout failures are printed and swallowed, so construction never fails on them.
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
 * @param newPubIndex c8e.cc.e
 */
public void setPubIndex(e newPubIndex) {
	pubIndex = newPubIndex;
	// A null index is stored, but domainsComboBox keeps the entries and enabled state of the
	// previous index.
	if (pubIndex == null)
		return;

	domainsComboBox.setDomains(pubIndex.getAvailableIndexes());
		
	setEnabled();
}
/**
 * @return c8e.cc.e
 */

public e getPubIndex() {
	return pubIndex;
}

public void setEnabled() {
	domainsComboBox.setEnabled(!pubIndex.isSaved());
}

public void setSelectedIndex() {
	pubIndex.setIndex((Index) domainsComboBox.getSelectedDomain());

	getVisualDatabasePanel().repaint();
}

void domainsComboBox_itemStateChanged(ItemEvent e) {
	// Only SELECTED events write back, so the DESELECTED event for the old entry does not trigger
	// a second update.
	if (e.getStateChange() == ItemEvent.SELECTED)
		setSelectedIndex();
}
}
