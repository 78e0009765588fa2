// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventObject;

/**
 * A change of a tree model. Content code: 17 = the value of one node was set. Structure codes:
 * 33 = a node was added (location is the new node), 34 = the children of a node were removed or
 * the whole tree was replaced (location is that node, or null).
 */
public class GraphModelEvent extends EventObject {
  public static final int ITEM_CHANGED = 17;
  public static final int NODE_ADDED = 33;
  public static final int STRUCTURE_CHANGED = 34;

  private final int change;
  private final GraphLocation location;

  public GraphModelEvent(Object source, int change, GraphLocation location) {
    super(source);
    this.change = change;
    this.location = location;
  }

  public int getChange() {
    return change;
  }

  public GraphLocation getLocation() {
    return location;
  }

  public boolean isStructureChange() {
    return change != ITEM_CHANGED;
  }
}
