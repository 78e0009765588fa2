// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import com.borland.jb.util.DispatchableEvent;
import java.util.EventListener;

/**
 * A change of a matrix model. Codes: 1 = one cell changed, 16 = structure
 * changed, 18 = rows added at the end. Codes with bit 16 set are structure changes.
 */
public class MatrixModelEvent extends DispatchableEvent {
  public static final int ITEM_CHANGED = 1;
  public static final int STRUCTURE_CHANGED = 16;

  private final int change;
  private final MatrixLocation location;

  public MatrixModelEvent(Object source, int change, MatrixLocation location) {
    super(source);
    this.change = change;
    this.location = location;
  }

  public int getChange() {
    return change;
  }

  public MatrixLocation getLocation() {
    return location;
  }

  public void dispatch(EventListener listener) {
    if ((change & 16) != 0)
      ((MatrixModelListener) listener).modelStructureChanged(this);
    else
      ((MatrixModelListener) listener).modelContentChanged(this);
  }
}
