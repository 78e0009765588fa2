/*
 * Declares nine no-argument callbacks: seven create new objects, one closes the database and one
 * refreshes it.
 */
package c8e.ca;

public interface DatabaseMenuActions extends d
{
	public void newTable();
	public void newView();
	public void newJarFile();
	public void newStoredStatement();
	public void newPublication();
	public void closeDatabase();
	public void refreshDatabase();
	public void newAlias();
	public void newTrigger();
	
  }
