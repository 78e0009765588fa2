/*
 * A panel that shows one DocContainer and scrolls it, either through an AWT ScrollPane when
 * Document.scrollPaneMode is set at construction, or through its own two Scrollbars (South and
 * East) whose values are pushed into the container as a scroll target. Loading and waiting calls
 * are passed on to the container. A URL fragment or an explicit point is kept as pending and
 * applied by layout(boolean) once the document size is known. layout and updateScrollBars size the
 * bars from the document size, and key and mouse presses drive scrollTo.
 */
package ice.htmlbrowser;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Reader;
import java.net.URL;

/**
 * Frame panel showing a DocContainer, scrolled either by a ScrollPane
 * or by its own scrollbars, according to the scrolling mode
 * (0: as needed, 1: always, 2: never).
 */
class DocumentFrame extends java.awt.Panel 
    implements AdjustmentListener, KeyListener, MouseListener {

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // variables
    // ///////////////////////////////////////////////////////////////// 
    private boolean repaintPending = false;
    /**
     * Cleared when doLayout starts and set again at the end of layout(boolean), under this panel's
     * monitor with notifyAll.
     */
    private boolean layoutDone = false;
    /**
     * Countdown that throttles updateScrollBars; it starts at 0, so the first call does a full
     * update.
     */
    private int skipCount;
    
    /**
     * Fixed at 10 and only exposed through getUnitX and getUnitY.
     */
    private int unitX = 10;
    private int unitY = 10;
    private int mode = 0;
    
    /**
     * Explicit position for the next layout; it wins over pendingAnchor and clears it.
     */
    private Point pendingScroll;
    private java.net.URL pendingAnchor;

    private FrameInfo frameInfo;
    
    private DocContainer doc;
    
    private java.awt.ScrollPane scrollPane; // not null when true scroll pane mode

    /**
     * Set only when there is no scroll pane; in scroll pane mode these and the bar components stay
     * null, so any code using them must test scrollPane first.
     */
    private Adjustable horizontal;
    private Adjustable vertical;

    private Component horizontalBar;
    private Component verticalBar;

    DocumentFrame(FrameInfo frameInfo, int mode) {

	this.frameInfo = frameInfo;

	this.mode = mode;

	setLayout(new java.awt.BorderLayout());
	
	if (Document.scrollPaneMode) {
	    // The mode values match the ScrollPane policy constants (0 as needed, 1 always, 2 never);
	    // any value other than 1 or 2 falls back to as-needed.
	    int policyMode = 0;
	    if (mode == 1) {
		policyMode = 1;
	    }
	    else if (mode == 2) {
		policyMode = 2;
	    } 
	    scrollPane = new ScrollPane(policyMode);
	}
	else {
	    scrollPane = null;
	}
	
	doc = new DocContainer(frameInfo, this);
	
	if (scrollPane == null) {
	    add("Center", doc);
	    // The panel size is usually still zero here, so both bars start with a maximum and visible
	    // amount of 0 until layout sets real ranges.
	    setupHorizontal(new Scrollbar(Scrollbar.HORIZONTAL));
	    setupVertical(new Scrollbar(Scrollbar.VERTICAL));
	}
	else {
	    scrollPane.add(doc);
	    add("Center", scrollPane);
	}
	
	// Keys are heard on both the panel and the container, so scrolling keys work whichever one has
	// focus.
	addKeyListener(this);
	doc.addKeyListener(this);
	doc.addMouseListener(this);
	
    }

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // public methods
    // ///////////////////////////////////////////////////////////////// 
    boolean hasScrollPane() {
	if (scrollPane == null) return false;
	return true;
    }
    
    /**
     * Clear the Document and scroll back to the origin.
     */
    void reset() {
	doc.start();
	if (scrollPane != null) {
	    scrollPane.setScrollPosition(0,0);
	} else {
	    horizontal.setValue(0);
	    vertical.setValue(0);
	}
    }
    
    void updateDoc() {
	doc.stop();
    }
    
    /**
     * Block the running stream until the Document is ready.
     */
    void htmlWait(boolean b) {
	doc.htmlWait(b);
    }
    
    /**
     * Interrupt the transfert, end the doc.
     */
    void htmlInterrupt() {
	doc.htmlInterrupt();
    }
    
    /**
     * Append the document at the given URL and remember its
     * anchor, if any, for later scrolling.
     */
    void htmlAppend(URL t, String baseString) {

	doc.loadURL(t, baseString);
	// Only a URL with a fragment replaces pendingAnchor; a null URL or one without a fragment
	// keeps any earlier anchor.
	rememberAnchor(t);
	
    }

    /**
     * Record an url having a fragment part for later navigation.
     */
    void rememberAnchor(URL t) {
	if (t != null) {
	    if (t.getRef() != null) {
		pendingAnchor = t;
	    }
	}
    }

    void setPendingScroll(Point p) {
	pendingScroll = p;
    }
    
    /**
     * Append an HTML string
     */
    void htmlAppend(String t) {
	// A plain string is always parsed as text/html.
	doc.loadReader(new java.io.StringReader(t), "text/html");
    }
    
    /**
     * Generic append method
     */
    void htmlAppend(Reader r, String inputContentType) {
	doc.loadReader(r, inputContentType);
    }
    
    private void setupHorizontal(Adjustable a) {
	// The range comes from the current panel width. If a bar is being replaced, its offset is
	// pushed to the container before the new bar, reset to 0, takes its place.
	a.setMaximum(getSize().width);
	a.setVisibleAmount(getSize().width);
	a.setMinimum(0);
	a.setValue(0);
	a.addAdjustmentListener(this);
	if (horizontal != null) {
	    int x = horizontal.getValue();
	    remove(horizontalBar);
	    if (vertical != null) {
		doc.setScrollTarget(x, vertical.getValue());
	    }
	}
	horizontal = a;
	horizontalBar = (Component) a;
	add("South", horizontalBar);

	// Starts hidden unless mode is 1; in mode 0, layout shows it once the content is wider than
	// the view.
	if (mode != 1) horizontalBar.setVisible(false);

    }

    private void setupVertical(Adjustable a) {
	a.setMaximum(getSize().height);
	a.setVisibleAmount(getSize().height);
	a.setMinimum(0);
	a.setValue(0);
	a.addAdjustmentListener(this);
	if (vertical != null) {
	    int y = vertical.getValue();
	    remove(verticalBar);
	    if (horizontal != null) {
		doc.setScrollTarget(horizontal.getValue(), y);
	    }
	}
	vertical = a;
	verticalBar = (Component) a;
	add("East", verticalBar);

	// Only mode 2 hides the vertical bar from the start.
	if (mode == 2) verticalBar.setVisible(false);

    }
    
    /**
     * print doc, one page after the other
     */
    void printDoc(java.awt.PrintJob job) {
	// Waits for the whole document so that getDocumentSize covers all content before the pages are
	// counted.
	htmlWait(true);
	Dimension fullSize = doc.getDocumentSize();
	Rectangle pageDim = new Rectangle(job.getPageDimension());
	Rectangle clipDim = new Rectangle(pageDim);
	// offset bottom
	pageDim.height -= 100;
	int nbPage = 1 + fullSize.height / pageDim.height;
	for (int i=0; i<nbPage; i++) {
	    Graphics g = job.getGraphics();
	    g.setClip(clipDim);
	    g.translate(0, - i * pageDim.height);
	    frameInfo.showStatus("printing page "+(i+1)+" of "+nbPage);
	    doc.print(g);
	    g.dispose();
	}
	frameInfo.showStatus("printing completed");
    }
    
    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // listeners
    // ///////////////////////////////////////////////////////////////// 
    public synchronized void adjustmentValueChanged(AdjustmentEvent e) {
	// Both values are sent whichever bar moved, so the container always gets a complete target.
	doc.setScrollTarget(horizontal.getValue(), vertical.getValue());
    }
    
    
    public void mouseReleased(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e) {
	// Taking focus here lets keyPressed receive later keys.
	requestFocus();
    }
    public void mouseClicked(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
    
    public void keyTyped(KeyEvent e) {
    }
    
    public void keyReleased(KeyEvent e) {
    }
    
    /**
     * Page keys move by the visible height and arrow keys by 20 pixels. Example: at y=300 with a
     * 400-pixel view, Page Down targets 700. Scrollbar.setValue and ScrollPane.setScrollPosition
     * clamp out-of-range values.
     */
    public void keyPressed(KeyEvent e) {
	int c = e.getKeyCode();
	Point pt = getScrollPosition();
	switch (c) {
	case KeyEvent.VK_PAGE_DOWN:
	case KeyEvent.VK_SPACE:      
	    scrollTo(pt.x, pt.y+getVisibleSize().height);
	    break;
	case KeyEvent.VK_PAGE_UP:       
	    scrollTo(pt.x, pt.y-getVisibleSize().height);
	    break;
	case KeyEvent.VK_LEFT: 
	    scrollTo(pt.x-20, pt.y);
	    break;
	case KeyEvent.VK_RIGHT: 
	    scrollTo(pt.x+20, pt.y);
	    break;
	case KeyEvent.VK_UP: 
	    scrollTo(pt.x, pt.y-20);
	    break;
	case KeyEvent.VK_DOWN: 
	    scrollTo(pt.x, pt.y+20);
	    break;
	}
    }

    /**
     * Allows the panel to take keyboard focus so keyPressed works.
     */
    public boolean isFocusTraversable() { return true; }
    
    public void addNotify() {
	super.addNotify();
	// Focus is asked for only after super.addNotify, once the panel is displayable.
	requestFocus();
    }

    // ///////////////////////////////////////////////////////////////
    public void doLayout() {
	setLayoutDone(false);
	if (scrollPane != null) {
	    // Invalidating the container makes the ScrollPane measure it again during this layout.
	    doc.invalidate();
	}
	super.doLayout();
    }
    
    private void setLayoutDone(boolean b) {
	layoutDone = b;
    }
    
    // ///////////////////////////////////////////////////////////////// 
    Dimension getVisibleSize() {
	if (scrollPane != null) {
	    return scrollPane.getViewportSize();
	} else {
	    // Without a scroll pane, the container fills the Center area, so its own size is the view.
	    return doc.getSize();
	}
    }
    // ///////////////////////////////////////////////////////////////// 
    Point getScrollPosition() {
	if (scrollPane != null) {
	    return scrollPane.getScrollPosition();
	} else {
	    return doc.getScrollPosition();
	}
    }
    // ///////////////////////////////////////////////////////////////// 
    void scrollTo(int x,  int y) {
	if (scrollPane == null) {
	    // A hidden bar keeps its value; both values are then pushed by hand because
	    // Scrollbar.setValue does not fire an AdjustmentEvent.
	    if (horizontalBar.isVisible()) horizontal.setValue(x);
	    if (verticalBar.isVisible()) vertical.setValue(y);
	    doc.setScrollTarget(horizontal.getValue(), vertical.getValue());
	} else {
	    scrollPane.setScrollPosition(x, y);
	}
    }
    // ///////////////////////////////////////////////////////////////// 
    void markRepaint() {
	// The flag is used up by updateScrollBars or layout, whichever repaints first.
	repaintPending = true;
    }
    // ///////////////////////////////////////////////////////////////// 
    void updateScrollBars(int mW, int mH) {
	if (scrollPane != null) {
	    return;
	}
	// only every 101st call updates the scrollbars
	if (skipCount > 0) {
	    skipCount--;
	    return;
	}
	// After an update, the next 100 calls return early.
	skipCount = 100; 
	Dimension d = getVisibleSize();
	Point pt = getScrollPosition();
	horizontal.setValue(pt.x);
	horizontal.setBlockIncrement(d.width);
	horizontal.setVisibleAmount(d.width);
	horizontal.setMaximum(mW);
	vertical.setValue(pt.y);
	vertical.setBlockIncrement(d.height);
	vertical.setVisibleAmount(d.height);
	vertical.setMaximum(mH);
	// repaint once the content covers the visible area
	if ((mH >= pt.y + d.height) 
	    && repaintPending) {
	    repaintPending = false;
	    doc.repaint();
	}
    }
    // ///////////////////////////////////////////////////////////////// 
    void layout(boolean immediate) {
	Dimension doc_size = doc.getDocumentSize();
	Dimension win_size = getVisibleSize();
	if (scrollPane != null) {
	    // The container is given the full document size, and the ScrollPane scrolls across it.
	    doc.setSize(doc_size);
	    scrollPane.doLayout();
	    doc.moveComponents();
	    if (pendingScroll != null) {
		scrollPane.setScrollPosition(pendingScroll);
		pendingScroll = null;
		pendingAnchor = null;
	    } 
	    if (pendingAnchor != null) {
		Point pt = doc.getAnchorPoint(pendingAnchor);
		if (pt != null) {
		    scrollPane.setScrollPosition(pt);
		}
		pendingAnchor = null;
	    }
	    repaintPending = false;
	    doc.repaint();
	    return;
	}
	// In mode 0, hiding one bar returns its thickness to the other dimension before that dimension
	// is tested. Example: a 400x300 view with a 16-pixel horizontal bar and a document 380 wide
	// hides the bar, and the vertical test then uses a height of 316.
	boolean adjustHorizontal = false;
	boolean adjustVertical = false;
	// show or hide the scrollbars as needed
	if (mode == 0) {
	    if (doc_size.width <= win_size.width) {
		if (horizontalBar.isVisible()) {
		    horizontal.setValue(0);
		    horizontalBar.setVisible(false);
		    win_size.height += horizontalBar.getSize().height;
		    adjustHorizontal = true;
		}
	    } else {
		if (!horizontalBar.isVisible()) {
		    horizontalBar.setVisible(true);
		    win_size.height -= horizontalBar.getSize().height;
		    adjustHorizontal = true;
		}
	    }
	    
	    if (doc_size.height <= win_size.height) {
		if (verticalBar.isVisible()) {
		    vertical.setValue(0);
		    verticalBar.setVisible(false);
		    win_size.width += verticalBar.getSize().width;
		    adjustVertical = true;
		}
	    } else {
		if (!verticalBar.isVisible()) {
		    verticalBar.setVisible(true);
		    win_size.width -= verticalBar.getSize().width;
		    adjustVertical = true;
		}
	    }
	}
	horizontal.setMaximum(doc_size.width);
	horizontal.setValue(getScrollPosition().x);
	horizontal.setBlockIncrement(win_size.width);
	horizontal.setVisibleAmount(win_size.width);
	vertical.setMaximum(doc_size.height);
	vertical.setValue(getScrollPosition().y);
	vertical.setBlockIncrement(win_size.height);
	vertical.setVisibleAmount(win_size.height);
	if (adjustHorizontal || adjustVertical) {
	    // Lays out the BorderLayout again so the container gains or loses the space of a bar that
	    // was shown or hidden.
	    doLayout();
	}
	// sync anchor
	Point pt = getScrollPosition();
	if (adjustHorizontal) {
	    if (horizontalBar.isVisible()) {
		horizontal.setValue(pt.x);
		horizontal.setVisibleAmount(win_size.width);
		horizontal.setMaximum(doc_size.width);
		horizontal.setBlockIncrement(win_size.width);
	    }
	}
	// Only the y coordinate is applied, and only when the vertical bar is visible; a pending
	// anchor is dropped either way.
	if (pendingScroll != null) {
	    if (verticalBar.isVisible()) {
		vertical.setValue(pendingScroll.y);
	    }
	    pendingScroll = null;
	    pendingAnchor = null; // not cumulative
	} 
	if (pendingAnchor != null) {
	    Point np = doc.getAnchorPoint(pendingAnchor);
	    if (np != null) {
		if (verticalBar.isVisible()) {
		    vertical.setValue(np.y);
		}
	    }
	    pendingAnchor = null;
	}
	// evaluate if repaint is desired
	if ((mode == 0)
	    || (mode == 1)) {
	    // The && binds tighter than ||, so repaintPending counts only for an immediate layout,
	    // while a bar change or a moved value always triggers a reposition.
	    if (immediate && repaintPending 
		|| adjustVertical || adjustHorizontal
		|| (pt.x != horizontal.getValue())
		|| (pt.y != vertical.getValue())) {
		doc.setScrollPosition(
		      horizontal.getValue(),
		      vertical.getValue());
		repaintPending = false;
	    }
	}
	if (repaintPending) {
	    doc.repaint();
	    repaintPending = false;
	} 
	// Threads waiting on this panel are woken once layoutDone is true.
	synchronized(this) {
	    setLayoutDone(true);
	    notifyAll();
	}
    }

    boolean isDocReady() {
	return doc.isReady();
    }

    int getUnitX() { return unitX; }
    int getUnitY() { return unitY; }

}
