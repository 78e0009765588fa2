/*
 * Declares nine no-argument callbacks: delete a publication, create a copy file, and seven
 * creation calls for a publication and its contents.
 */
package c8e.ca;

public interface PublicationActions extends d {

	public void deletePublication();
	public void createCopyFile();

	public void newPublication();
	public void newPubTable();
	public void newPubView();
	public void newPubStoredStatement();
	
	public void newPubTrigger();
	public void newPubJarFile();
	public void newPubAlias();
}
