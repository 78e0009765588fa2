/*
 * Receiver that df's key popup casts to when calling newKey and deleteKeys.
 */
package c8e.ca;

/**
 * MenuReceiver
 */

public interface e extends d {
  public void newKey();
  public void deleteKeys();
}
