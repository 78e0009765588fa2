package c8e.cg;

import COM.telvarel.types.Inspectable;

/**
 * Makes the inspector node for an object, named after the object's class.
 */
public class j {
  public static v createFromObject(Object object) {
    r node = (object instanceof Inspectable) ? new x(object) : new q(object);
    node.setName(object == null ? "" : p.getShortClassName(object.getClass()));
    node.setSeparator(" = ");
    return node;
  }
}
