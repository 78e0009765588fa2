// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.layout;

/** Where XYLayout puts a component; a width or height of 0 or less means the preferred one. */
public class XYConstraints {
  int x, y, width, height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
