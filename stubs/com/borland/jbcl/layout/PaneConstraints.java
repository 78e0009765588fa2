// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.layout;

/**
 * Names a pane of a PaneLayout. position is "Root" for the pane that fills the container, or
 * "Top", "Bottom", "Left", "Right" for a pane cut from the pane named splitComponentName, taking
 * the share proportion of it.
 */
public class PaneConstraints {
  public String name;
  public String splitComponentName;
  public String position;
  public float proportion;

  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
