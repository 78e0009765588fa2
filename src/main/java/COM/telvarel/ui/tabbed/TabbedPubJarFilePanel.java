/*
 * Edits one published jar file across two tabs, its own edit panel and a statements panel, with
 * the underlying jar file's tabs in the lower pane of the ok/cancel panel. setPubJarFile feeds the
 * same object to all three views, and getPubJarFile reads it back from the edit panel, which every
 * later method relies on. ok saves through saveToDisk, which stores the object through the domain
 * connection and then adds it to the publication; cancel instead marks it deleted and removes it
 * from the UI.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubJarFileEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.PubJarFileActions;
import c8e.cc._a;
import c8e.cc.PublishedJarFile;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedPubJarFilePanel extends TabbedPubEditPanel implements PubJarFileActions {

	PubJarFileEditPanel pubJarFileEditPanel = new PubJarFileEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	TabbedJarFilePanel tabbedJarFilePanel;

	public TabbedPubJarFilePanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(p_.getTextMessage("CV_PublJarFile"), pubJarFileEditPanel);
		addTab(p_.getTextMessage("CV_Sql_759"), statementsEditPanel);
		tabbedJarFilePanel = new TabbedJarFilePanel();
		getOkCancelPanel().setSecondaryTabs(tabbedJarFilePanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setPubJarFile(PublishedJarFile pubJarFile) {
		// A null argument leaves every view showing the previous jar file and the edit flag
		// unchanged.
		if (pubJarFile == null) return;
		pubJarFileEditPanel.setPubJarFile(pubJarFile);
		tabbedJarFilePanel.setJarFile(pubJarFile.getJarFile());
		statementsEditPanel.setDomain(pubJarFile);
		// The edit flag starts as the object's isAdded result.
		setEdits(pubJarFile.isAdded());
	}

	public javax.swing.ImageIcon getToolBarIcon() {
		return ImageAccess.getJarFileWithMenu(this);
	}


	public void newPubJarFile() {
		getVisualDatabasePanel().newPubJarFile();
	}

	public void deletePubJarFile() {
		getVisualDatabasePanel().deletePubJarFile();
	}

	public _a getToolBarDomain() {
		return getPubJarFile();
	}

	public void toolBarDelete() {
		deletePubJarFile();
	}

	public PublishedJarFile getPubJarFile() {
		return pubJarFileEditPanel.getPubJarFile();
	}

	public void setEdits(boolean status) {
		super.setEdits(status);
		pubJarFileEditPanel.setEdits(status);
	}

	public boolean hasEdits() {
		// An entry reporting isNotAdded has its flag cleared first, so for it hasEdits always
		// answers false.
		if (getPubJarFile() != null && getPubJarFile().isNotAdded()) setEdits(false);
		return edits;
	}

	public void cancel() {
		setEdits(false);
		// The object is marked deleted before the visual database panel drops it from the UI.
		getPubJarFile().setStatusDeleted();
		getVisualDatabasePanel().deletePubJarFileFromUI();
	}

	public boolean ok() {
		if (save()) {
			setEdits(false);
			// After a successful save both views are reloaded from the saved object.
			statementsEditPanel.setDomain(getPubJarFile());
			pubJarFileEditPanel.setPubJarFile(getPubJarFile());
			return true;
		} else {
			setEdits(true);
			return false;
		}
	}

	public boolean save() {
		return saveToDisk();
	}

	public boolean saveToDisk() {
		try {
			// addToPublication runs only when saveDomain returns without throwing; any exception
			// skips it, is passed to l with the frame, and makes ok set the edit flag again and
			// return false.
			getDomainConnection().saveDomain(getPubJarFile());
			getPubJarFile().addToPublication();
			setEdits(false);
			return true;
		}
		catch (Exception e) {
			new l(getFrame(),e);
			return false;
		}
	}


}
