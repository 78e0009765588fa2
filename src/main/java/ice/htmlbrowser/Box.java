package ice.htmlbrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

/*
*************************************************************************
**
**  Title:        Box.java
**
**  Description:  Base class for display blocks used by the html view.
**
*************************************************************************
*/

abstract class Box implements Serializable
{
    // graphical components
    protected transient DocContainer        doc;
    protected String                        link;
    protected String                        linkTargetFrame;
    protected String                        anchor;
    protected Color                         color = Color.black;
    protected int                           attrib = ATTRIB_NONE;
    protected int                           ox;
    protected int                           oy;
    protected int                           width;
    protected int                           height;
    /**
     * By default every box starts on a new line.
     */
    protected boolean                       breakBefore = true;

    // parent block
    private Box                             parent;

    // display attributes
    public static final int ATTRIB_NONE              = 0;
    /**
     * Attribute codes are plain integers, not bit flags; a box holds exactly one, replaced by
     * setAttrib.
     */
    public static final int ATTRIB_ALIGN_LEFT        = 1;
    public static final int ATTRIB_ALIGN_CENTER      = 2;
    public static final int ATTRIB_ALIGN_RIGHT       = 3;
    public static final int ATTRIB_WRAP_LEFT         = 4;
    public static final int ATTRIB_WRAP_RIGHT        = 5;
    public static final int ATTRIB_WRAP_CLEAR_LEFT   = 6;
    public static final int ATTRIB_WRAP_CLEAR_RIGHT  = 7;
    public static final int ATTRIB_WRAP_CLEAR_ALL    = 8;
    public static final int ATTRIB_INDENT_INC        = 9;
    public static final int ATTRIB_INDENT_DEC        = 10;
    public static final int ATTRIB_INDENT_PRE        = 11;



    ///
    /// Create an empty box.
    ///
    Box(DocContainer doc)
    {
        this.doc = doc;
        // Starts off-screen at -1000 with zero size until layout places it.
        oy         = -1000;
        ox         = -1000;
        height     = 0;
        width      = 0;
        parent = null;
    }

    /**
     * Leaves doc and parent null and the origin at 0,0; only field initialisers apply.
     */
    Box()
    {
    }
    
    ///
    /// Set (new) doc pointer.
    ///
    void setDoc(DocContainer doc)
    {
        // Needed after deserialization, because doc is transient and comes back null.
        this.doc = doc;
    }

    Box getNext()
    {
        return parent;
    }

    void setNext(Box parent)
    {
        this.parent = parent;
    }

    ///
    /// Paint the box
    ///
    void paint(Graphics g)
    {
    }


    ///
    /// Update the layout of the box.
    ///
    void layout(int ox, boolean force)
    {
    }


    ///
    /// Move the block to the specified position.
    ///
    void setPosition(int x, int y)
    {
        ox = x;
        oy = y;
    }


    ///
    /// Return the position of the block.
    ///
    Point getPosition()
    {
        // Returns a new Point each call, so changing it does not move the box.
        return new Point(ox, oy);
    }


    ///
    /// Get the size of the box.
    ///
    Dimension getSize()
    {
        // Returns a new Dimension each call; use resize to change the size.
        return new Dimension(width, height);
    }


    ///
    /// Resize the box.
    ///
    protected void resize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }


    ///
    /// The mouse was clicked in this box (absolute coordinates)
    ///
    Box mouseClicked(int x, int y)
    {
        // A box answers clicks only when it carries a link; otherwise it returns null.
        if (link != null) {
            return this;
        }

        return null;
    }


    ///
    /// The mouse was moved in this box.
    ///
    Box mouseMoved(int x, int y)
    {
        if (link != null) {
            return this;
        }

        return null;
    }


    ///
    /// Get the height of the box
    ///
    int getBaseline()
    {
        return height;
    }


    ///
    /// Set the mode of display
    ///
    void setAttrib(int m)
    {
        attrib = m;
    }


    ///
    /// Return attributes
    ///
    int getAttrib()
    {
        return attrib;
    }


    ///
    /// Specify if this box is associated with a particular link
    /// when clicked on.
    ///
    void setLink(String link, String targetFrame)
    {
        this.link = link;
        linkTargetFrame = targetFrame;
    }


    ///
    /// Return the target frame for this box.
    ///
    String getLinkTargetFrame()
    {
        return linkTargetFrame;
    }


    ///
    /// Return the link associated with box.
    ///
    String getLink()
    {
        return link;
    }


    ///
    /// Return the output of this block
    ///
    String getOutputString()
    {
        // The base box produces no output and returns null; subclasses override.
        return null;
    }


    ///
    /// Specify an anchor associated with this box
    ///
    void setAnchor(String anch)
    {
        anchor = anch;
    }

    Box findBox(String anch)
    {
        // anch must not be null; a box with no anchor never matches.
        if (anch.equals(anchor)) {
            return this;
        }

        return null;
    }

    ///
    /// Set the color of this box
    ///
    void setColor(Color c)
    {
        color = c;
    }

    ///
    /// Specify if the block is put on it's own line starting on a new line.
    ///

    void setBreakBefore(boolean flag)
    {
        breakBefore = flag;
    }

    ///
    /// Return if block is put on it's own line starting on a new line.
    ///

    boolean isBreakBefore()
    {
        return breakBefore;
    }

}
