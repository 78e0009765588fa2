/*
 * Receiver contract for creating and deleting a pub foreign key; extends the method-less d.
 */
package c8e.ca;

public interface dq extends d {
  public void newPubForeignKey();
  public void deletePubForeignKey();
}
