// Replacement for the ObjectSpace JGL class of this name: written from the callers in src/main/java.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.predicates.LessString;
import java.util.Collections;

/** Sorting of containers. */
public class Sorting {
  /** Sorts in place, ascending and stable, by the predicate. */
  public static void sort(VectorArray array, final LessString less) {
    Collections.sort(array.get(), (a, b) -> less.execute(a, b) ? -1 : less.execute(b, a) ? 1 : 0);
  }
}
