/*
 * Declares two no-argument callbacks, newView and deleteViews, for implementers.
 */
package c8e.ca;

public interface ct
	extends d  {
	
    public void newView();
    public void deleteViews();

}
