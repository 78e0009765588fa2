/*
 * Overrides only mouseMoved, so each move event goes to treeControl1_mouseMoved on q. Drag events
 * get MouseMotionAdapter's empty default.
 */
package c8e.ce;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

//Tree MouseMotion support
class TreeMouseMotionAdapter extends MouseMotionAdapter
{
  q adaptee;

  TreeMouseMotionAdapter(q adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseMoved(MouseEvent e) {
    adaptee.treeControl1_mouseMoved(e);
  }
}
