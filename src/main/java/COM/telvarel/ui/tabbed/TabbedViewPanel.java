/*
 * Edits one view through two tabs: a view editor and a statements editor, both loaded from the
 * same view by setView. The view editor is the single source of the current view, since getView
 * reads it back from that panel. Saving goes through ok or save: the editor's fields are written
 * into the view, the view is stored through the domain connection, and then both tabs are loaded
 * again. Leaving the view tab while the view is unsaved pushes the field edits into the view, so
 * the other tab sees them.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.ViewEditPanel;

import c8e.ca.ViewActions;
import c8e.cc._a;
import c8e.cc.View;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedViewPanel extends TabbedEditPanel implements ViewActions {
  
  /**
   * Holds the current view; getView returns this panel's view, so any method that uses getView
   * needs setView to have been called first with a non-null view.
   */
  ViewEditPanel viewEditPanel = new ViewEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
  
  public TabbedViewPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public void jbInit() throws Exception {
    super.jbInit();
    // Each tab switch goes to tabs_stateChanged.
    getTabbedPane().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        tabs_stateChanged(e);
      }
    });
  }
  
  public void postInit() {
    addTab(p_.getTextMessage("CV_View_814"), viewEditPanel);
    addTab(p_.getTextMessage("CV_Sql_816"), statementsEditPanel);
  }
  
  public void setView(View view) {
    // A null view is ignored, so both tabs keep whatever view they showed before.
    if(view == null) return;
    
    setStatusText("");
    viewEditPanel.setView(view);
    statementsEditPanel.setDomain(view);
  }
  
  public void deleteView() {
    getVisualDatabasePanel().deleteView();
  }
  
  public void toolBarDelete() {
    deleteView();
  }
  
  public void newView() {
    getVisualDatabasePanel().newView();
  }

  public void exportView() {
    viewEditPanel.exportView();
  }
  
  public ImageIcon getToolBarIcon() { return ImageAccess.getViewWithMenu(this); }
  
  public _a getToolBarDomain() { return getView(); }
  
  public void cancel() {
    setEdits(false);
    
    // A view that is only added is marked deleted and taken out of the UI; any other view is
    // handed back to the editor.
    if(getView().isAdded()) {
      getView().setStatusDeleted();
      getVisualDatabasePanel().deleteViewFromUI();
    } else {
      viewEditPanel.setView(getView());
    }
  }
  
  public boolean ok() {
    // A deleted view, such as one removed by cancel, counts as success and is not saved.
    if(getView().isDeleted()) return true;
    
    if(save()) {
      statementsEditPanel.setDomain(getView());
      setEdits(false);
      return true;
    }
    // On failure the edits flag is set again, so the panel stays marked as edited.
    setEdits(true);
    return false;
  }
  
  public boolean save() {
    return saveToDisk();
  }
  
  public boolean saveToDisk() {
    // If the fields cannot be written into the view, nothing is stored and false is returned.
    if (! viewEditPanel.saveFields(true)) {
      return false;
    }
    
    try {
      getDomainConnection().saveView(getView());
      // Loads the stored view into both tabs again.
      setView(getView());
      return true;
    } catch(Exception exc) {
      // Any failure from the store is passed to l with the frame, and false is returned.
      new l(getFrame(), exc);
    }
    
    return false;
  }
  
  
  public View getView() { return viewEditPanel.getView(); }
  
  void tabs_stateChanged(ChangeEvent e) {
    // After changing tabs from the view panel to another,
    // save the view fields if the view is not yet saved.
    if(getView() == null) return;
    if(getView().isSaved()) return;
    // Fields are saved when any tab other than the view editor becomes selected.
    if(! (getTabbedPane().getSelectedComponent() instanceof ViewEditPanel)) {
      viewEditPanel.saveFields(false);
    }
  }
}
