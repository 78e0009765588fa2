package c8e.cg;

import java.util.Vector;

/**
 * One node of the object inspector's tree: its value as text and its child nodes.
 */
public interface v {
  String getStringValue();

  Vector getChildren();

  void setName(String name);

  void setSeparator(String separator);
}
