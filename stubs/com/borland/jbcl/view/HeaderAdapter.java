// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

public class HeaderAdapter implements HeaderListener {
  public void headerItemClicked(HeaderEvent e) {}
}
