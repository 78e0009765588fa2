/*
 * Declares the new and delete stored-statement operations that a receiver implements.
 */
package c8e.ca;

public interface StoredStatementActions extends d
{

	void newStoredStatement();

	void deleteStoredStatements();

}
