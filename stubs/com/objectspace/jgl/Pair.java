// Replacement for the ObjectSpace JGL class of this name: written from the callers in src/main/java.
package com.objectspace.jgl;

/** Two objects. */
public class Pair {
  public Object first;
  public Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
