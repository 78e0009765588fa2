// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventObject;

/** The selected node of a tree view changed; getLocation() is the new one, or null. */
public class GraphSelectionEvent extends EventObject {
  private final GraphLocation location;

  public GraphSelectionEvent(Object source, GraphLocation location) {
    super(source);
    this.location = location;
  }

  public GraphLocation getLocation() {
    return location;
  }
}
