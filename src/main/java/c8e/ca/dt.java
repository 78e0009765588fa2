/*
 * Receiver contract with a single operation, newPubIndex; extends the method-less interface d.
 */
package c8e.ca;

public interface dt extends d {
  public void newPubIndex();
}
