/*
 * Declares two no-argument callbacks, for deleting and creating a check.
 */
package c8e.ca;

public interface CheckActions extends d
{
	public void deleteCheck();
	public void newCheck(); 
}
