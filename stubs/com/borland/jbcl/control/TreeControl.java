// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.model.GraphModelListener;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.GraphSelectionListener;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.ViewManager;
import com.borland.jbcl.model.WritableGraphModel;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TreeEvent;
import com.borland.jbcl.view.TreeListener;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A scrolling tree view of a GraphModel. Items are painted and edited by the painter and editor
 * of the view manager. Mouse and key listeners get the events of the inner tree, in its (scrolled)
 * coordinates. Listeners added here stay when the model changes.
 */
public class TreeControl extends JScrollPane implements ItemPaintSite {
  private final Nodes nodes = new Nodes();
  private final JTree tree = new JTree(nodes);
  private GraphModel model;
  private ViewManager viewManager;
  private final ItemPainter textPainter = new SelectableTextItemPainter();
  private boolean expandByDefault, editInPlace;
  private TreePath lastPressed;
  private final HashSet<GraphLocation> reopen = new HashSet<GraphLocation>();
  private boolean restoring;
  private final Vector<GraphModelListener> modelListeners = new Vector<GraphModelListener>();
  private final Vector<GraphSelectionListener> selectionListeners = new Vector<GraphSelectionListener>();
  private final Vector<TreeListener> treeListeners = new Vector<TreeListener>();
  private final InPlaceEdit edit = new InPlaceEdit(tree) {
    void store(Object target, Object value) {
      ((WritableGraphModel) model).set((GraphLocation) target, value);
    }
  };

  public TreeControl() {
    setViewportView(tree);
    tree.setRowHeight(0);
    final PainterCell cell = new PainterCell();
    tree.setCellRenderer(new TreeCellRenderer() {
      public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean focus) {
        Object data = model.get((GraphLocation) value);
        cell.setFont(t.getFont());
        cell.setForeground(t.getForeground());
        int state = (selected ? ItemPainter.SELECTED : 0) | (focus ? ItemPainter.FOCUSED : 0)
            | (t.isEnabled() ? 0 : ItemPainter.DISABLED);
        return cell.set(getPainter(data), data, state, TreeControl.this);
      }
    });
    tree.addTreeSelectionListener(e -> {
      GraphSelectionEvent ge = new GraphSelectionEvent(this, getSubfocus());
      for (Object l : selectionListeners.toArray())
        ((GraphSelectionListener) l).selectionChanged(ge);
    });
    tree.addTreeExpansionListener(new TreeExpansionListener() {
      public void treeExpanded(TreeExpansionEvent e) {
        if (restoring)
          return;
        TreeEvent te = new TreeEvent(TreeControl.this, (GraphLocation) e.getPath().getLastPathComponent());
        for (Object l : treeListeners.toArray())
          ((TreeListener) l).nodeExpanded(te);
      }

      public void treeCollapsed(TreeExpansionEvent e) {
        TreeEvent te = new TreeEvent(TreeControl.this, (GraphLocation) e.getPath().getLastPathComponent());
        for (Object l : treeListeners.toArray())
          ((TreeListener) l).nodeCollapsed(te);
      }
    });
    tree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        boolean again = path != null && path.equals(lastPressed);
        lastPressed = path;
        if (path == null || !editInPlace || viewManager == null || !(model instanceof WritableGraphModel)
            || !((WritableGraphModel) model).canSet((GraphLocation) path.getLastPathComponent()))
          return;
        GraphLocation loc = (GraphLocation) path.getLastPathComponent();
        Object data = model.get(loc);
        ItemEditor editor = viewManager.getEditor(data);
        if (editor != null && (editor.getComponent() == null || (again && e.getClickCount() == 1)))
          edit.start(editor, data, tree.getPathBounds(path), loc);
      }
    });
  }

  private ItemPainter getPainter(Object data) {
    ItemPainter p = viewManager == null ? null : viewManager.getPainter(data);
    return p != null ? p : textPainter;
  }

  public Component getSiteComponent() {
    return tree;
  }

  public GraphModel getModel() {
    return model;
  }

  public void setModel(GraphModel newModel) {
    edit.cancelEdit();
    if (model != null)
      model.removeModelListener(nodes);
    model = newModel;
    if (model != null)
      model.addModelListener(nodes);
    reload();
  }

  public void setViewManager(ViewManager viewManager) {
    this.viewManager = viewManager;
    reload();
  }

  public void setExpandByDefault(boolean expand) {
    expandByDefault = expand;
  }

  public void setEditInPlace(boolean editInPlace) {
    this.editInPlace = editInPlace;
  }

  /** Empties the current model in place. */
  public void removeAllItems() {
    edit.cancelEdit();
    if (model instanceof WritableGraphModel)
      ((WritableGraphModel) model).removeAll();
  }

  /** The selected node, or null. */
  public GraphLocation getSubfocus() {
    TreePath p = tree.getSelectionPath();
    return p == null ? null : (GraphLocation) p.getLastPathComponent();
  }

  /** Selects the node and scrolls it into view. */
  public void setSubfocus(GraphLocation location) {
    TreePath p = pathOf(location);
    tree.setSelectionPath(p);
    tree.scrollPathToVisible(p);
  }

  public void expand(GraphLocation location) {
    tree.expandPath(pathOf(location));
  }

  /** The node at a point in the coordinates of the mouse events, or null. */
  public GraphLocation hitTest(int x, int y) {
    TreePath p = tree.getPathForLocation(x, y);
    return p == null ? null : (GraphLocation) p.getLastPathComponent();
  }

  public void addModelListener(GraphModelListener l) {
    modelListeners.addElement(l);
  }

  public void addSelectionListener(GraphSelectionListener l) {
    selectionListeners.addElement(l);
  }

  public void addTreeListener(TreeListener l) {
    treeListeners.addElement(l);
  }

  public void addMouseListener(MouseListener l) {
    tree.addMouseListener(l);
  }

  public void addMouseMotionListener(MouseMotionListener l) {
    tree.addMouseMotionListener(l);
  }

  public void addKeyListener(KeyListener l) {
    tree.addKeyListener(l);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    tree.setEnabled(enabled);
  }

  private TreePath pathOf(GraphLocation location) {
    ArrayList<Object> list = new ArrayList<Object>();
    for (GraphLocation l = location; l != null; l = l.getParent())
      list.add(0, l);
    return new TreePath(list.toArray());
  }

  private void reload() {
    reopen.clear();
    tree.setModel(null);
    tree.setModel(nodes);
    if (expandByDefault)
      for (int row = 0; row < tree.getRowCount(); row++)
        tree.expandRow(row);
  }

  /** Shows the GraphModel to the JTree and passes model events on to the listeners. */
  private class Nodes implements TreeModel, GraphModelListener {
    private final Vector<TreeModelListener> listeners = new Vector<TreeModelListener>();

    public Object getRoot() {
      return model == null ? null : model.getRoot();
    }

    public Object getChild(Object parent, int index) {
      return ((GraphLocation) parent).getChildren()[index];
    }

    public int getChildCount(Object parent) {
      return ((GraphLocation) parent).getChildren().length;
    }

    public boolean isLeaf(Object node) {
      return !((GraphLocation) node).hasChildren();
    }

    public void valueForPathChanged(TreePath path, Object value) {
    }

    public int getIndexOfChild(Object parent, Object child) {
      GraphLocation[] children = ((GraphLocation) parent).getChildren();
      for (int i = 0; i < children.length; i++)
        if (children[i] == child)
          return i;
      return -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
      listeners.addElement(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
      listeners.removeElement(l);
    }

    private void notify(GraphLocation node, int kind) {
      GraphLocation parent = node.getParent();
      TreeModelEvent e = parent == null ? new TreeModelEvent(this, pathOf(node))
          : new TreeModelEvent(this, pathOf(parent), new int[] { getIndexOfChild(parent, node) }, new Object[] { node });
      for (Object o : listeners.toArray()) {
        TreeModelListener l = (TreeModelListener) o;
        if (kind == 0)
          l.treeNodesChanged(e);
        else if (kind == 1)
          l.treeNodesInserted(e);
        else
          l.treeStructureChanged(new TreeModelEvent(this, pathOf(node)));
      }
    }

    public void modelContentChanged(GraphModelEvent e) {
      if (e.getLocation() != null)
        notify(e.getLocation(), 0);
      for (Object l : modelListeners.toArray())
        ((GraphModelListener) l).modelContentChanged(e);
    }

    public void modelStructureChanged(GraphModelEvent e) {
      edit.cancelEdit();
      GraphLocation loc = e.getLocation();
      if (loc == null)
        reload();
      else if (e.getChange() == GraphModelEvent.NODE_ADDED) {
        notify(loc, 1);
        restoring = reopen.remove(loc.getParent());
        if (restoring || expandByDefault)
          tree.expandPath(pathOf(loc.getParent()));
        restoring = false;
      } else {
        // a node open before its children were replaced opens again with its first new child
        if (tree.isExpanded(pathOf(loc)))
          reopen.add(loc);
        notify(loc, 2);
      }
      for (Object l : modelListeners.toArray())
        ((GraphModelListener) l).modelStructureChanged(e);
    }
  }
}
