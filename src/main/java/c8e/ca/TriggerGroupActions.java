/*
 * Declares create, delete, enable and disable operations over a trigger group.
 */
package c8e.ca;

public interface TriggerGroupActions extends d
{

	void newTrigger();

	void deleteTriggers();

	void enableTriggers();

	void disableTriggers();

}
