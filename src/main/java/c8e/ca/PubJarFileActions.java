/*
 * Declares two no-argument callbacks, for adding and deleting a publication jar file.
 */
package c8e.ca;

public interface PubJarFileActions extends d 
{
	public void newPubJarFile();
	public void deletePubJarFile();
}
