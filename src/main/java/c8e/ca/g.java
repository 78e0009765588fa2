/*
 * Adds commands to create a new alias and delete aliases.
 */
package c8e.ca;

public interface g extends d
{
	public void newAlias();
	public void deleteAliases();
  }
