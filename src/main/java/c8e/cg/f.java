package c8e.cg;

import c8e.cd.MenuTextArea;
import c8e.cd.z;
import c8e.e.p_;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The object inspector: a tree of an object's nodes, the root selected after setObject.
 */
public class f extends JPanel {
  DefaultMutableTreeNode root = new DefaultMutableTreeNode();
  JTree tree = new JTree(root);

  public f() {
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
  }

  public void setObject(Object object) {
    root = createNode(j.createFromObject(object));
    tree.setModel(new DefaultTreeModel(root));
    tree.setSelectionRow(0);
  }

  DefaultMutableTreeNode createNode(v node) {
    DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
    Enumeration children = node.getChildren().elements();
    while (children.hasMoreElements()) {
      treeNode.add(createNode((v)children.nextElement()));
    }
    return treeNode;
  }

  /** The node (a v) selected in the tree, or null. */
  public Object getSelectedObject() {
    TreePath path = tree.getSelectionPath();
    return (path == null) ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
  }

  /** The nodes' texts may have changed (statistics shown as totals): their sizes are taken again. */
  public void repaint() {
    if (tree != null) {
      Enumeration nodes = root.preorderEnumeration();
      while (nodes.hasMoreElements()) {
        ((DefaultTreeModel)tree.getModel()).nodeChanged((DefaultMutableTreeNode)nodes.nextElement());
      }
    }
    super.repaint();
  }

  public void expandAll() {
    // getRowCount grows as rows open, so the children of each opened row are reached too.
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** Every node's text, one a line and indented by depth. */
  String getAllStringValues() {
    StringBuffer text = new StringBuffer();
    Enumeration nodes = root.preorderEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
      for (int i = 0; i < node.getLevel(); i++) {
        text.append("  ");
      }
      text.append(node.getUserObject()).append('\n');
    }
    return text.toString();
  }

  /** Opens a text window with all values, for cut and copy. */
  public void showAllStringValues() {
    JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(this), p_.getTextMessage("CV_Text"));
    MenuTextArea textArea = new MenuTextArea();
    textArea.setText(getAllStringValues());
    textArea.setCaretPosition(0);
    dialog.getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    dialog.addWindowListener(new z());
    dialog.setSize(500, 400);
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
  }
}
