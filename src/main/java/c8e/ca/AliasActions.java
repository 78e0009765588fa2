/*
 * Declares the two alias operations, deleteAlias and newAlias, that a receiver implements.
 */
package c8e.ca;

public interface AliasActions extends d
{

	void deleteAlias();

	void newAlias();

}
