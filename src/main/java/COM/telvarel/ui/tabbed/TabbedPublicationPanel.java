/*
 * Tabbed editor for one publication, with four tabs: the publication, its items, its database
 * properties and its statements. ok() saves through the tabs in a fixed order, then reloads the
 * publication and refreshes it in visualDatabasePanel. cancel() either deletes a newly added
 * publication or reverts a changed one, and reloads it if it still exists. Toolbar requests to
 * create publications and their items go to getVisualDatabasePanel().
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.PubItemsEditPanel;
import COM.telvarel.ui.panel.PublicationEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.ca.PublicationActions;
import c8e.cc._a;
import c8e.cc.s;
import c8e.ce.q;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPublicationPanel extends TabbedPubEditPanel implements PublicationActions {

	/**
	 * Assigned only by the two-argument constructor. ok and cancel call refreshPublication on this
	 * field, while the toolbar actions use getVisualDatabasePanel().
	 */
	q visualDatabasePanel;
	s selectedPublication;
	BorderLayout borderLayout1 = new BorderLayout();
	PublicationEditPanel publicationEditPanel = new PublicationEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	PubItemsEditPanel pubItemsEditPanel = new PubItemsEditPanel();
	DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();
	
	public TabbedPublicationPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public TabbedPublicationPanel(q visualPanel, ImageAccess normalImages) {
		try {	
			// The field is set before jbInit and postInit run.
			visualDatabasePanel = visualPanel;
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabs_stateChanged(e);
			}
		});
	}
	
	public void postInit() {
		addTab(p_.getTextMessage("CV_Publ_767"), publicationEditPanel);
		addTab(p_.getTextMessage("CV_Item"), pubItemsEditPanel);
		addTab(p_.getTextMessage("CV_Prop_874"), databasePropEditPanel);
		addTab(p_.getTextMessage("CV_Sql_769"), statementsEditPanel);
	}
	
	public void setPublication(s publication) {
		selectedPublication = publication;
		// A null publication is stored, but the tabs keep their earlier contents.
		if (selectedPublication == null)
			return;
		publicationEditPanel.setSelectedPublication(selectedPublication);
		pubItemsEditPanel.setPublication(selectedPublication);	
		databasePropEditPanel.setDatabasePropHolder(selectedPublication);
		statementsEditPanel.setDomain(selectedPublication);
		// Edits are on only for a publication whose status is new.
		setEdits(selectedPublication.isNew());
	}
	
	public void toolBarDelete() {
		deletePublication();
	}
	
	public boolean ok() {
		// A deleted or unadded publication counts as confirmed without any save, and the method
		// returns true.
		if (selectedPublication.isDeleted() || selectedPublication.isUnadded()) {
			return true;
		}
		if (save()) {
			publicationEditPanel.setSelectedPublication(selectedPublication);	
			pubItemsEditPanel.setPublication(selectedPublication);
			statementsEditPanel.setDomain(selectedPublication);
			// setEdits(false) is followed by setPublication, which sets edits again from isNew().
			setEdits(false);
			// Item vectors are cleared before the refresh and the reload, so both read the saved
			// items.
			selectedPublication.clearAllItemsVectors();
			visualDatabasePanel.refreshPublication(selectedPublication);
			setPublication(selectedPublication);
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
			// The edit panel's ok runs first so the publication holds the entered values. Item
			// selections are stored next, then the publication is saved, then the properties, and
			// finally the view column holders are reset. If any step throws, the remaining steps
			// are skipped.
			publicationEditPanel.ok();	
			pubItemsEditPanel.saveAvailableSelections();
			getDomainConnection().savePublication(selectedPublication);
			databasePropEditPanel.saveToDisk();
			selectedPublication.resetViewColumnHolders();
			return true;
		} catch (Exception e) {
			new l(getFrame(), e);
			return false;
		}
	}
	
	public void cancel() {
		// An added publication is discarded entirely. A changed one gets its status reverted and
		// its property edits cancelled.
		if (selectedPublication.isAdded()) {
			selectedPublication.setStatusDeleted();
			getVisualDatabasePanel().deletePublicationFromUI();
		} else if (selectedPublication.isChanged()) {
			selectedPublication.revertChangedStatus();
			databasePropEditPanel.cancel();
		}
		// The publication is reloaded only if it still exists. After the discard above it is
		// skipped.
		if (!selectedPublication.isDeleted() && !selectedPublication.isUnadded()) {
			selectedPublication.clearAllItemsVectors();
			visualDatabasePanel.refreshPublication(selectedPublication);
			setPublication(selectedPublication);
		}
		// Edits end off in every branch, even after setPublication set them from isNew().
		setEdits(false);
	}
	
	public void newPublication() {
		getVisualDatabasePanel().newPublication();
	}
	
	public void newPubTable() {
		getVisualDatabasePanel().newPubTable();
	}
	
	public void newPubView() {
		getVisualDatabasePanel().newPubView();
	}
	
	public void newPubStoredStatement() {
		getVisualDatabasePanel().newPubStoredStatement();
	}
	
	public void newPubTrigger() {
		getVisualDatabasePanel().newPubTrigger();
	}
	
	public void newPubJarFile() {
		getVisualDatabasePanel().newPubJarFile();
	}
	
	public void newPubAlias() {
		getVisualDatabasePanel().newPubAlias();
	}
	
	public void deletePublication() {
		getVisualDatabasePanel().deletePublication();
	}
	
	public void createCopyFile() {
		getVisualDatabasePanel().createCopyFile();
	}
	
	public ImageIcon getToolBarIcon() {
		return ImageAccess.getPublicationWithMenu(this);
	}
	
	public _a getToolBarDomain() {
		return selectedPublication;
	}
		
	void tabs_stateChanged(ChangeEvent e) {
		// Selecting the statements tab stores the item selections first. Unlike the table panel, a
		// failure here is passed to l instead of being ignored.
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
			try {	
				pubItemsEditPanel.saveAvailableSelections();
			} catch (Exception ex) {
				new l(getFrame(), ex);
			}
		}
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		publicationEditPanel.setEdits(edits);
		pubItemsEditPanel.setEdits(edits);
		// The property tab receives selectionChanged, not the edits flag.
		databasePropEditPanel.selectionChanged();	
	}
}
