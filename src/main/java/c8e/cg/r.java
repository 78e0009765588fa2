package c8e.cg;

import java.util.Vector;

/**
 * A named inspector node. It is shown as its name, its separator and then its value.
 */
public abstract class r implements v {
  String name = "";
  String separator = "";

  public void setName(String name) {
    this.name = name;
  }

  public void setSeparator(String separator) {
    this.separator = separator;
  }

  public Vector getChildren() {
    return new Vector();
  }

  public String toString() {
    return name + separator + getStringValue();
  }
}
