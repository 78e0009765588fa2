/*
 * Lets the user choose the jar file a held PublishedJarFile refers to. setPubJarFile loads
 * domainsComboBox with the available jar files and selects the current one. It writes that value
 * back through setSelectedJarFile and enables domainsComboBox only while the published jar file
 * reports isAdded. Later SELECTED events reach the no-argument setSelectedJarFile, which reads the
 * selected entry and passes it to the one-argument form. Both paths therefore set the jar file and
 * repaint the visual database panel.
 */
package COM.telvarel.ui.panel;

import c8e.cc.c;
import c8e.cc.PublishedJarFile;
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
 * Provides the edit panel for a JarFile.
 */


public class PubJarFileEditPanel extends EditPanel {
	PublishedJarFile pubJarFile;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();

public PubJarFileEditPanel() {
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
 * @param newPubJarFile c8e.cc.k
 */
public void setPubJarFile(PublishedJarFile newPubJarFile) {
	pubJarFile = newPubJarFile;
	// A null jar file is stored, but domainsComboBox keeps the entries and enabled state set for
	// the previous one.
	if (pubJarFile == null)
		return;

	domainsComboBox.setDomains(pubJarFile.getAvailableJarFiles());
	// The combo box shows the current jar file, which is written back and repainted.
	domainsComboBox.setSelectedDomain(pubJarFile.getJarFile());
	// Writing back the value just read still repaints the visual database panel, even though the
	// jar file does not change.
	setSelectedJarFile(pubJarFile.getJarFile());
	setEnabled();
}

public void setEnabled() {
	// Editing is possible only while isAdded is true.
	domainsComboBox.setEnabled(pubJarFile.isAdded());
}

public void setSelectedJarFile(c jarFile) {
	pubJarFile.setJarFile(jarFile);

	getVisualDatabasePanel().repaint();
}

public void setSelectedJarFile() {
	setSelectedJarFile((c) domainsComboBox.getSelectedDomain());
}

void domainsComboBox_itemStateChanged(ItemEvent e) {
	// Only SELECTED events write back, so the DESELECTED event for the previous entry is ignored.
	if (e.getStateChange() == ItemEvent.SELECTED)
		setSelectedJarFile();
}
/**
 * @return c8e.cc.k
 */

public PublishedJarFile getPubJarFile() {
	return pubJarFile;
}
}
