/*
 * Declares the new and delete jar-file operations that a receiver implements.
 */
package c8e.ca;

public interface JarFileActions extends d
{

	void newJarFile();

	void deleteJarFile();

}
