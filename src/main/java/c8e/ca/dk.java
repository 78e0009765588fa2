/*
 * Receiver contract for creating an index and deleting indexes; extends the method-less d.
 */
package c8e.ca;

public interface dk extends d {
  public void newIndex();
  public void deleteIndexes();
}
