// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.GraphLocation;
import java.util.EventObject;

/** A node of a tree view was expanded or collapsed. */
public class TreeEvent extends EventObject {
  private final GraphLocation location;

  public TreeEvent(Object source, GraphLocation location) {
    super(source);
    this.location = location;
  }

  public GraphLocation getLocation() {
    return location;
  }
}
