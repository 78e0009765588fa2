/*
 * Declares the new and delete operations for one trigger that a receiver implements.
 */
package c8e.ca;

public interface TriggerActions extends d
{

	void newTrigger();

	void deleteTrigger();

}
