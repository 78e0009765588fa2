/*
 * Builds a tree of a publication's database and reconciles which of its objects are published. The
 * database is the root, with one group node for each object kind beneath it. Each table, view,
 * stored statement, trigger, jar file and alias sits under its group. setPublication clears the
 * tree and imagePairs, then addTree fills both: every node is a Pair of (image, object), and
 * imagePairs maps the object to that Pair so locationFor can find a parent's node. Each item's
 * publish flag is reset and then set from the publication as it is added. saveAvailableSelections
 * later reads those flags back and adds or removes every item on the publication.
 */
package COM.telvarel.ui.panel;

import c8e.cb.f;
import c8e.cb.h;
import c8e.cb.i;
import c8e.cc._a;
import c8e.cc.b;
import c8e.cc.c;
import c8e.cc.h_;
import c8e.cc.Alias;
import c8e.cc.View;
import c8e.cc.s;
import c8e.cc.t_;
import c8e.cd.j_;
import c8e.ci.ImageAccess;

import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModelAdapter;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.view.CompositeItemEditor;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * Provides the edit panel for selecting publication objects.
 */

public class PubItemsEditPanel extends EditPanel {
	s pub;
	BasicTreeContainer    treeContainer = new BasicTreeContainer();

	/**
	 * Instance of the class which knows how to get images.
	 */
	ImageAccess imageAccess;
	/**
	 * Maps each database object to the Pair stored as its tree node. A new table is created on
	 * each setPublication, so objects from an earlier publication are neither found as parents nor
	 * saved.
	 */
	SimplerHashtable imagePairs = new SimplerHashtable();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	j_ treeControl1 = new j_();
	
public PubItemsEditPanel(){
	super();

	try {
		jbInit();
		// Both calls share one try, so if jbInit throws, postInit is skipped and the tree gets no
		// view manager or model.
		postInit();
	}
	catch (Exception e) {
		e.printStackTrace();
	}

}

void jbInit() throws Exception {
	setLayout(borderLayout1);
	treeControl1.setExpandByDefault(true);
	treeControl1.addModelListener(new GraphModelAdapter() {
		public void modelContentChanged(GraphModelEvent e) {
			treeControl1_modelContentChanged(e);
		}
	});
	jPanel2.setLayout(borderLayout2);
	add(jPanel2, java.awt.BorderLayout.CENTER);
	jPanel2.add(treeControl1, java.awt.BorderLayout.CENTER);
}

public void postInit() {
	treeControl1Init();
}

public void treeControl1Init() {
	try {
		CompositeItemPainter nodePainter = new CompositeItemPainter(new i(), new f());
		CompositeItemPainter treePainter = new CompositeItemPainter(new ImageItemPainter(treeControl1, 1), nodePainter);
		CompositeItemEditor nodeEditor = new CompositeItemEditor(treePainter, null, new h(), 2);
		BasicViewManager viewManager = new BasicViewManager(treePainter, nodeEditor);
		treeControl1.setViewManager(viewManager);
		// Any exception while wiring the painters, editor or model is printed, leaving
		// treeControl1 without whatever was not yet set.
		treeControl1.setModel(treeContainer);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * @param newPub s
 */
public void setPublication(s newPub) {
	pub = newPub;
	if (pub == null)
		return;

	// if you don't have the accessor to get images, make one
	if (imageAccess == null) {
		// The image accessor is fetched once, on the first non-null publication, and every
		// addToTree overload then uses it for its node image.
		imageAccess = getVisualDatabasePanel().imageAccess;
	}

	// The tree and imagePairs are cleared together before rebuilding, keeping them in step; a
	// stale map entry would let locationFor hand back a node from the previous publication.
	treeControl1.removeAllItems();

	imagePairs = new SimplerHashtable();
	addTree();

	// this should be invoked with the assumption that we are coming to this tab
	// expecting the ability to make changes
	treeControl1.setEditInPlace(true);
}
public void setEdits(Boolean editRights) { }
public void addTree() {
	c8e.cc.Database db = pub.getDatabase();
	
	// The root and every group are added before any item, because each item is attached under the
	// location that locationFor finds for its group in imagePairs.
	addToTree(db);
	addTables(db);
	addViews(db);
	addStoredStatements(db);
	addTriggers(db);
	addJarFiles(db);
	addAliases(db);
	
	// mark the database as published once the publication has been added
	if (pub.isAdded())		
		db.setPublishState(true);
}

public GraphLocation addToTree(c8e.cc.Database object) {
		Pair pair = new Pair(imageAccess.getDatabase(this), object);
	
		imagePairs.put(object, pair);
		GraphLocation location = treeContainer.setRoot(pair);
	
		addGroupsFor(object);
	
		return location;
	}

public GraphLocation addToTree(h_ group, Pair groupPair) {
	// A group's parent is looked up by group.getParent() in imagePairs, in the same way as an
	// item's parent.
	return addToTree(group, groupPair, group.getParent());
}

public GraphLocation addToTree(_a key, Pair keyPair, _a parentKey) {
	// The key is recorded before its node is attached, so it can serve as a parent later, and so
	// saveAvailableSelections will visit it.
	imagePairs.put(key, keyPair);

	// reset the published state before applying the publication's state
	((_a) keyPair.second).resetPublished();
	
	// Only items the publication already holds are switched on; any other item keeps the state
	// resetPublished left it in.
	if (pub.isItemPublished((_a) keyPair.second))
		((_a) keyPair.second).setPublishState(true);

	GraphLocation location = locationFor(parentKey);

	return treeContainer.addChild(location, keyPair);
}

public GraphLocation locationFor(_a key) {
	Object pair = imagePairs.get(key);
	return treeContainer.find(pair);
}

public void addTables(c8e.cc.Database db) {
	Enumeration tables = db.getTables().elements();

	while (tables.hasMoreElements()) {
		addToTree((t_) tables.nextElement());
	}
}

public GraphLocation addToTree(t_ table) {
	// A table uses the table image and hangs under its database's tables group; the view, stored
	// statement, trigger, jar file and alias overloads follow the same pattern with their own
	// image and group.
	return addToTree(table, new Pair(imageAccess.getTable(this), table), table.getDatabase().getTablesGroup());
}

public void addGroupsFor(c8e.cc.Database object) {

	h_ tablesGroup = object.getTablesGroup();

	// Each group node uses the same image as the items it will hold.
	addToTree(tablesGroup, new Pair(imageAccess.getTable(this), tablesGroup));

	h_ viewsGroup = object.getViewsGroup();

	addToTree(viewsGroup, new Pair(imageAccess.getView(this), viewsGroup));

	h_	storedStatementsGroup = object.getStoredStatementsGroup();

	addToTree(storedStatementsGroup, new Pair(imageAccess.getStoredStatement(this), storedStatementsGroup));

	h_ triggersGroup = object.getTriggersGroup();

	addToTree(triggersGroup, new Pair(imageAccess.getTrigger(this), triggersGroup));

	h_ jarFilesGroup = object.getJarFilesGroup();

	addToTree(jarFilesGroup, new Pair(imageAccess.getJarFile(this), jarFilesGroup));

	h_ aliasesGroup = object.getAliasesGroup();

	addToTree(aliasesGroup, new Pair(imageAccess.getAlias(this), aliasesGroup));

}

public void addViews(c8e.cc.Database db) {
	Enumeration views = db.getViews().elements();

	while (views.hasMoreElements()) {
		addToTree((View) views.nextElement());
	}
}

public GraphLocation addToTree(View view) {
	return addToTree(view, new Pair(imageAccess.getView(this), view), view.getDatabase().getViewsGroup());
}

public GraphLocation addToTree(c8e.cc.StoredStatement statement) {
	return addToTree(statement, new Pair(imageAccess.getStoredStatement(this), statement), statement.getDatabase().getStoredStatementsGroup());
}

public GraphLocation addToTree(b trigger) {
	return addToTree(trigger, new Pair(imageAccess.getTrigger(this), trigger), trigger.getDatabase().getTriggersGroup());
}

public void addStoredStatements(c8e.cc.Database db) {
	Enumeration statements = db.getStoredStatements().elements();

	while (statements.hasMoreElements()) {
		addToTree((c8e.cc.StoredStatement) statements.nextElement());
	}
}

public void addTriggers(c8e.cc.Database db) {
	Enumeration triggers = db.getTriggers().elements();

	while (triggers.hasMoreElements()) {
		addToTree((b) triggers.nextElement());
	}
}

public void addJarFiles(c8e.cc.Database db) {
	Enumeration triggers = db.getJarFiles().elements();

	while (triggers.hasMoreElements()) {
		addToTree((c) triggers.nextElement());
	}
}

public GraphLocation addToTree(c jarFile) {
	return addToTree(jarFile, new Pair(imageAccess.getJarFile(this), jarFile), jarFile.getDatabase().getJarFilesGroup());
}

public GraphLocation addToTree(Alias alias) {
	return addToTree(alias, new Pair(imageAccess.getAlias(this), alias), alias.getDatabase().getAliasesGroup());
}

public void addAliases(c8e.cc.Database db) {
	Enumeration aliases = db.getAliases().elements();

	while (aliases.hasMoreElements()) {
		addToTree((Alias) aliases.nextElement());
	}
}

public void statusOfItems() {
	// Prints the name and published flag of every key in imagePairs to p_.out, after a line of
	// asterisks; it changes no state.
	Enumeration imageKeys = imagePairs.keys();
	Object key = null;
	c8e.e.p_.out.println("*******************************");
	while (imageKeys.hasMoreElements()) {
		key = imageKeys.nextElement();
		c8e.e.p_.out.println(((_a) key).getName());
		c8e.e.p_.out.println("isPublished " + ((_a) key).isPublished());
		c8e.e.p_.out.println();
	}
}

void treeControl1_modelContentChanged(GraphModelEvent e) {
	// The tree is repainted on every model change, but the tabbed publication panel is switched
	// into edit mode only for a publication that is already saved, and only for the change code
	// shown.
	treeControl1.repaint();

	if (pub.isSaved()) {
		// check to see if this is an item selection event
		if (e.getChange() == 17)
			getVisualDatabasePanel().getTabbedPublicationPanel().setEdits(true);
	}
}

public void saveAvailableSelections() {
	Enumeration imageKeys = imagePairs.keys();
	Object key = null;

	while (imageKeys.hasMoreElements()) {
		// I know all the items in here are _a objects
		key = (_a) imageKeys.nextElement();

		// The database and group nodes produce no calls. Every other item produces an add or a
		// remove on each save, whether or not its flag changed since it was loaded.
		if (key instanceof h_ || key instanceof c8e.cc.Database) {
			// groups and the database have nothing to say about it
		} else if (key instanceof t_) {
			if (((_a)key).isPublished()) {
				// A published table is added with all of its columns included, whether or not the
				// publication already held it.
				pub.addTable((t_)key).setAllColumnsIncluded();
			} else {
				// if its false, then it either wasn't selected for publication
				// at all or the user turned it off before saving
				// this is why the remove...
				pub.removeTable((t_)key);
			}
		} else if (key instanceof View) {
			if (((_a) key).isPublished())
				pub.addView((View) key);
			else
				pub.removeView((View) key);
		} else if (key instanceof Alias) {
			if (((_a) key).isPublished())
				pub.addAlias((Alias) key);
			else
				pub.removeAlias((Alias) key);
		} else if (key instanceof c) {
			if (((_a) key).isPublished())
				pub.addJarFile((c) key);
			else
				pub.removeJarFile((c) key);
		} else if (key instanceof c8e.cc.StoredStatement) {
			if (((_a) key).isPublished())
				pub.addStoredStatement((c8e.cc.StoredStatement) key);
			else
				pub.removeStoredStatement((c8e.cc.StoredStatement) key);
		} else if (key instanceof b) {
			if (((_a) key).isPublished())
				pub.addTrigger((b) key);
			else
				pub.removeTrigger((b) key);
		}
	}
}
}
