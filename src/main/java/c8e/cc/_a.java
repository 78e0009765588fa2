package c8e.cc;

import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Base of every tree node and database object: id, name, save status and publish state.
 * Status: 1 saved, 2 added (new objects start so), 3 changed, 4 deleted, 5 added then deleted.
 */
public class _a {

	public String id;
	public String name;
	public int status = 2;
	boolean published;
	boolean valid = true;

	public _a() {
	}

	public _a(String name) {
		this.name = name;
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	/** Lists and combos of objects show their names. */
	public String toString() { return getName(); }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }

	/**
	 * A deleted object stays deleted; anything else becomes saved.
	 */
	public void setStatusSaved() {
		if (status != 4 && status != 5) status = 1;
	}
	public void setStatusChanged() {
		if (status == 1) status = 3;
	}
	public void setStatusDeleted() {
		status = (status == 2) ? 5 : 4;
	}
	public void revertChangedStatus() {
		if (status == 3) status = 1;
	}
	public boolean isSaved() { return status == 1; }
	public boolean isAdded() { return status == 2; }
	public boolean isChanged() { return status == 3; }
	public boolean isDeleted() { return status == 4; }
	public boolean isUnadded() { return status == 5; }
	public boolean isNotAdded() { return !isAdded(); }
	/** Not yet in the database. */
	public boolean isNew() { return status == 2 || status == 5; }

	public void setValid(boolean valid) { this.valid = valid; }

	public c8e.ca.PopupMenuBase getMenu() { return null; }
	public Database getDatabase() { return null; }
	public void initialize() {}

	public void setPublishState(boolean published) { this.published = published; }
	public boolean isPublished() { return published; }
	public void resetPublished() { published = false; }
	public boolean isPublishable() { return true; }
	public boolean isFullyPublished() { return isPublished(); }
	public boolean isPartiallyPublished() { return isPublished(); }

	/** Null for a leaf of the auto-text menu. */
	public Vector getAutoTextChildren() { return null; }
	public String getAutoTextAction() { return getName(); }
	public _a getKeyWordGroup() { return new c_(this); }

	/**
	 * A menu of the auto-text children: a child with children of its own becomes a submenu, the
	 * others items whose action command is the text to insert.
	 */
	public JPopupMenu getAutoTextPopup(ActionListener listener) {
		JPopupMenu popup = new JPopupMenu();
		Vector children = getAutoTextChildren();
		for (int i = 0; children != null && i < children.size(); i++)
			popup.add(autoTextItem((_a) children.elementAt(i), listener));
		return popup;
	}

	JMenuItem autoTextItem(_a node, ActionListener listener) {
		Vector children = node.getAutoTextChildren();
		if (children == null) {
			JMenuItem item = new JMenuItem(node.getName());
			item.setActionCommand(node.getAutoTextAction());
			item.addActionListener(listener);
			return item;
		}
		JMenu menu = new JMenu(node.getName());
		for (int i = 0; i < children.size(); i++)
			menu.add(autoTextItem((_a) children.elementAt(i), listener));
		return menu;
	}

	public String getCreateString() { return ""; }
	public String getDropString() { return ""; }
	public String getStatements() { return getCreateString() + "\n\n" + getDropString(); }

	protected void addCreateString(Vector strings) {
		String s = getCreateString();
		if (s != null && s.length() > 0) strings.addElement(s);
	}
	protected void addDropString(Vector strings) {
		String s = getDropString();
		if (s != null && s.length() > 0) strings.addElement(s);
	}
	public void addChildrenSaveStrings(Vector strings) {}

	public String getDelimitedName(c8e.ci.b factory) {
		return getDelimitedName(getName(), factory);
	}

	/**
	 * A regular upper-case identifier stays as it is; any other name is quoted, inner quotes
	 * doubled.
	 */
	public String getDelimitedName(String identifier, c8e.ci.b factory) {
		if (identifier == null || identifier.matches("[A-Z][A-Z0-9_]*")) return identifier;
		return '"' + identifier.replace("\"", "\"\"") + '"';
	}
}
