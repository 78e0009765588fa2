/*
 * Checks that inserting rows at an index shifts the later rows down and leaves the new rows empty.
 */
package c8e.ci;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rows of a result grid: rows inserted in their midst.
 */
public class ArrayMatrixModelTest {

	@Test
	public void rowsInsertedAtAnIndexShiftTheRowsBelowThem() {
		ArrayMatrixModel matrix = new ArrayMatrixModel(0, 1);
		for (String value : new String[] { "a", "b", "c" }) {
			matrix.addRow();
			matrix.set(matrix.getRowCount() - 1, 0, value);
		}
		// Trace: a,b,c becomes a,null,b,c; setting x at row 1 and inserting at 1 again gives
		// a,null,x,b,c.
		matrix.addRow(1);
		matrix.set(1, 0, "x");
		matrix.addRow(1);
		assertEquals(5, matrix.getRowCount());
		assertEquals("a", matrix.get(0, 0));
		assertNull(matrix.get(1, 0));
		assertEquals("x", matrix.get(2, 0));
		assertEquals("b", matrix.get(3, 0));
		assertEquals("c", matrix.get(4, 0));
	}
}
