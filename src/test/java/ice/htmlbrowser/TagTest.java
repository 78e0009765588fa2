/*
 * Tests the markup tag parser, one lexer cache case and one parser run. Tag objects are built from
 * the text between angle brackets and queried with upper-case attribute names for values, integers
 * and colours. A cache given a small budget must refuse to keep a larger page and still hand out
 * new cells. The last test checks only that parsing stray markup ends without throwing within its
 * time limit.
 */
package ice.htmlbrowser;

import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class TagTest {

    @Test
    public void attributesAndColoursAreReadAsTheParserExpects() {
        // The attribute values here mix plain, quoted, percent and bare forms, and the asserts
        // below read back each form.
        Tag td = new Tag("td bgcolor=\"#ffff00\" width=50% nowrap href='a b.html'");
        assertEquals("TD", td.getValue());
        assertEquals(new Color(255, 255, 0), td.getColor("BGCOLOR"));
        assertEquals(50, td.getInt("WIDTH"));
        assertEquals(-1, td.getInt("HEIGHT"));
        assertEquals("a b.html", td.getAttr("HREF"));
        assertTrue(td.contains("NOWRAP"));
        assertFalse(td.contains("WRAP"));
        assertNull(td.getAttr("NOWRAP"));

        // names match whole words only: COLOR is not found inside BGCOLOR
        Tag body = new Tag("body bgcolor=#000080 text=Red");
        assertNull(body.getColor("COLOR"));
        assertEquals(new Color(0, 0, 128), body.getColor("BGCOLOR"));
        assertEquals(Color.red, body.getColor("TEXT"));
        assertEquals(new Color(255, 0, 0), new Tag("font color=#ff8").getColor("COLOR"));
    }

    @Test
    public void attributeValuesKeepTheirPlaceAndQuotes() {
        // "ß" upper-cases to two letters; the value after it must still be found
        assertEquals("x.html", new Tag("a title=\"Maße\" href=\"x.html\"").getAttr("HREF"));
        // only the matching quote ends a value
        assertEquals("it's", new Tag("img alt=\"it's\" src=x.gif").getAttr("ALT"));
        // an empty colour is no colour
        assertNull(new Tag("body bgcolor=\"\" text=red").getColor("BGCOLOR"));
    }

    /**
     * The timeout turns a hang while writing or finishing the cell into a failure after 5 s.
     */
    @Test(timeout = 5000)
    public void pageLargerThanTheCacheIsNotCachedAndDoesNotHang() throws Exception {
        LexCache cache = new LexCache(2 * 8192);
        LexCacheCell cell = cache.newCell(new java.net.URL("http://h/big.html"), "text/html");
        // Writes 4 * 8192 = 32768 characters, twice the 2 * 8192 = 16384 passed to the cache.
        for (int i = 0; i < 4 * 8192; i++)
            cell.write('x');
        cell.finishWriting();
        assertNull(cache.getCell(new java.net.URL("http://h/big.html")));
        assertNotNull(cache.newCell(new java.net.URL("http://h/next.html"), "text/html"));
    }

    @Test(timeout = 10000)
    public void strayCloseSelectAndEmptyFontSizeDoNotStopTheParser() {
        // There are no asserts: the test passes if the call returns within 10 s without throwing.
        new Document().parseHTMLString("<form action=x></select></form><font size=\"\">a</font><font size=+>b</font>");
    }
}
