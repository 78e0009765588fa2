/*
 * Declares two no-argument callbacks, for creating a table and deleting tables.
 */
package c8e.ca;

public interface TableActions extends d
{
	public void newTable();
	public void deleteTables();
  }
