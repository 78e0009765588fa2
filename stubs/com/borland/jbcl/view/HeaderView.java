// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import javax.swing.JComponent;

/** The row (orientation 1) or column (orientation 0) header of a grid. */
public class HeaderView extends JComponent {
  private final int orientation;

  public HeaderView(int orientation) {
    this.orientation = orientation;
  }

  public int getOrientation() {
    return orientation;
  }
}
