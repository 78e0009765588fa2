/*
 * Collects cell values from the grid's model, either the selected locations or every cell in
 * row-major order, and hands them to an inspector panel as the root of its tree. It then opens the
 * whole tree, lays it out and shows the dialog straight away.
 */
package c8e.cg;

import COM.telvarel.types.Inspectable;
import c8e.cd.z;
import c8e.e.p_;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * The Inspect window for the cells of a grid: one cell is the root of the tree, several cells
 * are the children of an unnamed root.
 */
public class a extends JDialog {
  f inspector = new f();

  public a(GridControl grid, boolean selectedOnly, boolean modal, Frame frame) {
    super(frame, p_.getTextMessage("CV_Insp_215"), modal);
    MatrixModel model = grid.getModel();
    // Final so the anonymous Inspectable below can return it as its children.
    final Vector cells = new Vector();
    if (selectedOnly) {
      MatrixLocation[] locations = grid.getSelection().getAll();
      for (int i = 0; i < locations.length; i++) {
        cells.addElement(model.get(locations[i].row, locations[i].column));
      }
    } else {
      for (int row = 0; row < model.getRowCount(); row++) {
        for (int column = 0; column < model.getColumnCount(); column++) {
          cells.addElement(model.get(row, column));
        }
      }
    }
    // An empty selection also takes the else branch, giving a root with no children.
    if (cells.size() == 1) {
      inspector.setObject(cells.elementAt(0));
    } else {
      inspector.setObject(new Inspectable() {
        public String getInspectableString() {
          return p_.getTextMessage("CV_Insp_215");
        }
        public Vector getInspectableChildren() {
          return cells;
        }
      });
      // setObject selects row 0, so this is the root node that j named after its class; clearing
      // the name and separator leaves only its value text.
      r named = (r)inspector.getSelectedObject();
      named.setName("");
      named.setSeparator("");
    }
    inspector.expandAll();
    getContentPane().add(inspector, BorderLayout.CENTER);
    addWindowListener(new z());
    setSize(450, 350);
    setLocationRelativeTo(frame);
    // When modal, setVisible blocks, so the constructor returns only after the dialog closes.
    setVisible(true);
  }
}
