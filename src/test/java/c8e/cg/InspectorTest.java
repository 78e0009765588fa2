/*
 * Tests that an inspector builds display rows and a text dump from an Inspectable tree, and a
 * single leaf from a plain object.
 */
package c8e.cg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import COM.telvarel.types.Inspectable;

public class InspectorTest {

	/**
	 * Children are copied into a new Vector on every call; they may be further nodes or plain
	 * values such as the Integer 7.
	 */
	static Inspectable node(final String text, final Object... children) {
		return new Inspectable() {
			public String getInspectableString() { return text; }
			public Vector getInspectableChildren() {
				Vector v = new Vector();
				for (Object child : children) v.addElement(child);
				return v;
			}
		};
	}

	/** The statistics path: an Inspectable tree, the root's name cleared through the selected r. */
	@Test
	public void buildsTreeFromInspectable() {
		f inspector = new f();
		inspector.setObject(node("Join", node("Scan A", Integer.valueOf(7)), node("Scan B")));
		r root = (r)inspector.getSelectedObject();
		// With the name and separator emptied, the dump's first line is just "Join", unlike the
		// "String = " prefix in the plain-object case.
		root.setName("");
		root.setSeparator("");
		inspector.expandAll();

		// Four rows appear only after expandAll: Join, Scan A, 7, Scan B. The dump indents each
		// level by two spaces.
		assertEquals(4, inspector.tree.getRowCount());
		assertEquals("Join\n  Scan A\n    7\n  Scan B\n", inspector.getAllStringValues());
	}

	@Test
	public void buildsLeafFromPlainObject() {
		f inspector = new f();
		inspector.setObject("No statistics");

		assertTrue(inspector.getSelectedObject() instanceof q);
		assertEquals("String = No statistics\n", inspector.getAllStringValues());
	}
}
