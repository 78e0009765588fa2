/*
 * Declares the new-column and delete-column calls that a receiver implements.
 */
package c8e.ca;

public interface ColumnActions extends d
{

	void callParentNewColumn();

	void callParentDeleteColumn();

}
