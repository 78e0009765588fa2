/*
 * Declares three no-argument callbacks, for creating, deleting and exporting a view.
 */
package c8e.ca;

public interface ViewActions extends d 
{
	public void newView();
	public void deleteView();
	public void exportView();
 }
