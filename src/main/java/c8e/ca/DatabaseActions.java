/*
 * Declares four no-argument callbacks for creating, opening one, opening several and inserting
 * databases.
 */
package c8e.ca;

public interface DatabaseActions extends d
{
	public void newDatabase();
	public void openDatabase();
	public void openDatabases();
	public void insertDatabase();
  }
