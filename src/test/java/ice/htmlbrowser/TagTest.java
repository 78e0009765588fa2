package ice.htmlbrowser;

import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class TagTest {

    @Test
    public void attributesAndColoursAreReadAsTheParserExpects() {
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
}
