/*
 * Receiver contract for newPubTrigger and deletePubTrigger; extends the method-less interface d.
 */
package c8e.ca;

/**
 * MenuReceiver
 */

public interface ec extends d {
  public void newPubTrigger();
  public void deletePubTrigger();
}
