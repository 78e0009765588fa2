package ice.htmlbrowser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

//
//  VisDocument
//

/**
*  The VisDocument class handles the painting, layout and mouse clicks
*  for visual elements of the document.
*/

class VisDocument implements Runnable {
    // The first box in the chain of boxes
    private Box firstBox;

    // Document size
    private Dimension size;

    // For optizing layout
    private Dimension fullSize;  // Size for the full width (availWidth==0)

    // Available width for doing the layout (0 == infinite)
    private int availWidth;

    // Initial width of content used by the layout
    private int contentWidth;

    // Number of boxes handled by the last layout
    private int boxIndex;

    // Pointer to frame for displaying document in
    private DocumentFrame frame;

    // Pointer to layout thread (if active)
    private Thread thread;

    // Requests for layout
    private boolean layoutNeeded = true;

    /**
     * Written by the caller's thread and read by the layout thread in its loop condition, so a new
     * request makes a running layout stop early; run() then starts over with the new parameters.
     */
    private volatile boolean layoutRequested = false;

    // Control points for optimizing painting and finding boxes from position.
    private Vector controlPoints = new Vector();

    // Last starting point when finding a box.
    private Box startBox;

    // For buffering text
    private int textEnd;
    private int textX;
    private int textY;
    private boolean underline = false;
    private boolean strike = false;
    private String pendingText;

    VisDocument() {
        frame = null;
        size = new Dimension(0,0);
        fullSize = null;
    }

    VisDocument(DocumentFrame frame) {
        this();
        this.frame = frame;
        thread = new Thread(this, "visdoc");
        thread.start();
    }
    
    /** call thread.stop()*/
    void stop(){
    	if(thread != null){
    		if(thread.isAlive())
    			thread.stop();
    		
    		thread = null;
    	}
    }

    /**
    *  Do the layout of boxes.
    *
    *  @param firstBox  First box in the chain of boxes
    *  @param align     Alignment (0 means no layout)
    *  @param avail     Available width (0 means calculate full width)
    *  @param contwidth Initial content width
    */
    void doLayout(Box firstBox, int align, int avail, int contwidth ) {
        // If no alignment, don't do any layout.
        if (align == 0)
            return;
            
        // If no change from last time and really don't need layout
        if (avail == availWidth  && align == boxIndex && ! layoutNeeded) 
        {
            if (frame != null)
                frame.layout(false);

            return;
        }
        
        // Optimized layout. If infinite width is available,
        // we can reuse the full width already calculated.
        if (avail == 0 && align == boxIndex && fullSize != null && ! layoutNeeded) 
        {
            availWidth = avail;
            size = new Dimension(fullSize);
            return;
        }

        this.firstBox     = firstBox;
        availWidth = avail;
        contentWidth = contwidth;

        // We have a frame. This means that we should do a layout in a
        // separate thread.
        if (frame != null) {
            // Set the flag before notifying: when the worker wakes, in run() or in nextBox(), it
            // must already see the request. Setting it during a running layout also ends that
            // layout's loop.
            layoutRequested = true;
            frame.markRepaint();

            // Restarts the worker if it has died, for example after stop().
            if (! thread.isAlive()) {
                thread = new Thread(this);
                thread.start();
            }

            // notify() must be called while holding this object's monitor. It wakes either the
            // idle wait in run() or a layout blocked in nextBox().
            synchronized (this) {
                this.notify();
            }

            return;
        }

        // No frame - do layout in this thread.
        layout();
    }

    /**
    *  Process for doing layout in a separate thread.
    */
    public void run() {
        while (true) {
            // Process request for layout.
            if (layoutRequested) {
                // Cleared before layout() starts, so a request that arrives during the layout is
                // not lost.
                layoutRequested = false;
                layout();
            }
            else {
                try {
                    synchronized (this) {
                        if (! layoutRequested)
                            this.wait();
                    }
                }
                catch (InterruptedException e) { }
            }
        }
    }
    
    /**
     * At the end of the chain with an open frame, blocks until notified on this object instead of
     * spinning, so more boxes can be parsed and appended. Returns null only when there is no frame
     * or the frame is closed. After waking, the next box may still be null, which ends the layout
     * loop.
     */
    private Box nextBox(Box box){
        if (box.getNext() == null) {
            if (frame == null || frame.isDocReady())
            	return null;

            //  Wait on something. That way we can avoid spin looping
            //  while still allowing parsing to happen.
            try {
                synchronized (this) {
                    if (box.getNext() == null && ! frame.isDocReady() && ! layoutRequested)
                        this.wait();
                }
            }
            catch (InterruptedException e) { }
            return box.getNext();
        }else{
        	return box.getNext();
        }
    }

    /**
    *  Perform layout chaning sizes and position of elements.
    *  If we have a frame, do it asynchronously.
    */
    private void layout() {
        controlPoints.removeAllElements();

        int align = 1;               // Default line alignment (left)
        int yloc = 0;                // Current vertical position
        int lineshift = 0;           // Amount of baseline shift for tallest elem.
        int lineheight = 0;          // Height of the current line
        int linewidth = 0;           // Width of the current line
        int avail;                   // Available width
        int contwidth = contentWidth;// Width of the content
        int leftfloat = 0;           // Width of all left floats
        int rightfloat = 0;          // Width of all right floats
        int indent = 0;              // Additional indent from margin

        int leftfloatbot = 0;        // Bottom of left floats
        int rightfloatbot = 0;       // Bottom of right floats
        int margin = 0;              // Width of margin
        int topMargin = 0;           // Height of top margin
        if (frame != null) {
            margin = frame.getUnitX();
            topMargin = frame.getUnitY();
        }
        yloc = topMargin;
        // Lowest bottom reached so far by lines and floats. The final height adds topMargin again,
        // so the space below equals the top margin.
        int lineIncrease = topMargin;       // Bottom of full lines

        Box start = firstBox;        // First element in current line
        Box endline = null;
        int wid2 = 0;
        boxIndex = 0;
        Box box;
        for (box = firstBox; 
                box != null && ! layoutRequested; 
                box = nextBox(box), boxIndex++)
        {
            // endline is the latest break opportunity on the current line, and wid2 is the line
            // width before it. A wrap places start up to endline and carries the remaining width
            // into the next line.
            if (box.isBreakBefore() && start != box) {
                endline = box;
                wid2 = linewidth;
            }

            // Determine amount of left / right floats
            if (yloc >= leftfloatbot)  leftfloat = 0;
            if (yloc >= rightfloatbot) rightfloat = 0;
            // Example: availWidth 600, leftfloat 100, rightfloat 0, indent 40, margin 8 gives
            // 600-100-0-40-16 = 444.
            avail = availWidth - leftfloat - rightfloat -
                          indent - margin * 2;

            // If floats leave no room, move below the lower float bottom and use the full width.
            if (avail <= 0 && (leftfloatbot > yloc || rightfloatbot > yloc)) {
                int h = yloc;
                if (leftfloatbot > h)  h = leftfloatbot;
                if (rightfloatbot > h) h = rightfloatbot;
                yloc = h;
                avail = availWidth - indent - margin * 2;
                leftfloat = rightfloat = 0;
            }

            // Pre-layout the box
            box.layout(avail, start == box);
            Dimension size = box.getSize();

            // If box extends to the right margin we need to wrap
            int displayType = box.getAttrib();
            // Wraps only when the line already has content and a break point exists. A single box
            // wider than avail with no break point stays on the line.
            if (linewidth > 0 && endline != null &&
                    (box instanceof BoxLineBreak ||
                    linewidth + size.width > avail))
            {
                // Locate starting position
                int x = leftfloat + indent +  margin;

                // Center or right justify the line if necessary
                if (wid2 < avail) {
                    // Example: avail 400, wid2 300 shifts x by 50 when align is 2 and by 100 when
                    // align is 3.
                    if (align == 2)
                        x += (avail - wid2) / 2;
                    else
                    if (align == 3)
                        x += avail - wid2;
                }

                // Position all boxes in the line
                Box box2;
                for (box2 = start; box2 != endline && box2 != null;
                        box2 = box2.getNext())
                {
                    // lineshift is the largest baseline on the line, so the box with that baseline
                    // sits at yloc and all baselines line up.
                    box2.setPosition(x, yloc + lineshift - box2.getBaseline());
                    x += box2.getSize().width;
                }

                // End the line, start another
                yloc += lineheight;

                // See if we are the biggest
                if (yloc > lineIncrease)
                    lineIncrease = yloc;

                linewidth -= wid2;
                lineheight = lineshift = 0;
                // The break box begins the new line and is laid out again as a line start.
                start = endline;
                endline = null;

                // Pre-layout the first box of the new line
                start.layout(avail, true);

                // Determine new amount of left / right floats
                if (yloc >= leftfloatbot)  leftfloat = 0;
                if (yloc >= rightfloatbot) rightfloat = 0;

                avail = availWidth - leftfloat - rightfloat -
                        indent - margin * 2;
                if (avail <= 0 && (leftfloatbot > yloc || rightfloatbot > yloc)) 
                {
                    int h = yloc;
                    if (leftfloatbot > h)  h = leftfloatbot;
                    if (rightfloatbot > h) h = rightfloatbot;
                    yloc = h;
                    avail = availWidth - indent - margin * 2;
                    leftfloat = rightfloat = 0;
                }

                // Read the size again, because the current box may be the new start and its layout
                // may have changed.
                size = box.getSize();
            }

            // Special processing for boxes that change layout
            switch (displayType) {
                // Change line alignment
                case 1:
                case 2:
                case 3:
                    align = displayType;
                    break;

                // Add to left floats
                case 4:
                    box.setPosition(leftfloat + margin, yloc);
                    // A left float is only floated if it fits beside the existing floats.
                    // Otherwise it is stacked like a block and may widen the content.
                    if (size.width < availWidth - margin * 2 - leftfloat) {
                        leftfloat += size.width;
                        leftfloatbot = yloc + size.height;
                        lineIncrease = leftfloatbot;
                    }
                    else {
                        if (contwidth < size.width)
                            contwidth = size.width;
                        yloc += size.height;
                        if (lineIncrease < yloc)
                            lineIncrease = yloc;
                    }
                    // We don't explictly add a line break - leftfloat
                    // ensures that the left position is set correctly
                    start = nextBox(box);
                    endline = null;
                    addControlPoints(box, boxIndex, yloc + size.height);
                    continue;

                // Add to right floats
                case 5:
                    if (size.width < availWidth - margin * 2) {
                        box.setPosition(availWidth - size.width - margin, yloc);
                        rightfloat = size.width;
                        rightfloatbot = yloc + size.height;
                        lineIncrease = rightfloatbot;
                    }
                    else {
                        box.setPosition(margin, yloc);
                        if (contwidth < size.width)
                            contwidth = size.width;
                        yloc += size.height;
                        if (lineIncrease < yloc)
                            lineIncrease = yloc;
                    }
                    start = nextBox(box);
                    endline = null;
                    addControlPoints(box, boxIndex, yloc + size.height);
                    continue;

                // Advance the y location
                case 6:
                        // Moves below the left floats, then the right floats, then both.
                        if (leftfloatbot > yloc)
                            yloc = leftfloatbot;
                    start = nextBox(box);
                    endline = null;
                    break;
                case 7:
                        if (rightfloatbot > yloc)
                            yloc = rightfloatbot;
                    start = nextBox(box);
                    endline = null;
                    break;
                case 8:
                    {
                        int h = yloc;
                        if (leftfloatbot > h)  h = leftfloatbot;
                        if (rightfloatbot > h) h = rightfloatbot;
                        yloc = h;
                    }
                    start = nextBox(box);
                    endline = null;
                    break;

                // Change indent
                case 9:
                    // Each indent level is 40 pixels. The box is laid out again with the narrower
                    // width.
                    indent += 40;
                    box.layout(availWidth - leftfloat - rightfloat -
                                   indent - margin * 2, start == box);
                    size = box.getSize();
                    break;
                case 10:
                    indent -= 40;
                    box.layout(availWidth - leftfloat - rightfloat -
                                   indent - margin * 2, start == box);
                    size = box.getSize();
                    break;

                // List item - similar to indent but only one line.
                case 11:
                    if (indent > 0) {
                        // Places the marker inside the indent, ending where the text starts, but
                        // never left of the margin. Example: margin 8, indent 40, width 20 gives x
                        // = 28. At zero indent it flows inline.
                        int x = margin + leftfloat + indent - size.width;
                        if (x < margin)
                            x = margin;
                        box.setPosition(x, yloc);
                        start = nextBox(box);
                        endline = null;
                        addControlPoints(box, boxIndex, yloc + size.height);
                        continue;
                    }

                    break;
            }

            // Get the baseline and see if it increases the line height.
            int baseline = box.getBaseline() - lineshift;
            // A taller baseline pushes the whole line down. Example: lineshift 10 and baseline 14
            // raise both lineshift and lineheight by 4.
            if (baseline > 0) {
                lineshift += baseline;
                lineheight += baseline;
                baseline = 0;
            }

            int h2 = baseline + size.height;
            if (h2 > lineheight)
                lineheight = h2;

            // See if it increases line width
            linewidth += size.width;

            // See if we need to increase max width
            if (!(box instanceof BoxLineBreak)) {
		        // Tracks the widest line including margins. Line break boxes do not count.
		        int w = linewidth + leftfloat + indent + margin*2;
			    if (contwidth < w)
                    contwidth =  w;
            }

            // Update progress
            if (frame != null) {
                frame.updateScrollBars(contwidth, yloc);
                // Lets the painting and parsing threads run between boxes.
                Thread.yield();
            }

            // Add any control points for quicker lookup
            addControlPoints(box, boxIndex, yloc + size.height);
        }

        // Finish the last line
        if (linewidth > 0) {
            avail = availWidth - leftfloat - rightfloat -
                        indent - margin * 2;
            int x = leftfloat + indent + margin;

            // Center or right justify the line if necessary
            if (linewidth < avail) {
                if (align == 2)
                    x += (avail - linewidth) / 2;
                else
                if (align == 3)
                    x += avail - linewidth;
            }

            // Position all boxes
            for (Box box2 = start; box2 != box; box2 = box2.getNext()) {
                box2.setPosition(x, yloc + lineshift - box2.getBaseline());
                Dimension size = box2.getSize();
                x += size.width;
            }

            yloc += lineheight;
            if (yloc > lineIncrease)
                lineIncrease = yloc;
        }
        
        // Now we're done
        if (layoutRequested)
            return;
        
        // Remember the size
        size = new Dimension(contwidth, lineIncrease + topMargin);

        // See if want to remember the size now
        if (availWidth == 0)
            fullSize = new Dimension(size);

        // Notify that layout is done to our frame so can start painting
        if (frame != null)
            frame.layout(true);

        layoutNeeded = false;
    }

	/*Indicate need for layout of boxes*/
    void invalidate() {
        layoutNeeded = true;
    }

	/*Return size of full width chain of boxes*/
    synchronized Dimension getSize() {
        // Returns a copy so callers cannot alter the stored size.
        return new Dimension(size);
    }

    /**
    *  Add a control point if we have reached a certain height
    *
    *  @param box  Current box
    *  @param index  Current index
    *  @param ysize Total height of layout
    */
    private void addControlPoints(Box box, int index, int ysize) {
        // Keeps one entry per 100 pixels of height, and entry k refers to the first box reaching
        // below k*100. Example: ysize 250 with no entries adds three entries for this box.
        int pos = controlPoints.size() * 100;
        while (ysize > pos) {
            controlPoints.addElement(new VisControlPoint(box, index));
            pos += 100;
        }
    }

    /**
    *  Locate the starting point returning box and index.
    *  Cannot use this for graphics orientated elements (e.g. overlap)
    */
    private int findStartBox(int ypos) {
        Box box = firstBox;
        int index = 0;

        // Use control points for faster lookup
        int ctrlpos = ypos / 100;
        // For a negative y or a position past the last entry, the search starts at firstBox with
        // index 0.
        if (ctrlpos >= 0 && ctrlpos < controlPoints.size()) {
            VisControlPoint cpt;
            cpt = (VisControlPoint) controlPoints.elementAt(ctrlpos);
            box = cpt.getBox();
            index = cpt.getOffset();
        }

        // Now search from starting point for ypos starting position
        ypos = ctrlpos;
        while (box != null) {
            Point pt = box.getPosition();
            Dimension dim = box.getSize();

            if (pt.y + dim.height > ypos)
                break;
            box = box.getNext();
            index++;
        }

        // Save as last starting point and return index
        startBox = box;
        return index;
    }

    /**
    *  Handle mouse click.
    */
    Box mouseClicked(int x, int y) {
        return mouseClicked(x, y, 0);
    }

    /**
    *  Handle mouse click.
    */
    Box mouseClicked(int x, int y, int scroll) {
        // Find box at the click location
        Box mousebox = findBoxAt(x, y, scroll);
        if (mousebox != null) {
            Point pt = mousebox.getPosition();
            // Box handlers receive coordinates relative to the box.
            return mousebox.mouseClicked(x - pt.x, y - pt.y);
        }

        return null;
    }

    /**
    *  Handle mouse moved.
    */
    Box mouseMoved(int x, int y) {
        return mouseMoved(x, y, 0);
    }

    /**
    *  Handle mouse moved.
    */
    Box mouseMoved(int x, int y, int scroll) {
        // Find box at the click location
        Box mousebox = findBoxAt(x, y, scroll);
        if (mousebox != null) {
            Point pt = mousebox.getPosition();
            return mousebox.mouseMoved(x - pt.x, y - pt.y);
        }

        return null;
    }

	/**
	*  Find box at a given location. Returns null if can't find it.
	*  Can only use this for sequential looking for boxes (e.g. no graphics)
	*/
    private Box findBoxAt(int x, int y, int scroll) {
	    // Locate starting box
	    int index = findStartBox(y - scroll);
	    Box closest = null;


	    // Search through all boxes to find a possible match
	    Box box = startBox;
	    boolean sameline = false;
	    int lastx = 0;
	    // index < boxIndex restricts the search to boxes positioned by the last layout. Boxes
	    // appended since then have no valid position.
	    while (box != null && index < boxIndex && closest == null) {
            Point pt = box.getPosition();
            Dimension dim = box.getSize();

            if (lastx > pt.x)
            {

                // Start a new line - halt searching
                // once we have already started the
                // y location. This allows using the
                // wrap boxes which may not have the
                // same y location (e.g. floats)
                if (sameline)
                    break;
                sameline = true;
            }

            if (y >= pt.y) {
                sameline = false;
	            if (x >= pt.x && x < pt.x + dim.width &&
	                y < pt.y + dim.height)
	            {
                    closest = box;
	            }
	        }

            box = box.getNext();
            index++;
	    }

        return closest;
    }

	/*Paint document*/
    void paint(Graphics g, int xo, int yo) {
        // Determine coordinates for clipping
        Rectangle rect = g.getClipBounds();
        int x1 = rect.x + xo;
        int x2 = x1 + rect.width;
        int y1 = rect.y + yo;
        int y2 = y1 + rect.height;

        // Locate starting box
        int index;
        if (frame == null)
            index = findStartBox(rect.y);
        else
            index = findStartBox(y1);

        // Loop over all boxes looking for ones to paint
        Box box = startBox;
        boolean sameline = false;
        int lastx = 0;
        // Boxes are positioned in document coordinates. The translation is undone at the end.
        g.translate(-xo, -yo);
        while (box != null && index < boxIndex) {
            Point pt = box.getPosition();
            Dimension dim = box.getSize();

            // An x that moves backwards marks a new line. Two line starts in a row with no box
            // above y2 end painting. Floats on other y positions can still be reached this way.
            if (lastx > pt.x) {

                // Start a new line - halt painting
                // once we have already started the
                // y location. This allows using the
                // wrap boxes which may not have the
                // same y location (e.g. floats)
                if (sameline)
                    break;
                sameline = true;
            }
            lastx = pt.x;
            if (pt.y < y2) {
                sameline = false;
                if (pt.x < x2 && pt.x + box.getSize().width > x1) {
                    // Words are batched through drawText. Any other box first flushes pending text
                    // to keep the drawing order, then paints in its own translated copy of the
                    // Graphics, which is disposed afterwards.
                    if (box instanceof BoxWord) {
                        ((BoxWord) box).paint(g, this);
                    }
                    else {
                        flushText(g);
                        Graphics gr2 = g.create();
                        gr2.translate(pt.x, pt.y);
                        box.paint(gr2);
                        gr2.dispose();
                    }
                }
            }

            box = box.getNext();
            index++;
        }

        // Flush before undoing the translation so queued text uses the same coordinates.
        flushText(g);
        g.translate(xo, yo);
    }

    /**
    *  Draw a word. Attempts to draw as much as possible
    *  at the same time.
    */
    void drawText(Graphics g, String text,
                      int x, int y, int width,
                      boolean underline, boolean strike)
    {
        // If continues the existing text, then queue up
        if (textEnd == x && textY == y && pendingText != null &&
            this.underline == underline &&
            this.strike == strike)
        {
            // Merges a word that starts exactly where the pending text ends, on the same baseline
            // with the same decorations. Example: pending text at x 10 ending at 30, and a word at
            // 30 with width 15, gives one string from 10 to 45.
            pendingText = pendingText + text;
            textEnd += width;
        }

        // Start a new text queue
        else {
            flushText(g);
            textX = x;
            textEnd = x + width;
            textY = y;
            pendingText = text;
            this.underline = underline;
            this.strike = strike;
        }
    }

    /**
    *  Flush out pending text onto the screen.
    */
    void flushText(Graphics g) {
        if (pendingText != null) {
            g.drawString(pendingText, textX, textY);
            if (underline) {
                // Underline is drawn 1 pixel below the baseline and strike 4 pixels above it. Both
                // flags are reset after drawing.
                g.drawLine(textX, textY + 1, textEnd, textY + 1);
                underline = false;
            }
            if (strike) {
                g.drawLine(textX, textY - 4, textEnd, textY - 4);
                strike = false;
            }
            pendingText = null;
        }
    }
}
