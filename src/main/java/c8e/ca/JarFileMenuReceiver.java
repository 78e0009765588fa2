/*
 * Callbacks for adding a new jar file and deleting jar files.
 */
package c8e.ca;

public interface JarFileMenuReceiver extends d {
	void newJarFile();
	void deleteJarFiles();
}
