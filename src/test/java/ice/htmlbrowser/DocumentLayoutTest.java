/*
 * Runs the browser end to end on a real screen: it writes a small page into a temporary file,
 * shows a Document inside a Frame and loads the file. It then polls the document's DocContainer
 * until the anchor positions stop moving and checks where they ended up. Last, it feeds one mouse
 * release onto the link to a recording listener. That listener must receive exactly one click
 * event, carrying the resolved URL and the target frame.
 */
package ice.htmlbrowser;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Vector;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentLayoutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pageIsParsedLaidOutAndItsLinkClicked() throws Exception {
        // Assume makes JUnit skip the test rather than fail it, since a Frame cannot be built
        // without a display.
        Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
        File f = tmp.newFile("t.html");
        try (FileWriter w = new FileWriter(f)) {
            // Anchor L names the link inside the paragraph under the heading and anchor C the
            // second table cell; both are looked up by fragment below.
            w.write("<html><body><h1>Title</h1>"
                + "<p>Go <a name=L href=\"two.html\" target=\"right\">there</a> now.</p>"
                + "<table border=1><tr><td>first</td><td><a name=C>cell</a></td></tr></table>"
                + "</body></html>");
        }
        URL base = f.toURI().toURL();
        Document d = new Document();
        // Takes the document itself off its own link listeners, so the recorder added next is the
        // listener left to collect the click.
        d.removeMouseOverLinkListener(d);
        final Vector events = new Vector();
        d.addMouseOverLinkListener(new MouseOverLinkListener() {
            public void mouseOverLinkClicked(MouseOverLinkEvent e) { events.addElement(e); }
            public void mouseOverLinkMoved(MouseOverLinkEvent e) {}
            public void mouseOverLinkEntered(MouseOverLinkEvent e) {}
            public void mouseOverLinkExited(MouseOverLinkEvent e) {}
        });
        Frame frame = new Frame();
        frame.add(d);
        frame.setSize(500, 400);
        frame.setVisible(true);
        d.gotoLocation(base);
        d.htmlWait(true);
        DocContainer dc = find(d);
        assertNotNull(dc);

        // wait until the layout thread has placed the boxes (they start off-screen at -1000)
        Point link = null, cell = null;
        // Polls every 100 ms for at most 100 rounds, about 10 s, and stops once both points, with
        // the link at y >= 0, repeat on three polls in a row. The first reading only sets the
        // baseline, so four equal readings in a row (about 400 ms of no movement) end the loop.
        for (int i = 0, same = 0; i < 100 && same < 3; i++) {
            Thread.sleep(100);
            Point l = dc.getAnchorPoint(new URL(base, "#L"));
            Point c = dc.getAnchorPoint(new URL(base, "#C"));
            // On the first pass link is still null, and Point.equals(null) is false, so the
            // counter always starts from 0.
            same = l.equals(link) && c.equals(cell) && l.y >= 0 ? same + 1 : 0;
            link = l;
            cell = c;
        }
        assertTrue("link word placed below the heading", link.y > 20);
        assertTrue("table cell found through the table and placed below the link", cell.y > link.y);
        assertTrue("second cell right of the first", cell.x > 30);
        assertTrue(dc.getDocumentSize().width >= cell.x);

        // The handler is called directly, not through the AWT event queue, at a point 3 pixels
        // right of and below the anchor point, with a click count of 1 and no popup trigger.
        dc.mouseReleased(new MouseEvent(dc, MouseEvent.MOUSE_RELEASED, 0, 0, link.x + 3, link.y + 3, 1, false));
        assertEquals(1, events.size());
        MouseOverLinkEvent e = (MouseOverLinkEvent) events.elementAt(0);
        assertEquals(MouseOverLinkEvent.MOUSE_CLICKED, e.getID());
        // The relative href is resolved against the page's file URL, so two.html is expected
        // beside t.html in the temporary folder.
        assertEquals(new URL(base, "two.html").toString(), e.getLink());
        assertEquals("right", e.getTargetFrame());
        frame.dispose();
    }

    /**
     * Depth-first search of the component tree. It returns the first DocContainer found at any
     * depth under the document, or null when there is none.
     */
    private static DocContainer find(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof DocContainer) return (DocContainer) k;
            if (k instanceof Container) {
                DocContainer r = find((Container) k);
                if (r != null) return r;
            }
        }
        return null;
    }
}
