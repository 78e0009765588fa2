// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** Gives the same painter and editor for every item. */
public class BasicViewManager implements ViewManager {
  private final ItemPainter painter;
  private final ItemEditor editor;

  public BasicViewManager(ItemPainter painter, ItemEditor editor) {
    this.painter = painter;
    this.editor = editor;
  }

  public ItemPainter getPainter(Object data) {
    return painter;
  }

  public ItemEditor getEditor(Object data) {
    return editor;
  }
}
