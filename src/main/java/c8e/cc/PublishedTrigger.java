package c8e.cc;

import c8e.ca.PubTriggerGroupMenu;

import java.util.Vector;

/**
 Class to display a published Trigger in a Publication.
 */
public class PublishedTrigger extends w_ {

    b trigger;

    /**
     @return returns the stored Trigger.
     */
    public b getTrigger() {
        return trigger;
    }

    /**
     @param trigger is set to the trigger.
     */
    public void setTrigger(b trigger) {
        this.trigger = trigger;
    }

    /**
     Returns all the Triggers available to publish.
     */
    public Vector getAvailableTriggers() {
        // Once saved, only the stored trigger is offered, so the choice cannot be switched. Before
        // that, the publication's full list is returned.
        if (isSaved()) {
            Vector list = new Vector();
            list.addElement(getTrigger());
            return list;
        }
        return getPublication().getAvailableTriggers();
    }

    /**
     Returns the menu for right-clicking on this PublishedTrigger in the tree.
     @return new ej (this);
     */
    public c8e.ca.PopupMenuBase getMenu() {
        return new PubTriggerGroupMenu(this);
    }

    /**
     Returns the triggers group of the Publication.
     */
    public _a getTreeGroup() {
        return getPublication().getTriggersGroup();
    }

    /**
     * @return trigger name.
     */
    public String getName() {
        // setTrigger must be called first; getName and toString both read trigger.
        return trigger.getName();
    }

    /**
     * Returns the trigger name.
     */
    public String toString() {
        return getName();
    }

    /**
     Returns a DROP string for just this trigger.
     Returns something similar to
     "\n   DROP TRIGGER triggerName"
     */
    public String getShortDropString() {
        // The name is delimited and schema-qualified, and the string starts with a newline and
        // indent so it can be appended to a larger statement.
        return new StringBuffer("\n   ").append("DROP TRIGGER").append(" ").append(getDelimitedNameWithSchema()).toString();
    }

    /**
     Returns an ADD string for just this trigger.
     Returns something similar to
     "\n   ADD TRIGGER triggerName"
     */
    public String getShortCreateString() {
        return new StringBuffer("\n   ").append("ADD TRIGGER").append(" ").append(getDelimitedNameWithSchema()).toString();
    }

    /**
     Returns the Object upon which this publish object operates.
     * @return trigger
     */
    public z getPublishedObject() {
        return getTrigger();
    }
}
