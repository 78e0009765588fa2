// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import java.util.EventObject;

/** A click on header cell getIndex() of the HeaderView that is the source. */
public class HeaderEvent extends EventObject {
  private final int index;

  public HeaderEvent(HeaderView source, int index) {
    super(source);
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
