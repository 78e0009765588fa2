/*
 * Shows an Inspectable object through this class's interface. getChildren reads the object's
 * inspectable children and passes each one to j.createFromObject, giving every result an empty
 * name and separator.
 */
package c8e.cg;

import COM.telvarel.types.Inspectable;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Wraps an Inspectable object and exposes its inspectable children.
 */
public class x extends q implements v {
  public x(Object object) {
    this.object = object;
  }

  public Inspectable getInternalObject() {
    // The cast assumes the constructor was given an Inspectable; any other object makes this throw
    // ClassCastException.
    return (Inspectable)object;
  }

  public String getStringValue() {
    return getInternalObject().getInspectableString();
  }

  public Vector getChildren() {
    Vector children = new Vector();

    // A fresh Vector is built on each call, so callers never share the list.
    Enumeration elements = getInternalObject().getInspectableChildren().elements();
    while (elements.hasMoreElements()) {
      v inspectable = j.createFromObject(elements.nextElement());
      inspectable.setName("");
      inspectable.setSeparator("");
      children.addElement(inspectable);
    }

    return children;
  }

}
