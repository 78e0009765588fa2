/*
 * A row built from parallel key and value arrays matches keys in any case, gives null for an
 * unknown key and keeps its values in order.
 */
package c8e.ci;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Rows are looked up by key without regard to case.
 */
public class RowTest {

	@Test
	public void keysMatchInAnyCase() {
		l row = new l(new String[] { "SCHEMAID", "schemaName" }, new Object[] { "id", "APP" });
		assertEquals("id", row.getObject("schemaid"));
		assertEquals("id", row.getObject("schemaId"));
		assertEquals("APP", row.getObject("SCHEMANAME"));
		assertNull(row.getObject("parameterNumber"));
		assertArrayEquals(new Object[] { "id", "APP" }, row.getRowObjects());
	}
}
