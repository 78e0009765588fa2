/*
 * Shows which check a published check refers to, in a combo box filled from that check's available
 * checks. The combo is disabled on each fill and no listener is attached, so nothing chosen here
 * is written back; setPubCheck is the only method that fills the view.
 */
package COM.telvarel.ui.panel;

import c8e.cc.j;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides the edit panel for a check that a published table brings along; it cannot be changed.
 */
public class PubCheckEditPanel extends EditPanel {
	/**
	 * Stays null after setPubCheck(null), and the combo then keeps whatever it showed last,
	 * because the early return does not clear it.
	 */
	j pubCheck;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubCheckEditPanel() {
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

public void setPubCheck(j newPubCheck) {
	pubCheck = newPubCheck;
	if (pubCheck == null)
		return;

	domainsComboBox.setDomains(pubCheck.getAvailableChecks());
	domainsComboBox.setSelectedDomain(pubCheck.getCheck());
	// Disabled on every call, whatever the status of the check.
	domainsComboBox.setEnabled(false);
}

public j getPubCheck() {
	return pubCheck;
}
}
