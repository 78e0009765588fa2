/*
 * Holds one HTML document inside an AWT panel. The parser feeds boxes through addBox, either into
 * a linked list starting at rootBox or into the innermost open table, and VisDocument lays them
 * out and paints them offset by the scroll position. A load runs on the caller's thread with
 * loadReader or on a ProcessURL thread with loadURL, and the volatile ready flag together with
 * lock lets htmlWait block until setReady marks the load finished. Embedded components and active
 * boxes are tracked so that scrolling, interrupting and stopping can move, interrupt or hide them.
 * Without a scroll pane in the DocumentFrame, update scrolls by copying visible pixels and
 * repainting only the exposed strip.
 */
package ice.htmlbrowser;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

class DocContainer extends Panel implements MouseListener, MouseMotionListener  {

    /**
     * started and stopped guard start and stop so each runs only once per cycle.
     */
    private boolean started = false, stopped = true;
    /**
     * Volatile because htmlWait reads it on other threads while the load thread or the caller sets
     * it.
     */
    private volatile boolean ready = false;
    private transient Thread processThread;
    private transient Parser parser;
    private transient FontInfo fontInfo;

    private transient Image backgroundImage;
    private String backgroundUrl;
    private Box rootBox, lastBox;
    private int boxCount, counter;
    private Vector imageMaps;
    private MediaTracker tracker;
    /**
     * Parallel vectors: entry i of components is placed at the position of entry i of
     * componentBoxes.
     */
    private transient Vector componentBoxes, components;
    private transient Box hoverBox;
    private transient VisDocument visDocument;
    private transient DocumentFrame documentFrame;
    private transient FrameInfo frameInfo;
    /**
     * scrollX and scrollY are the painted offset; the target pair is where update scrolls next.
     */
    private int scrollTargetX, scrollTargetY, scrollX, scrollY;
    /**
     * Holds the tables enclosing currentTable, with null at the bottom for the top level.
     */
    private transient Stack tableStack;
    private transient BoxTable currentTable;
    private transient Box lastAddedBox;
    private Cursor handCursor, defaultCursor, waitCursor, currentCursor;

    /**
     * Monitor on which htmlWait sleeps and setReady notifies.
     */
    private Object lock = new Object();

    DocContainer(FrameInfo frameInfo, DocumentFrame documentFrame) {
        setLayout(null);
        this.frameInfo = frameInfo;
        this.documentFrame = documentFrame;
        fontInfo = frameInfo.getFontInfo();
        handCursor = new Cursor(Cursor.HAND_CURSOR);
        defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        currentCursor = defaultCursor;
        addMouseListener(this);
        addMouseMotionListener(this);
        // Starting here gives a fresh parser and VisDocument before any load call.
        start();
    }

    void start() {
        if (started || !stopped)
            return;

        started = true;
        stopped = false;
        rootBox = lastBox = null;
        boxCount = counter = 0;
        lastAddedBox = null;
        hoverBox = null;
        backgroundImage = null;
        backgroundUrl = null;
        imageMaps = new Vector();
        tableStack = new Stack();
        currentTable = null;
        componentBoxes = new Vector();
        components = new Vector();
        tracker = new MediaTracker(this);
        scrollY = scrollX = scrollTargetX = scrollTargetY = 0;
        parser = new Parser(frameInfo, this);
        visDocument = new VisDocument(documentFrame);
        // An empty container counts as ready, so htmlWait does not block before the first load.
        setReady(true, false);
    }

    void stop() {
        if (!started || stopped)
            return;
        started = false;
        stopped = true;
        // Kills any load thread before stopping the renderer and parser, then hides active boxes
        // and removes all embedded components.
        if (processThread != null) {
            if (processThread.isAlive())
                processThread.stop();
            processThread = null;
        }
        visDocument.stop();
        setReady(true, false);
        parser.stop();
        Box next;
        for (Box box = rootBox; box != null; box = next) {
            next = box.getNext();
            if (box instanceof ActiveBox)
                ((ActiveBox)box).activeHide();
        }
        removeAll();
    }

    void htmlWait(boolean loadImages) {
        synchronized(lock) {
            // The loop rechecks ready after each wakeup, so spurious wakeups and interrupts are
            // absorbed.
            while (!isReady()) {
                try {
                    lock.wait();
                } catch(InterruptedException e) {}
            }       
        }

        if (!loadImages) return;

        try {
            // Waits for every image registered through trackImage, including the background.
            tracker.waitForAll();
        } catch (InterruptedException e) {}
    } 

    void loadReader(Reader in, String line) {
        try {
            // keeps the IOException handler valid for the compiler
            if (false) throw (IOException) null;
            setReady(false, false);
            // Parses on the caller's thread; on IOException ready is restored so waiters are
            // released.
            parser.parse(in, line, null);
        } catch (IOException e) {
            setReady(true, false);
        }
        visDocument.invalidate();
        doLayout();
    }

    void loadURL(URL url, String line) {
        setReady(false, false);
        currentCursor = waitCursor;
        restoreCursor();
        ProcessURL processURL = new ProcessURL(frameInfo, this, parser, url, line);
        processThread = new Thread(processURL, "process_url");
        // The thread starts only while the panel is visible; otherwise addNotify starts it once a
        // peer exists, because it is still in state NEW.
        if (isVisible()) {
            processThread.start();
            visDocument.invalidate();
            doLayout();
        }
    } 

    void htmlInterrupt() {
        if (processThread != null) {
            if (processThread.isAlive())
                processThread.stop();
            processThread = null;
        }
        // Discards queued parser input and releases waiters before each active box reacts to the
        // interrupt.
        parser.clearInput();
        setReady(true, false);
        Box next;
        for (Box box = rootBox; box != null; box = next) {
            next = box.getNext();
            if (box instanceof ActiveBox)
                ((ActiveBox)box).activeInterrupt();
        }
    }

    boolean isReady() {
        return ready;
    }

    /**
     * p1 sets ready; when it is true, the cursor returns to default and threads waiting on
     * visDocument and lock are woken. If p2 is also true, each active box is shown. A false p1
     * only clears the flag.
     */
    void setReady(boolean p1, boolean p2) {
        ready = p1;
        if (ready) {
            currentCursor = defaultCursor;
            restoreCursor();
            synchronized (visDocument) {
                visDocument.notifyAll();
            }   
            synchronized (lock) {
                lock.notifyAll();
            }
            if (p2) {
                Box box = rootBox;
                while (box != null) {
                    Box next = box.getNext();
                    if (box instanceof ActiveBox)
                        ((ActiveBox)box).activeShow();
                    box = next;
                }
            }
        }
    }       

    public void addNotify() {
        super.addNotify();
        if (processThread != null && processThread.getState() == Thread.State.NEW)
            processThread.start();
    }

    private void setHandCursor() {
        if (getCursor() != handCursor)
            setCursor(handCursor);
    }

    private void restoreCursor() {
        if (getCursor() != currentCursor)
            setCursor(currentCursor);
    }

    FontInfo getFontInfo() {
        return fontInfo;
    }

    /**
     * null closes the current table and returns to the enclosing one; any other table opens inside
     * the current one. Example: setTable(A), setTable(B), setTable(null) leaves A current, and one
     * more setTable(null) leaves null.
     */
    void setTable(BoxTable table) {
        if (table == null) {
            if (!tableStack.empty())
                currentTable = (BoxTable)tableStack.pop();
            else
                currentTable = null;
        }  else {
            tableStack.push(currentTable);
            currentTable = table;
        }
    }

    BoxTable getTable() {
        return currentTable;
    }

    /**
     * While a table is open, the box goes to that table, not to the top-level list. The first
     * top-level box triggers a layout if the panel is visible; later ones are linked after lastBox
     * and wake a thread waiting on visDocument.
     */
    void addBox(Box box) {
        if (currentTable != null)
            currentTable.addBox(box);
        else if (rootBox == null) {
            lastBox = box;
            rootBox = box;
            boxCount = 1;
            if (isVisible()) {
                visDocument.invalidate();
                doLayout();
            }
        }  else {
            lastBox.setNext(box);
            lastBox = box;
            boxCount++;
            synchronized (visDocument) {
                visDocument.notify();
            }
        }       
        lastAddedBox = box;
    }

    Box getLastAddedBox() {
        return lastAddedBox;
    }

    void addComponent(Box box, Component c) {
        if (c != null) {
            add(c);
            componentBoxes.addElement(box);
            components.addElement(c);
            Point p = box.getPosition();
            // Components live in panel coordinates, so the scroll offset is subtracted from the
            // box's document position.
            c.setLocation(p.x - scrollX, p.y - scrollY);
        }
    }

    ImageMap createImageMap(String mapURL) {
        URL imapURL = null;
        try {
             // The map name becomes a fragment of the document base, so name nav on page.html
             // gives page.html#nav. findImageMap resolves a usemap value like #nav the same way,
             // so the two URLs compare equal.
             imapURL = new URL(getDocumentBase(), "#" + mapURL);
        } catch (MalformedURLException e) {
            return null;
        }
        ImageMap imap = new ImageMap(imapURL);
        imageMaps.addElement(imap);
        return imap;
    }

    ImageMap findImageMap(String mapURL) {
        URL url;
        try {
            url = new URL(getDocumentBase(), mapURL);
        } catch (MalformedURLException e) {
            return null;
        }
        for(int i = 0, size = imageMaps.size(); i < size; i++) {
            ImageMap imap = (ImageMap)imageMaps.elementAt(i);
            if (url.equals(imap.getURL()))
                return imap;
        }
        return null;
    }

    void setBackgroundImage(String url) {
        try {
            URL imageURL = new URL(getDocumentBase(), url);
            // Any failure leaves no background and keeps the previous backgroundUrl. Tracking the
            // image makes htmlWait(true) wait for it, and prepareImage starts loading with this
            // panel as observer.
            BrowserURLLoader loader = new BrowserURLLoader(imageURL);
            backgroundImage = loader.getImage();
            trackImage(backgroundImage);
            prepareImage(backgroundImage, this);
        } catch (Exception e) {
            backgroundImage = null;
            return;
        }
        backgroundUrl = url;
    }

    Image getBackgroundImage() {
        return backgroundImage;
    }

    void trackImage(Image image) {
        tracker.addImage(image, 0);
    }

    void paintBox(Box box) {
        try {
            if (!isVisible())
                return;
            Point pos = box.getPosition();
            Dimension size = box.getSize();
            int x = pos.x - scrollX;
            int y = pos.y - scrollY;
            // Skips boxes wholly outside the viewport: a box at y 1000 with scrollY 200 and a
            // 600-pixel frame lands at y 800 and is not drawn.
            if (x >= getFrameSize().width || y >= getFrameSize().height || x + size.width <= 0 || y + size.height <= 0)
                return;
            // getGraphics returns null when the panel has no peer; the resulting
            // NullPointerException is swallowed by the outer catch.
            Graphics base = getGraphics();
            try {
                Graphics g = base.create(x, y, size.width, size.height);     
                try {
                    box.paint(g);
                } finally {
                    g.dispose();
                }
            } finally {
                if (base != null)
                    base.dispose();
            }
        } catch (NullPointerException e) {}
    }

    public void doLayout() {
        super.doLayout();
        int w = getFrameSize().width;
        // Layout uses the visible frame width.
        visDocument.doLayout(rootBox,boxCount,w,w);
    }

    private Dimension getFrameSize() {
        return documentFrame.getVisibleSize();
    }

    Dimension getDocumentSize() {
        return new Dimension(visDocument.getSize());
    }

    URL getDocumentBase() {
        return frameInfo.getDocumentBase();
    } 

    Font getFont(int f) {
        return fontInfo.fontAt(f);
    }

    FontMetrics getFontMetrics(int f) {
        return fontInfo.metricsAt(f);
    }    

    /**
     * Only a URL naming this document with a fragment yields a point; a fragment no box matches
     * maps to the top.
     */
    Point getAnchorPoint(URL url) {
        if (!url.sameFile(getDocumentBase()))
            return null;
        String ref = url.getRef();
        if (ref == null)
            return null;    
        Box anchor = null;
        // Stops at the first box whose findBox matches the fragment.
        for(Box box = rootBox; box != null && anchor == null; box = box.getNext())
            anchor = box.findBox(ref);
        if (anchor != null)
            return anchor.getPosition();
        else
            return new Point(0, 0);
    }

    void moveComponents() {
        Point p;
        for(int i = 0, size = componentBoxes.size(); i < size; i++) {
            p = ((Box)componentBoxes.elementAt(i)).getPosition();
            ((Component)components.elementAt(i)).setLocation(p.x - scrollX, p.y - scrollY);
        }
    }

    Point getScrollPosition() {
        return new Point(scrollX, scrollY);
    }

    /**
     * Only records the target, and update performs the move. Nothing happens while
     * documentFrame.hasScrollPane() is true.
     */
    void setScrollTarget(int x, int y) {
        if (documentFrame.hasScrollPane())
            return;
        if (scrollX != x || scrollY != y) {
            scrollTargetX = x;
            scrollTargetY = y;
            repaint();
        }
    }

    void setScrollPosition(int x, int y) {
        if (documentFrame.hasScrollPane())
            return;
        // Unlike setScrollTarget, this jumps at once: offset and target both change, so update
        // copies nothing and paint redraws everything.
        scrollTargetX = scrollX = x;
        scrollTargetY = scrollY = y;
        repaint();
        moveComponents();
    }

    public void update(Graphics g) {
        if (documentFrame.hasScrollPane()) {
            paint(g);
            return;
        }
        int width = getFrameSize().width;
        int height = getFrameSize().height;
        boolean moved = false;
        // Only one axis scrolls per call, vertical first. Example: scrollY 100 to target 160 with
        // height 400 copies rows 60 to 399 up to 0 to 339 and clips to the 60-row strip at 340, so
        // paint fills only the exposed rows. A move of a full height or more copies nothing and
        // repaints everything.
        if (scrollTargetY != scrollY) {
            if (scrollTargetY > scrollY) {
                int move = scrollTargetY - scrollY;
                if (move < height) {
                 g.copyArea(0, move, width, height - move, 0, -move);
                 g.setClip(new Rectangle(0, height - move, width, move));
                }
            }  else {
                int move = scrollY - scrollTargetY;
                if (move < height) {
                 g.copyArea(0, 0, width, height - move, 0, move);
                 g.setClip(new Rectangle(0, 0, width, move));
                }
            }
            moved = true;
            scrollY = scrollTargetY;
        }  else if (scrollTargetX != scrollX) {
            if (scrollTargetX > scrollX) {
                int move = scrollTargetX - scrollX;
                if (move < width) {
                    g.copyArea(move, 0, width - move, height, -move, 0);
                    g.setClip(new Rectangle(width - move, 0, move, height));
                }
            }  else {
                int move = scrollX - scrollTargetX;
                if (move < width) {
                    g.copyArea(0, 0, width - move, height, move, 0);
                    g.setClip(new Rectangle(0, 0, move, height));
                }
            }
            moved = true;
            scrollX = scrollTargetX;
        }
        paint(g);
        // Components are repositioned after the pixels have moved.
        if (moved)
            moveComponents();
    }

    private void paintBackground(Graphics g) {
        Rectangle clip = g.getClipBounds();

        if (backgroundImage != null) {
            int imageWidth = backgroundImage.getWidth(this);
            int imageHeight = backgroundImage.getHeight(this);

            // Until the image's size is known, width or height is -1, so the clip is cleared
            // instead.
            if (imageWidth <= 0 || imageHeight <= 0)  {
                g.clearRect(clip.x, clip.y, clip.width, clip.height);
                return;
            }

            // Java's % keeps the dividend's sign, so tiles stay fixed to the document. Example:
            // scrollX 150, clip.x 0 and width 64 give (-150) % 64 = -22, so tiling starts at -22.
            int realX = (-scrollX - clip.x) % imageWidth + clip.x;
            int realY = (-scrollY - clip.y) % imageHeight + clip.y;

            for (int x = realX; x < clip.x + clip.width; x += imageWidth)
                for (int y = realY; y < clip.y + clip.height; y += imageHeight)
                    g.drawImage(backgroundImage, x, y, getBackground(), this);

        }        
        else  {
            if (clip != null)
                g.clearRect(clip.x, clip.y, clip.width, clip.height);
        }

    }

    public boolean imageUpdate(Image image, int flags, int x, int y, int width, int heiht) {
        // Returning false on abort, error or completion tells AWT no more updates are wanted;
        // completion of the background image also triggers a repaint.
        if (image == backgroundImage && (flags & ImageObserver.ALLBITS) != 0) {
            repaint();
        }
        if (((flags & (ImageObserver.ABORT | ImageObserver.ERROR | ImageObserver.ALLBITS)) != 0))
            return false;
        return true;
    }

    public void paint(Graphics g) {
        paintBackground(g);
        visDocument.paint(g, scrollX, scrollY);
    }

    public void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        // Mouse events are also forwarded to frameInfo.
        frameInfo.processEvent(e);
    }

    public void mouseReleased(MouseEvent e) {
        // Adding the scroll offset turns event coordinates into document coordinates.
        int x = e.getX() + scrollX;
        int y = e.getY() + scrollY;
        Box box = visDocument.mouseClicked(x, y);
        if (box != null && box.getLink() != null)
            frameInfo.fireMouseOverLink(1, box.getLink(), box.getLinkTargetFrame(), box.getOutputString());
    }

    public void mousePressed(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseMoved(MouseEvent e) {
        int x = e.getX() + scrollX;
        int y = e.getY() + scrollY;
        Box box = visDocument.mouseMoved(x, y);
        if (box != null && box.getLink() != null) {
            // Listeners hear about a link only when the hovered box changes, and once more when
            // the pointer leaves all links. restoreCursor returns to currentCursor, which is the
            // wait cursor during a load.
            if (box != hoverBox) {
                hoverBox = box;
                setHandCursor();
                frameInfo.fireMouseOverLink(3, box.getLink(), box.getLinkTargetFrame(), box.getOutputString());
            }
        }  else if (hoverBox != null) {
            Box oldHover = hoverBox;
            restoreCursor();
            frameInfo.fireMouseOverLink(4, oldHover.getLink(), oldHover.getLinkTargetFrame(), oldHover.getOutputString());
            hoverBox = null;
        }
    }

    public void mouseDragged(MouseEvent event) {}
}
