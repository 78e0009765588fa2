/*
 * Adds commands to create and delete a published view.
 */
package c8e.ca;

public interface n_ extends d 
{
	public void newPubView();
	public void deletePubView();
 }
