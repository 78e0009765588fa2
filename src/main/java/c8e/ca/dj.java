/*
 * Receiver contract for creating and deleting pub stored statements; extends the method-less d.
 */
package c8e.ca;

public interface dj extends d {
  public void newPubStoredStatement();
  public void deletePubStoredStatement();
}
