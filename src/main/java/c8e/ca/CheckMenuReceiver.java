/*
 * Callbacks for creating a new check and deleting checks.
 */
package c8e.ca;

public interface CheckMenuReceiver extends d
{
public void newCheck();
public void deleteChecks();

}
