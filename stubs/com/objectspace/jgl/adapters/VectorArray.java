// Replacement for the ObjectSpace JGL class of this name: written from the callers in src/main/java.
package com.objectspace.jgl.adapters;

import java.util.Enumeration;
import java.util.Vector;

/** A container view of a Vector. */
public class VectorArray {
  private final Vector vector;

  public VectorArray() {
    this(new Vector());
  }

  public VectorArray(Vector vector) {
    this.vector = vector;
  }

  public Vector get() {
    return vector;
  }

  public int size() {
    return vector.size();
  }

  public Enumeration elements() {
    return vector.elements();
  }
}
