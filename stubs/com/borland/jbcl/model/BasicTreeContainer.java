// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.Vector;

/** A tree of data objects that tells its listeners of changes. */
public class BasicTreeContainer implements WritableGraphModel {
  private Node root;
  private final Vector<GraphModelListener> listeners = new Vector<GraphModelListener>();

  static class Node implements GraphLocation {
    final Node parent;
    Object data;
    final Vector<Node> children = new Vector<Node>();

    Node(Node parent, Object data) {
      this.parent = parent;
      this.data = data;
    }

    public GraphLocation getParent() {
      return parent;
    }

    public GraphLocation[] getChildren() {
      return children.toArray(new GraphLocation[children.size()]);
    }

    public boolean hasChildren() {
      return !children.isEmpty();
    }

    Node find(Object o) {
      if (data == o || (data != null && data.equals(o)))
        return this;
      for (int i = 0; i < children.size(); i++) {
        Node n = children.elementAt(i).find(o);
        if (n != null)
          return n;
      }
      return null;
    }
  }

  public GraphLocation getRoot() {
    return root;
  }

  public Object get(GraphLocation location) {
    return location == null ? null : ((Node) location).data;
  }

  public GraphLocation find(Object data) {
    return root == null ? null : root.find(data);
  }

  public boolean canSet(GraphLocation location) {
    return location instanceof Node;
  }

  /** Stores the value and always reports change 17, also when it is the same object. */
  public void set(GraphLocation location, Object data) {
    ((Node) location).data = data;
    fire(GraphModelEvent.ITEM_CHANGED, location);
  }

  public GraphLocation setRoot(Object data) {
    root = new Node(null, data);
    fire(GraphModelEvent.STRUCTURE_CHANGED, null);
    return root;
  }

  public GraphLocation addChild(GraphLocation parent, Object data) {
    Node node = new Node((Node) parent, data);
    ((Node) parent).children.addElement(node);
    fire(GraphModelEvent.NODE_ADDED, node);
    return node;
  }

  public void removeChildren(GraphLocation parent) {
    ((Node) parent).children.removeAllElements();
    fire(GraphModelEvent.STRUCTURE_CHANGED, parent);
  }

  public void removeAll() {
    root = null;
    fire(GraphModelEvent.STRUCTURE_CHANGED, null);
  }

  public void addModelListener(GraphModelListener listener) {
    listeners.addElement(listener);
  }

  public void removeModelListener(GraphModelListener listener) {
    listeners.removeElement(listener);
  }

  private void fire(int change, GraphLocation location) {
    GraphModelEvent e = new GraphModelEvent(this, change, location);
    Object[] all = listeners.toArray();
    for (int i = 0; i < all.length; i++) {
      if (e.isStructureChange())
        ((GraphModelListener) all[i]).modelStructureChanged(e);
      else
        ((GraphModelListener) all[i]).modelContentChanged(e);
    }
  }
}
