// Replacement for the ObjectSpace JGL class of this name: written from the callers in src/main/java.
package com.objectspace.jgl.predicates;

/** True when the first object comes before the second by their toString() forms. */
public class LessString {
  public boolean execute(Object first, Object second) {
    return first.toString().compareTo(second.toString()) < 0;
  }
}
