/*
 * Builds a split pane with a TreeControl on the left and a single editor slot on the right. Each
 * tree node holds a Pair of image and domain, and the locations table maps each domain back to its
 * node, so rebuildTree, addNode, fill and refill must keep both in step. Selecting a node first
 * settles the shown editor's edits through finishEdits, then fills one level and calls showEditor.
 * showEditor picks the editor class by the domain's runtime type and reuses one cached instance
 * per class. The new, delete and other command methods act on shownDomain or on its nearest
 * ancestors found through shownOf, and end by reshaping the tree so that the selection follows the
 * result.
 */
package c8e.ce;

import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.ReceiverPanel;
import COM.telvarel.ui.panel.SystemEditPanel;
import COM.telvarel.ui.tabbed.*;

import c8e.cc.*;
import c8e.ch.NewDatabaseDialog;
import c8e.ch.PublicationCopyDialog;
import c8e.ch.SaveChangesDialog;
import c8e.ci.ImageAccess;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

/**
 * The visual database panel: on the left the tree of the open databases, their groups and
 * objects, on the right the editor of the selected node. The editors forward their commands
 * (new, delete, refresh, ...) to this panel, which acts on the object whose editor is shown.
 */
public class q extends JPanel implements ReceiverPanel
{
	public TreeControl treeControl1 = new TreeControl();
	/**
	 * Shared with every editor built through show, which passes it to the constructors that accept
	 * it.
	 */
	public ImageAccess imageAccess = new ImageAccess();
	/** The publication table whose editor, or one of whose groups, was shown last. */
	public PubTable selectedPublicationTable;
	/**
	 * Handed to each Database opened here and to the New Database dialog; getConnectionSource
	 * returns this same instance.
	 */
	m connSource;
	/**
	 * The open databases in tree order; childrenOf returns this very Vector for the root, and
	 * setDatabases replaces it outright.
	 */
	Vector databases = new Vector();
	/**
	 * The domain at the root of the tree; rebuildTree adds it before any database.
	 */
	e_ system = new e_();
	/**
	 * Tree model whose node values are Pairs, image first and domain second, as domainAt expects.
	 */
	BasicTreeContainer treeContainer = new BasicTreeContainer();
	/** The tree location of each domain shown in the tree. */
	Hashtable locations = new Hashtable();
	/** One editor panel per panel class, made when first needed. */
	Hashtable panels = new Hashtable();
	/**
	 * The editor now in editorPanel, or null before the first showEditor; finishEdits treats null
	 * as nothing to save.
	 */
	EditPanel currentPanel;
	/** The domain whose editor is shown; commands act on it. */
	_a shownDomain;
	/**
	 * Guards treeControl1_selectionChanged against the selection events caused by its own
	 * setSubfocus call.
	 */
	boolean selecting;
	/**
	 * Last mouse move over the tree, used to place the Save Changes dialog near the pointer; null
	 * until the mouse first moves.
	 */
	MouseEvent lastMouseEvent;
	JPanel editorPanel = new JPanel(new BorderLayout());
	/**
	 * The divider sits at 200 pixels while the tree is shown; viewDetails moves it to 0.
	 */
	JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeControl1, editorPanel);

	/**
	 * An exception from jbInit is printed, and the constructor still returns normally.
	 */
	public q(m connSource)
	{
		this.connSource = connSource;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
		splitPane.setDividerLocation(200);
		// Nodes are drawn by a composite of an image painter and a c8e.cb.l painter; the image
		// comes from the first element of each node's Pair.
		treeControl1.setViewManager(new BasicViewManager(
			new CompositeItemPainter(new ImageItemPainter(treeControl1, 1), new c8e.cb.l()), null));
		treeControl1.setModel(treeContainer);
		treeControl1.addSelectionListener(new TreeSelectionAdapter(this));
		treeControl1.addMouseMotionListener(new TreeMouseMotionAdapter(this));
		// Popup triggers are checked on both press and release, because platforms differ in which
		// of the two reports isPopupTrigger.
		treeControl1.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) { showPopup(e); }
			public void mouseReleased(MouseEvent e) { showPopup(e); }
		});
		// The root node is built at once, so the tree shows it before any database is opened.
		rebuildTree();
	}

//////////
// TREE //
//////////

	/** Builds the tree anew from the open databases and selects the system node. */
	void rebuildTree()
	{
		// Entries for the old nodes are dropped before the root is set anew, so locationOf returns
		// no location from the previous tree.
		locations.clear();
		GraphLocation root = addNode(null, system);
		for (int n = 0; n < databases.size(); n++)
			fill(addNode(root, (Database) databases.elementAt(n)), 2);
		treeControl1.expand(root);
		// Focusing the root lets the selection handler show its editor.
		treeControl1.setSubfocus(root);
	}

	GraphLocation addNode(GraphLocation parent, _a domain)
	{
		// The Pair keeps the image first and the domain second; domainAt and updateIndexImage rely
		// on this order.
		Pair pair = new Pair(imageFor(domain), domain);
		GraphLocation location = parent == null ? treeContainer.setRoot(pair) : treeContainer.addChild(parent, pair);
		// A domain added twice maps only to its latest node, since Hashtable.put replaces the
		// earlier location.
		locations.put(domain, location);
		return location;
	}

	/** Adds the children of a node that has none yet, and theirs down to the given depth. */
	void fill(GraphLocation location, int levels)
	{
		// Children are read from the model only for a node that has none yet, so calling fill
		// again on a filled node adds no duplicates; refill clears the node first to force a new
		// read.
		if (!location.hasChildren())
		{
			Vector children = childrenOf(domainAt(location));
			// A null list from childrenOf is treated as empty.
			for (int n = 0; children != null && n < children.size(); n++)
				addNode(location, (_a) children.elementAt(n));
		}
		GraphLocation[] children = location.getChildren();
		// Each recursive call goes one level deeper. With levels 1 the pass stops after the node's
		// own children; with levels 2 each child is also filled. For example, fill(db, 2) adds a
		// database's groups and then the objects in each group.
		for (int n = 0; levels > 1 && n < children.length; n++)
			fill(children[n], levels - 1);
	}

	/** Reads the children of a node again from the model. */
	void refill(GraphLocation location, int levels)
	{
		treeContainer.removeChildren(location);
		fill(location, levels);
	}

	_a domainAt(GraphLocation location)
	{
		// The casts assume that addNode built every node value.
		return (_a) ((Pair) treeContainer.get(location)).second;
	}

	GraphLocation locationOf(_a domain)
	{
		// Null for a domain that is not in the tree, such as a member of a group never filled.
		return (GraphLocation) locations.get(domain);
	}

	/**
	 * The first instanceof test that matches decides the result, so a new type must be placed
	 * before any broader test it also passes.
	 */
	Vector childrenOf(_a d)
	{
		Vector v = new Vector();
		// The root gets the live databases Vector itself rather than a fresh one.
		if (d instanceof e_)
			return databases;
		if (d instanceof Database)
		{
			Database db = (Database) d;
			v.addElement(db.getTablesGroup());
			v.addElement(db.getViewsGroup());
			v.addElement(db.getStoredStatementsGroup());
			v.addElement(db.getTriggersGroup());
			v.addElement(db.getJarFilesGroup());
			v.addElement(db.getAliasesGroup());
			// The publications group is listed only for a database whose isSourceDatabase is true.
			if (db.isSourceDatabase())
				v.addElement(db.getPublicationsGroup());
		}
		else if (d instanceof t_)
		{
			v.addElement(((t_) d).getIndexesGroup());
			v.addElement(((t_) d).getKeysGroup());
			v.addElement(((t_) d).getChecksGroup());
		}
		else if (d instanceof s)
		{
			s pub = (s) d;
			v.addElement(pub.getTablesGroup());
			v.addElement(pub.getViewsGroup());
			v.addElement(pub.getStoredStatementsGroup());
			v.addElement(pub.getTriggersGroup());
			v.addElement(pub.getJarFilesGroup());
			v.addElement(pub.getAliasesGroup());
		}
		else if (d instanceof PubTable)
		{
			v.addElement(((PubTable) d).getIndexesGroup());
			v.addElement(((PubTable) d).getKeysGroup());
			v.addElement(((PubTable) d).getChecksGroup());
		}
		else if (d instanceof c8e.cc.h)
			return d.getDatabase().getPublications();
		else if (d instanceof d_)
			return ((t_) ((h_) d).getParent()).getChecks();
		else if (d instanceof v_)
			return ((t_) ((h_) d).getParent()).getKeys();
		else if (d instanceof u_)
			return ((u_) d).getParentTable().getIndexes();
		else if (d instanceof Table)
			return ((s) ((h_) d).getParent()).getTables();
		else if (d instanceof PubView)
			return ((s) ((h_) d).getParent()).getViews();
		else if (d instanceof v)
			return ((s) ((h_) d).getParent()).getStoredStatements();
		else if (d instanceof SchemaTriggers)
			return ((s) ((h_) d).getParent()).getTriggers();
		else if (d instanceof JarFileGroup)
			return ((s) ((h_) d).getParent()).getJarFiles();
		else if (d instanceof x_)
			return ((s) ((h_) d).getParent()).getAliases();
		else if (d instanceof h_)
			return ((h_) d).getDomains();
		// A domain that matches none of the tests reaches this line with an empty Vector, which
		// gives its node no children.
		return v;
	}

	/** The tree image of a node: groups show the image of their objects. */
	Image imageFor(_a d)
	{
		// As in childrenOf, the first matching test wins, so order matters where a domain passes
		// several tests.
		if (d instanceof e_)
			return imageAccess.getSystem(this);
		if (d instanceof Database)
			return imageAccess.getDatabase(this);
		if (d instanceof b_ || d instanceof PublishedForeignKey)
			return imageAccess.getForeignKey(this);
		// A key of type primary gets the primary key image and any other key the unique key image;
		// updateIndexImage calls this again when the type changes.
		if (d instanceof PubKey)
			return ((PubKey) d).isPrimaryKey() ? imageAccess.getPrimaryKey(this) : imageAccess.getUniqueKey(this);
		if (d instanceof t_ || d instanceof TableGroup || d instanceof Table || d instanceof PubTable)
			return imageAccess.getTable(this);
		if (d instanceof View || d instanceof PubViewsGroup || d instanceof PubView || d instanceof g_)
			return imageAccess.getView(this);
		if (d instanceof StoredStatement || d instanceof StoredStatementGroup || d instanceof v || d instanceof y_)
			return imageAccess.getStoredStatement(this);
		if (d instanceof b || d instanceof TriggerGroup || d instanceof SchemaTriggers || d instanceof PublishedTrigger)
			return imageAccess.getTrigger(this);
		if (d instanceof c || d instanceof x || d instanceof JarFileGroup || d instanceof PublishedJarFile)
			return imageAccess.getJarFile(this);
		if (d instanceof Alias || d instanceof c8e.cc.i_ || d instanceof x_ || d instanceof f)
			return imageAccess.getAlias(this);
		if (d instanceof s || d instanceof c8e.cc.h)
			return imageAccess.getPublication(this);
		if (d instanceof Index || d instanceof __ || d instanceof u_ || d instanceof e)
			return imageAccess.getIndex(this);
		if (d instanceof v_ || d instanceof g || d instanceof c8e.cc.d)
			return imageAccess.getKey(this);
		if (d instanceof CheckConstraint || d instanceof d_ || d instanceof ChecksNode || d instanceof c8e.cc.j)
			return imageAccess.getCheck(this);
		// Anything not matched above gets the folder image.
		return imageAccess.getFolder(this);
	}

	public void repaintTree()
	{
		treeControl1.repaint();
	}

	/** Redraws the node of the shown object, whose name may have changed. */
	public void updateTreeView(_a domain, _a group)
	{
		// The node redrawn is the one of shownDomain; setting it to its own value lets the tree
		// repaint it with the domain's current name.
		GraphLocation location = locationOf(shownDomain);
		if (location != null)
			treeContainer.set(location, treeContainer.get(location));
	}

	/** Gives the node of an index or key the image of its (possibly changed) type. */
	public void updateIndexImage(_a indexOrKey)
	{
		GraphLocation location = locationOf(indexOrKey);
		if (location != null)
			treeContainer.set(location, new Pair(imageFor(indexOrKey), indexOrKey));
	}

	void treeControl1_selectionChanged(GraphSelectionEvent e)
	{
		// Events raised while this handler moves the focus itself are ignored, as are events
		// without a location.
		if (selecting || e.getLocation() == null)
			return;
		_a domain = domainAt(e.getLocation());
		selecting = true;
		try
		{
			// An editor with unfinished edits keeps its node selected.
			boolean finished = finishEdits();
			// When the edits could not be finished, the focus returns to the shown domain's node.
			// For example, clicking a table while a changed view fails to save leaves the view
			// selected and its editor unchanged.
			GraphLocation location = locationOf(finished ? domain : shownDomain);
			treeControl1.setSubfocus(location);
			if (finished)
			{
				// One level is filled, so the editor and the expand control see the node's
				// children.
				fill(location, 1);
				showEditor(domain);
			}
		}
		finally
		{
			selecting = false;
		}
		// Runs after the flag is cleared, also when the new selection was refused.
		updateMenuBar();
	}

	void treeControl1_mouseMoved(MouseEvent e)
	{
		lastMouseEvent = e;
	}

	/** Selects the node under the mouse and shows its popup menu, acted on by its editor. */
	void showPopup(MouseEvent e)
	{
		GraphLocation location = treeControl1.hitTest(e.getX(), e.getY());
		// Only a popup-trigger event that lands on a node goes on.
		if (!e.isPopupTrigger() || location == null)
			return;
		// Setting the focus runs the selection handler, which may show this node's editor. The
		// menu is offered only once that editor is the shown one and is tabbed, so a node kept
		// unselected by unsaved edits shows no menu.
		treeControl1.setSubfocus(location);
		_a domain = domainAt(location);
		c8e.ca.PopupMenuBase menu = domain.getMenu();
		if (menu == null || domain != shownDomain || !(currentPanel instanceof TabbedEditPanel))
			return;
		// Commands from the menu are received by the shown tabbed editor.
		menu.setMenuReceiver((TabbedEditPanel) currentPanel);
		JPopupMenu popup = menu.getPopupMenu();
		if (popup != null)
			popup.show(e.getComponent(), e.getX(), e.getY());
	}

////////////
// EDITOR //
////////////

	/** The editor of the given class, made once and shown on the right. */
	EditPanel show(Class type)
	{
		// Panels are cached by class, so each editor type keeps its state between selections and
		// is only given a new domain.
		EditPanel panel = (EditPanel) panels.get(type);
		try
		{
			if (panel == null)
			{
				try
				{
					// A panel class with a constructor taking this panel and an ImageAccess gets
					// both; any other class is built with its no-argument constructor.
					panel = (EditPanel) type.getConstructor(q.class, ImageAccess.class).newInstance(this, imageAccess);
				}
				catch (NoSuchMethodException e)
				{
					panel = (EditPanel) type.getConstructor().newInstance();
				}
				panels.put(type, panel);
			}
		}
		catch (Exception e)
		{
			// Any failure to build the panel, other than the missing two-argument constructor,
			// surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
		// The slot is swapped only when a panel of a different class is shown; revalidate and
		// repaint make the change visible at once.
		if (panel != currentPanel)
		{
			if (currentPanel != null)
				editorPanel.remove(currentPanel);
			editorPanel.add(panel, BorderLayout.CENTER);
			currentPanel = panel;
			editorPanel.revalidate();
			editorPanel.repaint();
		}
		return panel;
	}

	/** Shows the editor of a domain, set to it. */
	void showEditor(_a d)
	{
		// shownDomain is set before the editor is chosen, so commands issued from that editor act
		// on d.
		shownDomain = d;
		// For these group types the parent is cast to PubTable and recorded, which keeps
		// selectedPublicationTable current while a publication table's groups are shown.
		if (d instanceof u_ || d instanceof g || d instanceof ChecksNode)
			selectedPublicationTable = (PubTable) ((h_) d).getParent();
		// The first matching test picks the editor. A domain that matches no test falls to the
		// last branch, which shows a list of its children.
		if (d instanceof e_)
			((SystemEditPanel) show(SystemEditPanel.class)).setSelectedSystem((e_) d);
		else if (d instanceof Database)
			((TabbedDatabasePanel) show(TabbedDatabasePanel.class)).setDatabase((Database) d);
		else if (d instanceof t_)
			getTabbedTablePanel().setTable((t_) d);
		else if (d instanceof TableGroup)
			((TabbedTablesPanel) show(TabbedTablesPanel.class)).setTableGroup((TableGroup) d);
		else if (d instanceof View)
			((TabbedViewPanel) show(TabbedViewPanel.class)).setView((View) d);
		else if (d instanceof PubViewsGroup)
			((TabbedViewsPanel) show(TabbedViewsPanel.class)).setViewGroup((PubViewsGroup) d);
		else if (d instanceof Alias)
			((TabbedAliasPanel) show(TabbedAliasPanel.class)).setAlias((Alias) d);
		else if (d instanceof c8e.cc.i_)
			((TabbedAliasesPanel) show(TabbedAliasesPanel.class)).setAliasGroup((c8e.cc.i_) d);
		else if (d instanceof CheckConstraint)
			((TabbedCheckPanel) show(TabbedCheckPanel.class)).setCheck((CheckConstraint) d);
		else if (d instanceof d_)
			((TabbedChecksPanel) show(TabbedChecksPanel.class)).setCheckGroup((d_) d);
		else if (d instanceof Index)
			((TabbedIndexPanel) show(TabbedIndexPanel.class)).setIndex((Index) d);
		else if (d instanceof __)
			((TabbedIndexesPanel) show(TabbedIndexesPanel.class)).setIndexGroup((__) d);
		else if (d instanceof PubKey)
			((TabbedKeyPanel) show(TabbedKeyPanel.class)).setKey((PubKey) d);
		else if (d instanceof v_)
			((TabbedKeysPanel) show(TabbedKeysPanel.class)).setKeyGroup((v_) d);
		else if (d instanceof c)
			((TabbedJarFilePanel) show(TabbedJarFilePanel.class)).setJarFile((c) d);
		else if (d instanceof x)
			((TabbedJarFilesPanel) show(TabbedJarFilesPanel.class)).setJarFileGroup((x) d);
		else if (d instanceof StoredStatement)
			((TabbedStoredStatementPanel) show(TabbedStoredStatementPanel.class)).setStoredStatement((StoredStatement) d);
		else if (d instanceof StoredStatementGroup)
			((TabbedStoredStatementsPanel) show(TabbedStoredStatementsPanel.class)).setStoredStatementGroup((StoredStatementGroup) d);
		else if (d instanceof b)
			getTabbedTriggerPanel().setTrigger((b) d);
		else if (d instanceof TriggerGroup)
			((TabbedTriggersPanel) show(TabbedTriggersPanel.class)).setTriggerGroup((TriggerGroup) d);
		else if (d instanceof s)
			getTabbedPublicationPanel().setPublication((s) d);
		else if (d instanceof c8e.cc.h)
			((TabbedPubsPanel) show(TabbedPubsPanel.class)).setPubGroup((c8e.cc.h) d);
		else if (d instanceof PubTable)
			((TabbedPubTablePanel) show(TabbedPubTablePanel.class)).setPubTable(selectedPublicationTable = (PubTable) d);
		else if (d instanceof Table)
			((TabbedPubTablesPanel) show(TabbedPubTablesPanel.class)).setPubTableGroup((Table) d);
		else if (d instanceof g_)
			((TabbedPubViewPanel) show(TabbedPubViewPanel.class)).setPubView((g_) d);
		else if (d instanceof PubView)
			((TabbedPubViewsPanel) show(TabbedPubViewsPanel.class)).setPubViewGroup((PubView) d);
		else if (d instanceof y_)
			((TabbedPubStoredStatementPanel) show(TabbedPubStoredStatementPanel.class)).setPubStoredStatement((y_) d);
		else if (d instanceof v)
			((TabbedPubStoredStatementsPanel) show(TabbedPubStoredStatementsPanel.class)).setPubStoredStatementGroup((v) d);
		else if (d instanceof PublishedTrigger)
			((TabbedPubTriggerPanel) show(TabbedPubTriggerPanel.class)).setPubTrigger((PublishedTrigger) d);
		else if (d instanceof SchemaTriggers)
			((TabbedPubTriggersPanel) show(TabbedPubTriggersPanel.class)).setPubTriggerGroup((SchemaTriggers) d);
		else if (d instanceof PublishedJarFile)
			((TabbedPubJarFilePanel) show(TabbedPubJarFilePanel.class)).setPubJarFile((PublishedJarFile) d);
		else if (d instanceof JarFileGroup)
			((TabbedPubJarFilesPanel) show(TabbedPubJarFilesPanel.class)).setPubJarFileGroup((JarFileGroup) d);
		else if (d instanceof f)
			((TabbedPubAliasPanel) show(TabbedPubAliasPanel.class)).setPubAlias((f) d);
		else if (d instanceof x_)
			((TabbedPubAliasesPanel) show(TabbedPubAliasesPanel.class)).setPubAliasGroup((x_) d);
		else if (d instanceof e)
			((TabbedPubIndexPanel) show(TabbedPubIndexPanel.class)).setPubIndex((e) d);
		else if (d instanceof u_)
			((TabbedPubIndexesPanel) show(TabbedPubIndexesPanel.class)).setPubIndexGroup((u_) d);
		else if (d instanceof PublishedForeignKey)
			((TabbedPubForeignKeyPanel) show(TabbedPubForeignKeyPanel.class)).setPubForeignKey((PublishedForeignKey) d);
		else if (d instanceof c8e.cc.d)
			((TabbedPubKeyPanel) show(TabbedPubKeyPanel.class)).setPubKey((c8e.cc.d) d);
		else if (d instanceof g)
			((TabbedPubKeysPanel) show(TabbedPubKeysPanel.class)).setPubKeyGroup((g) d);
		else if (d instanceof c8e.cc.j)
			((TabbedPubCheckPanel) show(TabbedPubCheckPanel.class)).setPubCheck((c8e.cc.j) d);
		else if (d instanceof ChecksNode)
			((TabbedPubChecksPanel) show(TabbedPubChecksPanel.class)).setPubCheckGroup((ChecksNode) d);
		else
			((TabbedDomainsPanel) show(TabbedDomainsPanel.class)).setDomains(childrenOf(d));
		// Called on every showEditor, also when the same panel only gets a new domain.
		currentPanel.becameVisible();
	}

	public TabbedTablePanel getTabbedTablePanel()
	{
		// Each of these getters shows its editor as a side effect, replacing whatever editor was
		// shown before.
		return (TabbedTablePanel) show(TabbedTablePanel.class);
	}

	public TabbedTriggerPanel getTabbedTriggerPanel()
	{
		return (TabbedTriggerPanel) show(TabbedTriggerPanel.class);
	}

	public TabbedPublicationPanel getTabbedPublicationPanel()
	{
		return (TabbedPublicationPanel) show(TabbedPublicationPanel.class);
	}

	/** Selects the node of a domain (in the shown group if it is not in the tree yet). */
	public void editItem(_a domain)
	{
		// A domain not yet in the tree is looked for among the children of the shown node, which
		// refill reads again from the model.
		if (locationOf(domain) == null)
			refill(locationOf(shownDomain), 1);
		treeControl1.setSubfocus(locationOf(domain));
	}

	public void home()
	{
		// Focusing the root goes through the selection handler, so unsaved edits are settled
		// first.
		treeControl1.setSubfocus(treeContainer.getRoot());
	}

	/**
	 * Saves or drops the edits of the shown editor: saved at once with auto save, else as the
	 * Save Changes dialog answers. False when saving failed, so the caller's action stops.
	 */
	public boolean finishEdits()
	{
		// There is nothing to settle when no editor is shown yet or the shown one reports no
		// edits.
		if (currentPanel == null || !currentPanel.hasEdits())
			return true;
		if (!SysVisualConfig.getAutoSave())
		{
			SaveChangesDialog dialog = new SaveChangesDialog(frame(), true);
			// The dialog is placed near the last mouse position over the tree.
			dialog.moveToMouse(lastMouseEvent, treeControl1);
			dialog.show();
			if (!dialog.saveEdits())
			{
				// Answering not to save drops the edits and lets the action go on.
				currentPanel.cancel();
				return true;
			}
		}
		// With auto save, or after the answer to save, the editor's ok decides the result that
		// callers use to continue or stop.
		return currentPanel.ok();
	}

	public void viewDetails()
	{
		// Hiding the tree and moving the divider to 0 gives the editor the whole width; viewAll
		// restores the tree at 200 pixels.
		treeControl1.setVisible(false);
		splitPane.setDividerLocation(0);
	}

	public void viewAll()
	{
		treeControl1.setVisible(true);
		splitPane.setDividerLocation(200);
	}

	public void waitCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void defaultCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	Frame frame()
	{
		// Owner for the dialogs opened from this panel.
		return (Frame) getTopLevelAncestor();
	}

	public void updateMenuBar()
	{
		// Only a u window gets its File menu updated; in any other top-level container nothing
		// happens.
		if (getTopLevelAncestor() instanceof u)
			((u) getTopLevelAncestor()).updateFileMenu();
	}

///////////////
// DATABASES //
///////////////

	public m getConnectionSource()
	{
		return connSource;
	}

	/** The nearest domain of the given class at or above the shown one. */
	_a shownOf(Class type)
	{
		// Walks up the tree from the shown node. For example, with an index shown,
		// shownOf(Database.class) passes the index group, the table and the tables group before it
		// reaches the database. Returns null when nothing is shown or when no ancestor matches.
		for (GraphLocation l = locationOf(shownDomain); l != null; l = l.getParent())
			if (type.isInstance(domainAt(l)))
				return domainAt(l);
		return null;
	}

	Database selectedDatabase()
	{
		// Null while the root or nothing is shown, which is what isSystemSelected tests.
		return (Database) shownOf(Database.class);
	}

	public c8e.ci.b getDomainConnection()
	{
		Database db = selectedDatabase();
		return db == null ? null : db.getDomainConnection();
	}

	public boolean isSystemSelected()
	{
		return selectedDatabase() == null;
	}

	public String[] getDatabaseNames()
	{
		// Names come in the order the databases were added.
		String[] names = new String[databases.size()];
		for (int n = 0; n < names.length; n++)
			names[n] = ((Database) databases.elementAt(n)).getName();
		return names;
	}

	public boolean alreadyOpen(String path)
	{
		// Names are compared with equals, so the same database given by a differently spelled path
		// counts as not open.
		for (int n = 0; n < databases.size(); n++)
			if (((Database) databases.elementAt(n)).getName().equals(path))
				return true;
		return false;
	}

	/** Adds a connected database to the tree, selects it and records it for the File menu. */
	public void addDatabase(Database db)
	{
		// The database takes the current View menu flags before its first fill, so it shows the
		// same kind of system objects as the others.
		db.setShowSystemTables(showSystemTables);
		db.setShowSystemStoredStatements(showSystemStoredStatements);
		databases.addElement(db);
		// Recorded first: selecting the node below rebuilds the File menu's list of names.
		SysVisualConfig.saveOpenName(db.getName());
		// Added under the existing root rather than by a rebuild, so the other databases keep
		// their expanded state.
		GraphLocation location = addNode(treeContainer.getRoot(), db);
		fill(location, 2);
		treeControl1.expand(treeContainer.getRoot());
		treeControl1.expand(location);
		// Focusing the new node selects it through the selection handler, which shows its editor.
		treeControl1.setSubfocus(location);
	}

	/**
	 * Connects to the named database and adds it; when the database must first be upgraded the
	 * upgrade dialog is offered, which opens it again with the upgrade attribute.
	 */
	public void openDatabase(String name)
	{
		// A failed connect leaves the database out of databases and out of the tree.
		Database db = new Database(name, connSource);
		try
		{
			db.connect();
		}
		catch (Exception e)
		{
			// An error whose chain carries the upgrade state opens c8e.ch.q; any other exception
			// is passed to c8e.ch.l with the frame.
			if (needsUpgrade(e))
			{
				c8e.ch.q upgrade = new c8e.ch.q(frame());
				upgrade.setVisualDatabasePanel(this);
				upgrade.setDatabaseName(name);
				upgrade.show();
			}
			else
				new c8e.ch.l(frame(), e);
			// Nothing is added on failure.
			return;
		}
		addDatabase(db);
	}

	/** Whether the SQL state of the error, or of one it wraps, says the database needs upgrading. */
	static boolean needsUpgrade(Throwable e)
	{
		// Checks each cause in the chain and, for every SQLException among them, its chain of next
		// exceptions. For example, a RuntimeException that wraps an SQLException whose next
		// exception has state XCL47 gives true.
		for (; e != null; e = e.getCause())
			for (Throwable t = e; t instanceof SQLException; t = ((SQLException) t).getNextException())
				if ("XCL47".equals(((SQLException) t).getSQLState()))
					return true;
		return false;
	}

	public void openFromDirectory()
	{
		new c8e.ch.a(frame(), this).openDatabaseFromDirectory();
	}

	public void openFromURL()
	{
		new c8e.ch.a(frame(), this).show();
	}

	public void newDatabase()
	{
		// The dialog is given this panel and connSource.
		new NewDatabaseDialog(frame(), true, this, connSource);
	}

	public void closeDatabase()
	{
		// Closes the database above the shown node; returns at once when the root or nothing is
		// shown.
		Database db = selectedDatabase();
		if (db == null)
			return;
		db.close();
		databases.removeElement(db);
		// The whole tree is rebuilt, so the other databases return to their initial depth and the
		// root is selected.
		rebuildTree();
	}

	public void setDatabases(Vector databases)
	{
		// The given Vector becomes the list itself, so later changes the caller makes to it show
		// up at the next rebuild.
		this.databases = databases;
		rebuildTree();
	}

	/**
	 * Closes each database but leaves it in the list and in the tree.
	 */
	public void shutdownOnExit()
	{
		for (int n = 0; n < databases.size(); n++)
			((Database) databases.elementAt(n)).close();
	}

	public void refreshDatabase()
	{
		refresh(selectedDatabase());
	}

	public void refreshAllDatabases()
	{
		for (int n = 0; n < databases.size(); n++)
			refresh((Database) databases.elementAt(n));
	}

	void refresh(Database db)
	{
		// The model is read again before its node is refilled two levels deep, as when the
		// database was added.
		db.initialize();
		refill(locationOf(db), 2);
	}

	public void refreshPublication(s publication)
	{
		publication.initialize();
		// A publication is refilled one level, so only its groups are read again; their members
		// are read when a group is selected.
		refill(locationOf(publication), 1);
	}

	/** The View menu's flags, which a database opened later takes too. */
	boolean showSystemTables, showSystemStoredStatements;

	public void setShowSystemTables(boolean show)
	{
		// The flag is stored for databases opened later and applied to each open one, which then
		// reads its model again; the tree is then rebuilt from scratch.
		showSystemTables = show;
		for (int n = 0; n < databases.size(); n++)
		{
			((Database) databases.elementAt(n)).setShowSystemTables(show);
			((Database) databases.elementAt(n)).initialize();
		}
		rebuildTree();
	}

	public void setShowSystemStoredStatements(boolean show)
	{
		showSystemStoredStatements = show;
		for (int n = 0; n < databases.size(); n++)
		{
			((Database) databases.elementAt(n)).setShowSystemStoredStatements(show);
			((Database) databases.elementAt(n)).initialize();
		}
		rebuildTree();
	}

	public void setShowLocalizedDataRepresentation(boolean show)
	{
		for (int n = 0; n < databases.size(); n++)
			((Database) databases.elementAt(n)).setShowLocalizedDataRepresentation(show);
		// Showing the same domain again redraws its editor with the new representation.
		if (shownDomain != null)
			showEditor(shownDomain);
	}

	/** Stops the data fetch of every open database. */
	public void stopCurrentlyExecutingQuery()
	{
		// Databases without a domain connection are skipped.
		for (int n = 0; n < databases.size(); n++)
			if (((Database) databases.elementAt(n)).getDomainConnection() != null)
				((Database) databases.elementAt(n)).getDomainConnection().stopDataThread();
	}

	/** Statements are prepared on the thread that runs them, so nothing is left to wait for. */
	public void waitForPreparesToFinish()
	{
	}

/////////
// NEW //
/////////

	/** Shows a new object of the model in its group and opens its editor, with edits on. */
	void showNew(_a group, _a item)
	{
		// The group is read again first, so an item that the model already holds gets its node
		// from the model.
		refill(locationOf(group), 1);
		// A new publication item joins its publication only when saved.
		if (locationOf(item) == null)
			addNode(locationOf(group), item);
		// Expanding and focusing the item's node shows its editor through the selection handler.
		// Edit mode is switched on only when that editor shows the item, so a refusal by
		// finishEdits leaves the old editor untouched.
		treeControl1.expand(locationOf(group));
		treeControl1.setSubfocus(locationOf(item));
		if (shownDomain == item)
			currentPanel.setEdits(true);
	}

	/** A new publication item is one to add, whatever the status of its publication. */
	void showNew(_a group, f_ item)
	{
		// The item is marked as added before the tree work, so the editor shown for it sees that
		// status.
		item.setStatusAdded();
		showNew(group, (_a) item);
	}

	/**
	 * Each of these returns the nearest shown ancestor of its type, or null when none lies above
	 * the shown node.
	 */
	t_ shownTable() { return (t_) shownOf(t_.class); }
	s shownPublication() { return (s) shownOf(s.class); }
	PubTable shownPubTable() { return (PubTable) shownOf(PubTable.class); }

	/**
	 * Each of these asks the database above the shown node for both the group and a new item; the
	 * item's node goes under that group.
	 */
	public void newTable() { showNew(selectedDatabase().getTablesGroup(), selectedDatabase().createNewTable()); }
	public void newView() { showNew(selectedDatabase().getViewsGroup(), selectedDatabase().createNewView()); }
	public void newTrigger() { showNew(selectedDatabase().getTriggersGroup(), selectedDatabase().createNewTrigger()); }
	public void newJarFile() { showNew(selectedDatabase().getJarFilesGroup(), selectedDatabase().createNewJarFile()); }
	public void newStoredStatement() { showNew(selectedDatabase().getStoredStatementsGroup(), selectedDatabase().createNewStoredStatement()); }
	public void newAlias() { showNew(selectedDatabase().getAliasesGroup(), selectedDatabase().createNewAlias()); }
	public void newPublication() { showNew(selectedDatabase().getPublicationsGroup(), selectedDatabase().createNewPublication()); }
	public void newIndex() { showNew(shownTable().getIndexesGroup(), shownTable().createNewIndex()); }
	public void newKey() { showNew(shownTable().getKeysGroup(), shownTable().createNewKey()); }
	public void newCheck() { showNew(shownTable().getChecksGroup(), shownTable().createNewCheck()); }

	public void newPrimaryKey()
	{
		PubKey key = shownTable().createNewKey();
		// The type is set before showNew, so the node gets the primary key image.
		key.setType("P");
		showNew(shownTable().getKeysGroup(), key);
	}

	public void newPubTable() { showNew(shownPublication().getTablesGroup(), shownPublication().createNewPubTable()); }
	public void newPubView() { showNew(shownPublication().getViewsGroup(), shownPublication().createNewPubView()); }
	public void newPubAlias() { showNew(shownPublication().getAliasesGroup(), shownPublication().createNewPubAlias()); }
	public void newPubJarFile() { showNew(shownPublication().getJarFilesGroup(), shownPublication().createNewPubJarFile()); }
	public void newPubStoredStatement() { showNew(shownPublication().getStoredStatementsGroup(), shownPublication().createNewPubStoredStatement()); }
	public void newPubTrigger() { showNew(shownPublication().getTriggersGroup(), shownPublication().createNewPubTrigger()); }
	public void newPubIndex() { showNew(shownPubTable().getIndexesGroup(), shownPubTable().createNewPubIndex()); }
	public void newPubForeignKey() { showNew(shownPubTable().getKeysGroup(), shownPubTable().createNewPubForeignKey()); }

////////////
// DELETE //
////////////

	/** Asks, then drops the objects from the database and removes them from model and tree. */
	void delete(Vector domains)
	{
		// Confirmation is asked once and names only the first object; an empty list returns
		// without asking.
		if (domains.isEmpty() || !new c8e.ch.k(frame(), ((_a) domains.firstElement()).getName(), true).shouldDelete())
			return;
		for (int n = 0; n < domains.size(); n++)
		{
			_a d = (_a) domains.elementAt(n);
			// The deleted status tells the save below to drop the object rather than write it.
			d.setStatusDeleted();
			try
			{
				// On the first failure the error is shown and the rest are left untouched; objects
				// removed before that point stay removed.
				save(d);
			}
			catch (Exception e)
			{
				new c8e.ch.l(frame(), e);
				return;
			}
			// An object is removed from model and tree only after its save succeeded.
			removeFromUI(d);
		}
	}

	void save(_a d) throws Exception
	{
		c8e.ci.b dc = getDomainConnection();
		// The first matching type picks the save call; jar files are also taken off the classpath
		// first, and anything unmatched goes through saveDomain.
		if (d instanceof t_) dc.saveTable((t_) d);
		else if (d instanceof View) dc.saveView((View) d);
		else if (d instanceof b) dc.saveTrigger((b) d);
		else if (d instanceof c) { ((c) d).removeFromClasspath(); dc.saveJarFile((c) d); }
		else if (d instanceof StoredStatement) dc.saveStoredStatement((StoredStatement) d);
		else if (d instanceof Alias) dc.saveAlias((Alias) d);
		else if (d instanceof s) dc.savePublication((s) d);
		else if (d instanceof Index) dc.saveIndex((Index) d);
		else if (d instanceof PubKey) dc.saveKey((PubKey) d);
		else dc.saveDomain(d);
	}

	/** Removes an object from its owner in the model and its node from the tree. */
	void removeFromUI(_a d)
	{
		// The owner is two levels up: the item's parent node is its group, and the group's parent
		// is the owning database, table or publication.
		GraphLocation group = locationOf(d).getParent();
		_a owner = domainAt(group.getParent());
		// The cast of the owner follows the item's type: database objects, table parts and
		// publication items each have their own kind of owner.
		if (d instanceof t_) ((Database) owner).removeTable((t_) d);
		else if (d instanceof View) ((Database) owner).removeView((View) d);
		else if (d instanceof b) ((Database) owner).removeTrigger((b) d);
		else if (d instanceof c) ((Database) owner).removeJarFile((c) d);
		else if (d instanceof StoredStatement) ((Database) owner).removeStoredStatement((StoredStatement) d);
		else if (d instanceof Alias) ((Database) owner).removeAlias((Alias) d);
		else if (d instanceof s) ((Database) owner).removePublication((s) d);
		else if (d instanceof Index) ((t_) owner).removeIndex((Index) d);
		else if (d instanceof PubKey) ((t_) owner).removeKey((PubKey) d);
		else if (d instanceof CheckConstraint) ((t_) owner).removeCheck((CheckConstraint) d);
		else if (d instanceof PubTable) ((s) owner).removePubTable((PubTable) d);
		else if (d instanceof g_) ((s) owner).removePubView((g_) d);
		else if (d instanceof f) ((s) owner).removePubAlias((f) d);
		else if (d instanceof PublishedJarFile) ((s) owner).removePubJarFile((PublishedJarFile) d);
		else if (d instanceof y_) ((s) owner).removePubStoredStatement((y_) d);
		else if (d instanceof PublishedTrigger) ((s) owner).removePubTrigger((PublishedTrigger) d);
		else if (d instanceof e) ((PubTable) owner).removeIndex((e) d);
		else if (d instanceof PublishedForeignKey) ((PubTable) owner).removeKey((PublishedForeignKey) d);
		// The group's editor, already shown, gets no selection event: it is shown again.
		boolean groupShown = shownDomain == domainAt(group);
		// The group becomes the shown domain before the refill, so later commands act on it.
		shownDomain = domainAt(group);
		refill(group, 1);
		treeControl1.setSubfocus(group);
		if (groupShown)
			showEditor(shownDomain);
	}

	/** The objects selected in the list of the shown group editor. */
	Vector selectedDomains()
	{
		try
		{
			// Looked up by reflection on the current panel's class; a panel without a public
			// getSelectedDomains method makes this throw a RuntimeException.
			return (Vector) currentPanel.getClass().getMethod("getSelectedDomains").invoke(currentPanel);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * A single delete goes through delete with a one-element list.
	 */
	void deleteShown() { delete(new Vector(java.util.Collections.singleton(shownDomain))); }
	/**
	 * Only the model and the tree lose the object; nothing is saved to the database.
	 */
	void removeShown() { removeFromUI(shownDomain); }
	void deleteSelected() { delete(selectedDomains()); }

	/**
	 * Every single-object delete shares deleteShown; the type is sorted out later by save and
	 * removeFromUI.
	 */
	public void deleteAlias() { deleteShown(); }
	public void deleteCheck() { deleteShown(); }
	public void deleteIndex() { deleteShown(); }
	public void deleteJarFile() { deleteShown(); }
	public void deleteKey() { deleteShown(); }
	public void deletePubAlias() { deleteShown(); }
	public void deletePubForeignKey() { deleteShown(); }
	public void deletePubIndex() { deleteShown(); }
	public void deletePubJarFile() { deleteShown(); }
	public void deletePublication() { deleteShown(); }
	public void deletePubStoredStatement() { deleteShown(); }
	public void deletePubTable() { deleteShown(); }
	public void deletePubTrigger() { deleteShown(); }
	public void deletePubView() { deleteShown(); }
	public void deleteStoredStatement() { deleteShown(); }
	public void deleteTable() { deleteShown(); }
	public void deleteTrigger() { deleteShown(); }
	public void deleteView() { deleteShown(); }

	/**
	 * These FromUI variants drop the shown object from model and tree without a database save.
	 */
	public void deleteAliasFromUI() { removeShown(); }
	public void deleteCheckFromUI() { removeShown(); }
	public void deleteIndexFromUI() { removeShown(); }
	public void deleteJarFileFromUI() { removeShown(); }
	public void deleteKeyFromUI() { removeShown(); }
	public void deletePubAliasFromUI() { removeShown(); }
	public void deletePubForeignKeyFromUI() { removeShown(); }
	public void deletePubIndexFromUI() { removeShown(); }
	public void deletePubJarFileFromUI() { removeShown(); }
	public void deletePublicationFromUI() { removeShown(); }
	public void deletePubStoredStatementFromUI() { removeShown(); }
	public void deletePubTableFromUI() { removeShown(); }
	public void deletePubTriggerFromUI() { removeShown(); }
	public void deletePubViewFromUI() { removeShown(); }
	public void deleteStoredStatementFromUI() { removeShown(); }
	public void deleteTableFromUI() { removeShown(); }
	public void deleteTriggerFromUI() { removeShown(); }
	public void deleteViewFromUI() { removeShown(); }

	/**
	 * These plural variants delete what is selected in the list of the shown group editor.
	 */
	public void deleteAliases() { deleteSelected(); }
	public void deleteChecks() { deleteSelected(); }
	public void deleteIndexes() { deleteSelected(); }
	public void deleteJarFiles() { deleteSelected(); }
	public void deleteKeys() { deleteSelected(); }
	public void deletePubAliases() { deleteSelected(); }
	public void deletePubForeignKeys() { deleteSelected(); }
	public void deletePubIndexes() { deleteSelected(); }
	public void deletePubJarFiles() { deleteSelected(); }
	public void deletePubs() { deleteSelected(); }
	public void deletePubStoredStatements() { deleteSelected(); }
	public void deletePubTables() { deleteSelected(); }
	public void deletePubTriggers() { deleteSelected(); }
	public void deletePubViews() { deleteSelected(); }
	public void deleteStoredStatements() { deleteSelected(); }
	public void deleteTables() { deleteSelected(); }
	public void deleteTriggers() { deleteSelected(); }
	public void deleteViews() { deleteSelected(); }

///////////
// OTHER //
///////////

	public void enableTriggers() { setTriggerStates(true); }
	public void disableTriggers() { setTriggerStates(false); }

	void setTriggerStates(boolean enable)
	{
		// Each selected item is cast to b and saved at once. The first failure shows the error and
		// stops, and the triggers before it keep their new state.
		Vector triggers = selectedDomains();
		for (int n = 0; n < triggers.size(); n++)
		{
			b trigger = (b) triggers.elementAt(n);
			trigger.setState(enable);
			trigger.setStatusChanged();
			try
			{
				getDomainConnection().saveTriggerUpdate(trigger);
			}
			catch (Exception e)
			{
				new c8e.ch.l(frame(), e);
				return;
			}
		}
		// The editor is shown again so that it displays the new states.
		showEditor(shownDomain);
	}

	public void exportView() { exportColumnHolder(); }

	public void exportColumnHolder()
	{
		// The boolean picks the direction, false here and true in importColumnHolder; the shown
		// domain must be a ColumnContainer.
		new c8e.ch.c(frame(), false, (ColumnContainer) shownDomain, getDomainConnection().getConnection());
	}

	public void importColumnHolder()
	{
		new c8e.ch.c(frame(), true, (ColumnContainer) shownDomain, getDomainConnection().getConnection());
	}

	public void createCopyFile()
	{
		// The shown domain is cast to s, so this fits only while such a domain is shown.
		new PublicationCopyDialog(frame(), (s) shownDomain);
	}
}
