/*
 * Lists the jar files of a publication in one selectable tab and forwards new, delete and toolbar
 * actions to the visual database panel. postInit builds a TabbedJarFilesPanel and hands its
 * primary tabs to the ok/cancel panel as secondary tabs, so setPubJarFileGroup can later point
 * that panel at the database's jar-files group. deletePubJarFile and the toolbar delete both reach
 * the same deletePubJarFiles call.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.ca.SelectionReceiver;
import c8e.ca.dr;
import c8e.cc._a;
import c8e.cc.JarFileGroup;
import c8e.cc.s;
import c8e.cc.x;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubJarFilesPanel extends TabbedPubEditPanel implements dr, SelectionReceiver {

	JarFileGroup pubJarFileGroup;

	DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
	TabbedJarFilesPanel tabbedJarFilesPanel;

	public TabbedPubJarFilesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	//	Component initialization

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(p_.getTextMessage("CV_PublJarf"), domainsEditPanel);
		tabbedJarFilesPanel = new TabbedJarFilesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedJarFilesPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubJarFileGroup(JarFileGroup pubJarFileGroup) {
		this.pubJarFileGroup = pubJarFileGroup;
		// A null group is stored, so the toolbar domain becomes null, but neither view is touched.
		if (this.pubJarFileGroup == null) return;
		// The list comes from the group's parent cast to s and the lower pane from the database's
		// group cast to x; either cast throws ClassCastException if the object has another type.
		s jarFilesGroup = (s)this.pubJarFileGroup.getParent();
		domainsEditPanel.setDomains(jarFilesGroup.getJarFiles());
		tabbedJarFilesPanel.setJarFileGroup((x)this.pubJarFileGroup.getDatabase().getJarFilesGroup());
	}

	public _a getToolBarDomain() {
		return pubJarFileGroup;
	}

	public void newPubJarFile() {
		getVisualDatabasePanel().newPubJarFile();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deletePubJarFile() {
		deletePubJarFiles();
	}

	public void deletePubJarFiles() {
		getVisualDatabasePanel().deletePubJarFiles();
	}

	public void toolBarDelete() {
		deletePubJarFiles();
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getJarFileWithMenu(this);
	}

	public void selectAll() {
		domainsEditPanel.selectAll();
	}

	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}

}
