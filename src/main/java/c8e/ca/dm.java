/*
 * Receiver contract for a new pub stored statement and deleting several; extends d.
 */
package c8e.ca;

public interface dm extends d {
  public void newPubStoredStatement();
  public void deletePubStoredStatements();
}
