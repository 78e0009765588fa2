// Part of the replacement for the Borland JBCL model classes: the writable tree model TreeControl edits.
package com.borland.jbcl.model;

/** A tree model that can be changed. */
public interface WritableGraphModel extends GraphModel {
  boolean canSet(GraphLocation location);
  void set(GraphLocation location, Object data);
  GraphLocation setRoot(Object data);
  GraphLocation addChild(GraphLocation parent, Object data);
  void removeChildren(GraphLocation parent);
  void removeAll();
}
