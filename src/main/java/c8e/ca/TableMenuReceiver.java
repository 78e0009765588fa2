/*
 * Callbacks a table menu can invoke: creating columns, indexes, primary keys, checks and tables;
 * deleting columns and tables; and exporting and importing column holders.
 */
package c8e.ca;

public interface TableMenuReceiver extends d
{
	void newColumn                  ();
	void deleteColumn               ();
	void deleteTable                ();
	void exportColumnHolder         ();
	void importColumnHolder         ();
	void newIndex                   ();
	void newPrimaryKey              ();
	void newCheck                   ();
	void newTable                   ();
}
