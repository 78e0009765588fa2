// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;

/** How a grid shows one column: caption, width, and an optional painter and editor for its cells. */
public class ColumnView {
  private String caption = "";
  private int width = 75;
  private ItemPainter painter;
  private ItemEditor editor;

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public int getWidth() {
    return width;
  }

  public ItemPainter getItemPainter() {
    return painter;
  }

  public ItemEditor getItemEditor() {
    return editor;
  }
}
