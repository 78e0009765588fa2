// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import javax.swing.JComponent;

/** A single data field view; the program only repaints it. */
public class FieldControl extends JComponent {
}
