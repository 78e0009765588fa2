/*
 * Shows the available keys for a held pubKey in domainsComboBox, beside a name label, and
 * setEnabled always disables domainsComboBox. No item listener is registered, so setSelectedKey
 * runs only when called directly. It copies the key of the selected entry into pubKey and repaints
 * the visual database panel.
 */
package COM.telvarel.ui.panel;

import c8e.cc.d;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides the edit panel for a key.
 */


public class PubKeyEditPanel extends EditPanel {
	d pubKey;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubKeyEditPanel() {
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
	add(jPanel2, null);
	jPanel2.add(jLabel1,		BorderLayout.WEST);
	jPanel2.add(domainsComboBox,		BorderLayout.CENTER);
}
/**
 * @param newPubKey c8e.cc.d
 */
public void setPubKey(d newPubKey) {
	pubKey = newPubKey;
	// A null key is stored, but domainsComboBox keeps the entries of the previous key.
	if (pubKey == null)
		return;

	domainsComboBox.setDomains(pubKey.getAvailableKeys());
		
	setEnabled();
}
/**
 * @return c8e.cc.d
 */

public d getPubKey() {
	return pubKey;
}

public void setEnabled() {
	// Disabled no matter what state pubKey is in.
	domainsComboBox.setEnabled(false);
}

public void setSelectedKey() {
	// The held key takes the key of the selected entry.
	pubKey.setKey(((d) domainsComboBox.getSelectedDomain()).getKey());

	getVisualDatabasePanel().repaint();
}
}
