// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.XYLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * A panel (XYLayout by default) framed by an outer and an inner bevel (0 none, 1 raised,
 * 2 lowered) and margins.
 */
public class BevelPanel extends JPanel {
  private int bevelOuter = 1, bevelInner = 2;
  private Insets margins = new Insets(0, 0, 0, 0);

  public BevelPanel() {
    super(new XYLayout());
    updateBorder();
  }

  public void setBevelOuter(int bevel) {
    bevelOuter = bevel;
    updateBorder();
  }

  public void setBevelInner(int bevel) {
    bevelInner = bevel;
    updateBorder();
  }

  public void setMargins(Insets margins) {
    this.margins = margins;
    updateBorder();
  }

  private static Border bevel(int kind) {
    return kind == 0 ? null : new BevelBorder(kind == 2 ? BevelBorder.LOWERED : BevelBorder.RAISED);
  }

  private void updateBorder() {
    Border b = BorderFactory.createEmptyBorder(margins.top, margins.left, margins.bottom, margins.right);
    Border inner = bevel(bevelInner), outer = bevel(bevelOuter);
    if (inner != null)
      b = BorderFactory.createCompoundBorder(inner, b);
    if (outer != null)
      b = BorderFactory.createCompoundBorder(outer, b);
    setBorder(b);
    revalidate();
  }
}
