/*
 * Receiver contract for a new pub jar file and deleting pub jar files; extends d.
 */
package c8e.ca;

public interface dr extends d {
  public void newPubJarFile();
  public void deletePubJarFiles();
}
