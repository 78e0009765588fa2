/*
 * Contract for objects with an included flag that can be read and set.
 */
package c8e.cc;

public abstract interface u {

  public boolean getIncluded();
  public void setIncluded(boolean b);
}
