/*
 * Each test builds _a objects directly, steps them through the status setters, and asserts the
 * state reached after each step. A last test checks which names getDelimitedName quotes.
 */
package c8e.cc;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The status rules of _a that the saves rest on.
 */
public class StatusTest {

	@Test
	public void newObjectIsAddedUntilSaved() {
		_a node = new _a("N");
		assertTrue(node.isAdded() && node.isNew());
		// Marking a new object changed keeps it in the added state.
		node.setStatusChanged();
		assertTrue(node.isAdded());
		node.setStatusSaved();
		assertTrue(node.isSaved() && !node.isNew() && node.isNotAdded());
	}

	@Test
	public void changeIsRevertedToSaved() {
		_a node = new _a("N");
		node.setStatusSaved();
		node.setStatusChanged();
		assertTrue(node.isChanged());
		node.revertChangedStatus();
		assertTrue(node.isSaved());
	}

	@Test
	public void deletingAnUnsavedObjectUnaddsIt() {
		_a added = new _a("A");
		// An object never saved becomes unadded when deleted, not deleted; only a saved one
		// reaches the deleted state.
		added.setStatusDeleted();
		assertTrue(added.isUnadded() && !added.isDeleted());
		_a saved = new _a("S");
		saved.setStatusSaved();
		saved.setStatusDeleted();
		assertTrue(saved.isDeleted());
		// Saving again after a delete leaves both as they were: deleted stays deleted and unadded
		// stays unadded.
		saved.setStatusSaved();
		added.setStatusSaved();
		assertTrue(saved.isDeleted() && added.isUnadded());
	}

	@Test
	public void onlyIrregularNamesAreQuoted() {
		_a node = new _a();
		// An upper-case name with digits and underscores comes back as is; mixed case is quoted,
		// and an embedded quote is doubled inside the quotes.
		assertEquals("EMP_1", node.getDelimitedName("EMP_1", null));
		assertEquals("\"Emp\"", node.getDelimitedName("Emp", null));
		assertEquals("\"A\"\"B\"", node.getDelimitedName("A\"B", null));
	}
}
