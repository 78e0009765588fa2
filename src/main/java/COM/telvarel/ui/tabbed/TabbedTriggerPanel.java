/*
 * Edits one trigger across definition, options and SQL tabs. The trigger is owned by the
 * definition panel and read back through getTrigger. save copies the options tab into the trigger
 * and checks the definition fields, then writes it: a new trigger through saveTrigger and then
 * re-applied so all tabs and the flag refresh, an existing one through saveTriggerUpdate. ok sets
 * the edit flag from whether save succeeded.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TriggerEditPanel;
import COM.telvarel.ui.panel.TriggerOptionsEditPanel;

import c8e.ca.TriggerActions;
import c8e.cc._a;
import c8e.cc.b;
import c8e.ch.l;
import c8e.e.p_;

import javax.swing.ImageIcon;

public class TabbedTriggerPanel extends TabbedEditPanel implements TriggerActions {

  TriggerEditPanel triggerEditPanel = new TriggerEditPanel();
  TriggerOptionsEditPanel triggerOptionsEditPanel = new TriggerOptionsEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedTriggerPanel() {
    try {
      jbInit();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(p_.getTextMessage("CV_Trig_810"),triggerEditPanel);
    addTab(p_.getTextMessage("CV_Optio"),triggerOptionsEditPanel);
    addTab(p_.getTextMessage("CV_Sql_795"),statementsEditPanel);
  }

  public void setTrigger(b trigger) {
    triggerEditPanel.setTrigger(trigger);
    triggerOptionsEditPanel.setTrigger(trigger);
    statementsEditPanel.setDomain(trigger);
    // A new trigger starts with the flag set; an existing one starts clean.
    setEdits(trigger.isNew());
  }

  public _a getToolBarDomain() {
    return getTrigger();
  }

  public ImageIcon getToolBarIcon() {
    return c8e.ci.ImageAccess.getTriggerWithMenu(this);
  }

  public b getTrigger() {
    return triggerEditPanel.getTrigger();
  }

  public void deleteTrigger() {
    getVisualDatabasePanel().deleteTrigger();
  }

  public void toolBarDelete() {
    deleteTrigger();
  }

  public void newTrigger() {
    getVisualDatabasePanel().newTrigger();
  }

  public void setEdits(boolean edits) {
    super.setEdits(edits);
    triggerEditPanel.setEdits(edits);
  }

  public void cancel() {
    super.cancel();
    // The superclass cancel runs before the definition panel cancels its own changes.
    triggerEditPanel.cancel();
  }

  public boolean ok() {
    if ( save() ) {
      setEdits(false);
      return true;
    }
    else {
      setEdits(true);
    }
    return false;
  }

  public boolean save() {
    // Options are copied into the trigger before the fields are checked, so they are applied even
    // when saveFields then fails.
    triggerOptionsEditPanel.setFields();
    if (! triggerEditPanel.saveFields() ) return false;
    try {
      // isNew, read before the write, chooses between the insert path and the update path.
      if ( getTrigger().isNew() ) {
	   getDomainConnection().saveTrigger(getTrigger());
	   // Re-applying the trigger reloads all three tabs and resets the flag from isNew after the
	   // write.
	   setTrigger(getTrigger());
      }
      else {
	    // On the update path the tabs are not reloaded, and ok clears the flag.
	    getDomainConnection().saveTriggerUpdate(getTrigger());
      }
      return true;
    }
    catch(Exception e) {
      // An exception is handed to l with the frame; returning false then makes ok keep the flag
      // set.
      new l(getFrame(),e);
    }
    return false;
  }
}
