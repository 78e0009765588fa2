package COM.telvarel.ui.panel;

import c8e.cc.Alias;
import c8e.cc.f;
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
 * Provides the edit panel for a published alias: which alias of the database it is.
 */
public class PubAliasEditPanel extends EditPanel {
	f pubAlias;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubAliasEditPanel() {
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
			// Only the SELECTED half of a change writes back.
			if (e.getStateChange() == ItemEvent.SELECTED)
				setSelectedAlias((Alias) domainsComboBox.getSelectedDomain());
		}
	});
	add(jPanel2, null);
	jPanel2.add(jLabel1,		BorderLayout.WEST);
	jPanel2.add(domainsComboBox,		BorderLayout.CENTER);
}

public void setPubAlias(f newPubAlias) {
	pubAlias = newPubAlias;
	if (pubAlias == null)
		return;

	domainsComboBox.setDomains(pubAlias.getAvailableAliases());
	domainsComboBox.setSelectedDomain(pubAlias.getAlias());
	setSelectedAlias(pubAlias.getAlias());
	// The alias can be chosen only while the published alias is being added.
	domainsComboBox.setEnabled(pubAlias.isAdded());
}

public void setSelectedAlias(Alias alias) {
	pubAlias.setAlias(alias);

	getVisualDatabasePanel().repaint();
}

public f getPubAlias() {
	return pubAlias;
}
}
