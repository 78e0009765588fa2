// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/** GridBagConstraints made in one call. */
public class GridBagConstraints2 extends GridBagConstraints {
  public GridBagConstraints2(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
      int anchor, int fill, Insets insets, int ipadx, int ipady) {
    super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
  }
}
