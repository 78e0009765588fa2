/*
 * Lets the user pick which foreign key a held PublishedForeignKey refers to, using a name label
 * beside domainsComboBox. The constructor lays out the components through jbInit. setPubForeignKey
 * then loads domainsComboBox with the key's available foreign keys and enables it only while the
 * key is not saved. Each SELECTED event from domainsComboBox writes the chosen entry back through
 * setSelectedForeignKey and repaints the visual database panel. setPubForeignKey has to run before
 * any selection event, because both the handler and setEnabled dereference pubForeignKey.
 */
package COM.telvarel.ui.panel;

import c8e.cc.PublishedForeignKey;
import c8e.cc.b_;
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
 * Provides the edit panel for a foreign key.
 */


public class PubForeignKeyEditPanel extends EditPanel {
	PublishedForeignKey pubForeignKey;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubForeignKeyEditPanel() {
	super();

	try {
		// Any exception while building the layout is printed rather than thrown, so the panel is
		// still constructed, possibly with some components missing.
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
 * @param newPubForeignKey c8e.cc._c
 */
public void setPubForeignKey(PublishedForeignKey newPubForeignKey) {
	pubForeignKey = newPubForeignKey;
	// A null key still replaces the held reference, but the domain list and enabled state stay as
	// the previous key left them.
	if (pubForeignKey == null)
		return;

	domainsComboBox.setDomains(pubForeignKey.getAvailableForeignKeys());
		
	setEnabled();
}
/**
 * @return c8e.cc._c
 */

public PublishedForeignKey getPubForeignKey() {
	return pubForeignKey;
}

public void setEnabled() {
	domainsComboBox.setEnabled(!pubForeignKey.isSaved());
}

public void setSelectedForeignKey() {
	pubForeignKey.setForeignKey((b_) domainsComboBox.getSelectedDomain());

	getVisualDatabasePanel().repaint();
}

void domainsComboBox_itemStateChanged(ItemEvent e) {
	// A change of entry also delivers a DESELECTED event for the old entry; filtering on SELECTED
	// means the key is written once per change.
	if (e.getStateChange() == ItemEvent.SELECTED)
		setSelectedForeignKey();
}
}
