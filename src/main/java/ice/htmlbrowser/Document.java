package ice.htmlbrowser;

import java.io.Reader;
import java.util.Properties;

/**
 * The document viewer.
 * <p>
 * To  fetch/fill/view a document, follow these steps:
 * <ol>
 * <li>Create a Document. 
 * The document may be at first invisible 
 * and belong to no particular container.
 * <li>Add the Document to a container.
 * <li>set the Document size.
 * <li>set the Document base location.
 * <li>issue calls to htmlClear(), optionally followed by
 * calls to htmlAppend() and htmlWait().
 * </ol>
 * You must call htmlClear() in order to dispose
 * the previous doc, scroll to 0;0 and 
 * reset the system for a new HTML filling action.
 * <br>
 * You can create a doc partially by calling htmlAppend
 * on chuncks of HTML stream.
 * <p>
 * Warning : In order to get isShowing() to return true and properly paint the
 * Document, the Document must belong to a container which itself must be
 * displayed.
 * <p>
 * The Document provides these property variables that you can observe:
 * <ul>
 * <li><code>currentFrame</code> is changed when a link is clicked
 * in a frame with TARGET other than _self, _parent, and _top.
 * <li><code>currentLocation</code> 
 * is changed when a new location is loaded, either in the current
 * frame or in the whole document.
 * <li><code>documentTitle</code> 
 * is changed when the document title is set.
 * <li><code>statusString</code> 
 * is changed when the status string is set.
 * </ul>
 */
public class Document extends java.awt.Panel 
    implements java.io.Externalizable, MouseOverLinkListener {
    
    /**
     * getVersion returns this value and setVersion never changes it.
     */
    public static String theVersion = "4.01";

    /**
     * Set the Document version. This method is ignored.
     *
     * @param  v ignored
     */
    public void setVersion(String v) {}

    /**
     * Fetch the version
     */
    public String getVersion() {
	return theVersion;
    }

    /**
     * Use scroll panes instead of simulated scrolling.
     */
    static boolean scrollPaneMode;

    // ///////////////////////////////////////////////////////////////////
    private static java.awt.Color defaultBackground = java.awt.Color.white;

    /**
     * Every fire in this class passes null as the old value, so java.beans always delivers the
     * event, even when the new value equals the previous one.
     */
    private java.beans.PropertyChangeSupport changeSupport = 
	new java.beans.PropertyChangeSupport(this);

    /**
     * Holds each listener at most once, because addMouseOverLinkListener rejects duplicates. The
     * constructor registers the Document itself first, so it runs before any listener added later.
     */
    private java.util.Vector mouseOverLinkListeners =
	new java.util.Vector();

    // ///////////////////////////////////////////////////////////////////
    private FontInfo fontInfo;
    /**
     * This is the initial title, so a first setDocumentTitle("empty") fires nothing.
     */
    private String documentTitle = "empty";
    private String statusString = "";
    /**
     * An empty string means no encoding has been declared.
     */
    private String encoding = "";
    
    // ///////////////////////////////////////////////////////////////////
    protected boolean locChangeFlag = false;

    // ///////////////////////////////////////////////////////////////////
    // reflect the state of the selected frame
    // give way to the upper-level frame when unselected
    protected FrameInfo curFrameInfo;

    // main FrameInfo     
    protected FrameInfo mainFrameInfo;

    // ///////////////////////////////////////////////////////////////////
    /**
     * Set the http user agent, install the ice.protocols URL protocol
     * handlers, print the banner and install the browser security manager.
     */
    static {

	// Read once here. With no manager installed, every property step below is attempted.
	SecurityManager sm = System.getSecurityManager();

	// augment http user agent to recognize ICEBrowser
	Properties prop = null;
	boolean set = true;
	try {
	    // A denied check skips the user-agent step and leaves prop null.
	    if (sm != null) { sm.checkPropertyAccess("http.agent"); }
	} catch (SecurityException e) { set = false; }
	if (set) {
	try {
	    // The new table takes the current system properties as defaults, so existing values still
	    // resolve. An http.agent that is already set is kept, and only a missing one gets the
	    // default.
	    prop = new Properties(System.getProperties());
	    String userAgent 
		= prop.getProperty("http.agent", "ICE Browser (Java)");
	    prop.put("http.agent", userAgent);
	    // Replacing the whole table needs wider permission than the single-property check above,
	    // so this can still throw.
	    System.setProperties(prop);
	} catch (SecurityException e) {
	    System.err.println(
		"Ignore this exception, running in another browser");
	}
	}

	// install custom URI protocol handler
	try {
	    boolean set2 = true;
	    try {
	        if (sm != null) { sm.checkPropertyAccess("java.protocol.handler.pkgs"); }
	    } catch (SecurityException e) { set2 = false; }
	    // prop is null only when the user-agent step was skipped, and then handler registration is
	    // skipped too.
	    if ( set2 && (prop != null) ) {
		// The package goes first in the bar-separated list, so its handlers are searched before
		// any already listed.
		prop.put("java.protocol.handler.pkgs", 
			 "ice.protocols"
			 + "|" + prop.getProperty("java.protocol.handler.pkgs"));
		System.setProperties(prop);
	    }
	} catch (SecurityException e) {
	    System.err.println(
		"Ignore this exception, running in another browser");
	}

	// print banner
	boolean printbanner = true;
	// Only "false", in any letter case, hides the banner. An unset property or any other value
	// prints it.
	String s = System.getProperty("ice.htmlbrowser.verbose");
	if (s != null) {
	    if (s.equalsIgnoreCase("false")) {
		printbanner = false;
	    }
	}
	if (printbanner) {
	    System.out.println("ICE Browser version "+theVersion);
	    System.out.println("(c) ICEsoft");
	}
	
	// custom security manager
	try {
	    // Runs last, so the property checks above were made against the manager present before
	    // this class loaded. If that manager refuses replacement, it stays in place.
	    System.setSecurityManager(new BrowserSecurityManager());
	} catch (SecurityException e) {
	    System.err.println("Info: Security Manager "
			       +System.getSecurityManager().getClass().getName()
			       +" already running");
	} catch (UnsupportedOperationException e) {
	    // the JVM does not allow a security manager to be installed
	    System.err.println("Info: Security Manager not installed");
	}
	
    }

    // /////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////
    // constructor
    // /////////////////////////////////////////////////////////////////
    /**
     * Create an empty Document with default size and no title.
     */
    public Document() {
	// With no layout manager, the children are placed only by the doLayout override below.
	setLayout(null);
	addMouseOverLinkListener(this);

	fontInfo = new FontInfo();

	// The main frame is named "_top". curFrameInfo starts on it, and setCurrentFrame falls back to
	// it for unknown names.
	mainFrameInfo = new FrameInfo(this, "_top");
	curFrameInfo = mainFrameInfo;

	setSize(300,300);
    }

    // /////////////////////////////////////////////////////////////////
    // factorized code for setScrollPaneMode, the font setters and setEncoding
    private void refresh() {
        // Selecting "_top" first makes the base string read next belong to the whole document. It
        // is captured before htmlClear, which disposes the current doc, and is then reloaded.
        setCurrentFrame("_top");
	String s = getDocumentBaseString();
	curFrameInfo.setFrameset();
	htmlClear();
	htmlAppend(s, null);
    }


    // /////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////
    // properties
    // /////////////////////////////////////////////////////////////////
    /**
     * Retrieve the background color for documents.
     */
    public static java.awt.Color getDefaultBackground() {
        return defaultBackground;
    }
    
    /**
     * Change the background color for documents.
     * This method is static, so it always affects all Document
     * instances.
     * This method does not refresh the current doc.
     *
     * @param  c background default color
     * @see #getDefaultBackground
     */
    public static void setDefaultBackground(java.awt.Color c) {
        defaultBackground = c;
    }

    /**
     * Enable/disable scroll panes.
     *
     * @param scrollPaneMode true if scroll panes are used.
     * @see #isScrollPaneMode
     */
    public void setScrollPaneMode(boolean scrollPaneMode) {
	// The field is static, so this changes the mode for every Document and for frames built later,
	// since DocumentFrame reads it when constructed. Only a real change reloads.
	if (this.scrollPaneMode != scrollPaneMode) {
	    this.scrollPaneMode = scrollPaneMode;
	    refresh();
	}
    }

    /**
     * Check scroll pane usage.
     *
     * @return true if scroll panes are used
     * @see #setScrollPaneMode
     */
    public boolean isScrollPaneMode() {
        return scrollPaneMode;
    }

    /**
     * Set a new proportional font for this Document.
     * @param f the proportional font
     * @see #getProportionalFont
     */
    public void setProportionalFont(java.awt.Font f) {
        // FontInfo is replaced, not modified, and the fixed font is carried over from the old one.
        // The reload makes the new font visible.
        fontInfo = new FontInfo(f, fontInfo.getFixedFont());
	refresh();
    }

    /**
     * Retrieve the proportional font for this Document.
     * @see #setProportionalFont
     */
    public java.awt.Font getProportionalFont() {
        return fontInfo.getProportionalFont();
    }

    /**
     * Set a new fixed font for this Document.
     * @param f the fixed font
     * @see #getFixedFont
     * @see #setProportionalFont
     */
    public void setFixedFont(java.awt.Font f) {
        fontInfo = new FontInfo(fontInfo.getProportionalFont(), f);
	refresh();
    }

    /**
     * Retrieve the fixed font for this Document.
     * @see #setFixedFont
     * @see #getProportionalFont
     */
    public java.awt.Font getFixedFont() {
        return fontInfo.getFixedFont();
    }

    /**
     * Retrieve the document title.
     * @see #setDocumentTitle
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * Set the title for this Document.
     * Although you could set the title with
     * this method, nothing forces you to show
     * it appropriately. 
     *
     * @param  t title string
     * @see #getDocumentTitle
     */
    public void setDocumentTitle(String t) {
        // An equal title fires no event.
        if (documentTitle.equals(t)) return;
        documentTitle = t;
        firePropertyChange("documentTitle", null, documentTitle);
    }

    /**
     * Retrieve the status string.
     * @see #setStatusString
     */
    public String getStatusString() {
        return statusString;
    }

    /**
     * Set the status string.
     * Do not call this method if it is not needed.
     * 
     * @param  s Status String
     * @see #getStatusString
     */
    public void setStatusString(String s) {
        // Called on every link enter and exit. The equality test keeps repeated hovers over the
        // same link from firing events.
        if (statusString.equals(s)) return;
        statusString = s;
        firePropertyChange("statusString", null, statusString);
    }

    /**
     * Declare the character encoding to use.
     * The currently displayed document is reloaded.
     *
     * @param encoding the html encoding to use
     * @see #getEncoding()
     */
    public void setEncoding(String encoding) {
	// There is no equality test, so every call reloads the document, even with an unchanged
	// encoding.
	this.encoding = encoding;
	refresh();
    }

    /**
     * Fetch the current character encoding.
     *
     * @return the current encoding, or an empty string if none is set.
     * @see #setEncoding(String)
     */
    public String getEncoding() {
	return encoding;
    }

    /**
     * Set the current frame for this document.
     *
     * In case you load an HTML page inside a frameset with
     * <code>setCurrentLocation(url)</code>, the frame to 
     * whom the url should be interpreted as destination 
     * is the one associated to the <code>currentFrame</code> property.
     * Calling <code>htmlClear</code>, <code>htmlAppend</code>, etc,
     * has the same effect.
     * Never set this property to something else than "_top", if you 
     * do not use a frameset.
     *
     * @param  t frame name; an unknown name selects the main frame
     * @see #getCurrentFrame
     * @see #setCurrentLocation
     * @see #htmlAppend
     */
    public void setCurrentFrame(String t) {
        // An unchanged name fires nothing. If findFrame returns null, the main frame is selected
        // and the event reports "_top".
        if (getCurrentFrame().equals(t)) return;
        curFrameInfo = mainFrameInfo.findFrame(t);
        if (curFrameInfo == null) {
            curFrameInfo = mainFrameInfo;
        }
        firePropertyChange("currentFrame", null, getCurrentFrame());
    }

    /**
     * Retrieve the current frame for this document.
     *
     * @see #setCurrentFrame
     */
    public String getCurrentFrame() {
        return curFrameInfo.getName();
    }

    /**
     * Set the base Location String for the document.
     *
     * @param  t new location of the base (innerMost) HTML doc  
     * @exception MalformedURLException could not make sense out of this URL
     * @see #getDocumentBaseString
     * @see #getDocumentBase
     */
    public void setDocumentBaseString(String t) 
	throws java.net.MalformedURLException {
	// Affects only the selected frame, not the whole document.
	curFrameInfo.setDocumentBaseString(t);
    }

    /**
     * Retrieve the base Location for the document.
     *
     * @see #setDocumentBaseString
     * @see #getDocumentBase
     * @see #getCurrentLocation
     */
    public String getDocumentBaseString() {
        return curFrameInfo.getDocumentBaseString();
    }

    /**
     * Retrieve the base Location for the document.
     * @see #getDocumentBaseString
     */
    public java.net.URL getDocumentBase() {
        return curFrameInfo.getDocumentBase();
    }

    /**
     * Set the current location.
     *
     * The location is opened in the frame associated to the
     * <code>currentFrame</code> property.
     * Calls made while a location change is in progress are ignored.
     *
     * @param  t the new current location
     * @see #getCurrentLocation
     * @see #setCurrentFrame
     */
    public void setCurrentLocation(String t) {
        if (locChangeFlag) return;
        locChangeFlag = true;
	// The flag is cleared only after listeners are notified, so a listener calling
	// setCurrentLocation in response is ignored.
	curFrameInfo.setCurrentLocation(t, null);
	firePropertyChange("currentLocation", 
			       null,
			       getCurrentLocation());
	locChangeFlag = false;
    }

    /**
     * Retrieve the current location.
     * @see #setCurrentLocation
     */
    public String getCurrentLocation() {
        // This follows the selected frame, so it changes whenever setCurrentFrame selects another
        // frame.
        return getDocumentBaseString();
    }

    /**
     * Change the current location path.
     * Load the URL in the whole Document.
     * @see #getDocumentBaseString
     * @see #getDocumentBase
     */
    public void gotoLocation(String s) {
        gotoLocation(s, "_top", null);
    }
    /**
     * Change the current location path.
     * Load the URL in the whole Document.
     */
    public void gotoLocation(java.net.URL url) {
	gotoLocation(url.toString(), "_top", null);
    }

    /**
     * Change the current location path.
     * Load the URL in the given target frame.
     * @param s URI string of the form "scheme://host:port/path?query"
     * @param targetFrame Target Frame
     * @param outputStr Content for output, can be null
     */
    public void gotoLocation(String s, String targetFrame, 
			     String outputStr) {
	// Unlike setCurrentLocation, this never checks locChangeFlag, so it always proceeds. The
	// target frame stays selected afterwards, and later htmlClear and htmlAppend calls go to it.
	setCurrentFrame(targetFrame);
	locChangeFlag = true;
	curFrameInfo.setCurrentLocation(s, outputStr);
	firePropertyChange("currentLocation", 
			       null,
			       getCurrentLocation());
	locChangeFlag = false;
    }

    /**
     * Reload the current location of the whole document.
     */
    public void reload() {
	// Always reloads the whole document and leaves "_top" selected.
	setCurrentFrame("_top");
	String l = getCurrentLocation();
	// With an empty location, nothing is cleared or loaded.
	if (l.length() < 1) return;
	BoxApplet.discard(getCurrentFrame(), l);
	htmlClear();
	htmlAppend(l, null);
    }

    /**
     * Remove each Image from the locally store cache.
     * This method does not affect the doc contents,
     * but it can benefit of a subsequent reload.
     */
    public void clearCache() {
	BoxApplet.discard(null, null);
    }

    /**
     * Clear the current frame.
     */
    public void htmlClear() {
        curFrameInfo.htmlClear();
    }

    /**
     * append an HTML string to the doc
     */
    public void htmlAppend(String s) {
        curFrameInfo.htmlAppend(s);
    }

    /**
     * append a stream of the given content type to the doc
     */
    public void htmlAppend(Reader r, String s) {
        curFrameInfo.htmlAppend(r, s);
    }

    /**
     * append the document found at the given location to the doc
     */
    public void htmlAppend(String s, String baseString) {
        curFrameInfo.htmlAppend(s, baseString);
    }

    /**
     * Block the running stream until the Document is ready.
     */
    public void htmlWait(boolean b) {
        curFrameInfo.htmlWait(b);
    }

    /**
     * Interrupt the transfert, end the doc.
     */
    public void htmlInterrupt() {
        curFrameInfo.htmlInterrupt();
        // The notice is appended after the interrupt, so it closes the partial document in the
        // same frame.
        htmlWait(false);
	htmlAppend("<HR><H3>Transfer interrupted!</H3>");
    }

    /**
     * Create a doc from a String containing HTML
     */
    public void parseHTMLString(String html) {
	htmlClear();
	// Clear, append, then wait with true, so the doc is complete when this returns.
	htmlAppend(html);
	htmlWait(true);
    }

    /**
     * Create a doc from a InputStream
     *
     */
    public void parseHTMLStream(java.io.InputStream is) {
	htmlClear();
	// InputStreamReader without a charset decodes with the platform default, not with the encoding
	// property.
	htmlAppend(new java.io.InputStreamReader(is), "text/html");
	htmlWait(true);
    }

    // /////////////////////////////////////////////////////////////////
    /**
     * Print the contents of this document.
     * The code actually provides a primitive printing method.
     * @param job 
     */
    public void printDoc(java.awt.PrintJob job) {
	curFrameInfo.printDoc(job);
    }

    /**
     * Lay out the main frame over the whole Document.
     */
    public void doLayout() {
        // The main frame always spans the full panel, starting at 0,0.
        mainFrameInfo.doLayout(0, 0, getSize().width, getSize().height);
    }

    public void processEvent(java.awt.AWTEvent ev) {
        super.processEvent(ev);
    }

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // utility
    // ///////////////////////////////////////////////////////////////// 
    FontInfo getFontInfo() {
        return fontInfo;
    }

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // beans
    // ///////////////////////////////////////////////////////////////// 
    public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    /**
     * Public, so code outside the four setters can notify the same listeners.
     */
    public void firePropertyChange(String p, Object o, Object n) {
        changeSupport.firePropertyChange(p, o, n);
    }

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // capture link event
    // ///////////////////////////////////////////////////////////////// 
    /**
     * react to entering a doc link
     */
    public void mouseOverLinkEntered(MouseOverLinkEvent e) {
        // Shows the hovered link as the status. Exiting clears it, and equal strings fire nothing.
        setStatusString(e.getLink());
    }

    /**
     * react to exiting a doc link
     */
    public void mouseOverLinkExited(MouseOverLinkEvent e) {
        setStatusString("");
    }

    /**
     * react to moving over link region
     */
    public void mouseOverLinkMoved(MouseOverLinkEvent e) {
    }

    /**
     * react to clicking on a doc link
     */
    public void mouseOverLinkClicked(MouseOverLinkEvent e) {
        // An unknown TARGET falls back to the main frame in setCurrentFrame, so the link then
        // loads into the whole document.
        gotoLocation(e.getLink(),
		     e.getTargetFrame(),
		     e.getOutputString());
    }

    // ///////////////////////////////////////////////////////////////// 
    // ///////////////////////////////////////////////////////////////// 
    // event handling
    // ///////////////////////////////////////////////////////////////// 
    /**
     * Register the passed-in listener
     * for link events.
     * @param l link event listener
     * @see #removeMouseOverLinkListener
     * @see #fireMouseOverLinkEvent
     */
    public void addMouseOverLinkListener(MouseOverLinkListener l) {
        // Duplicate registration is ignored, so each listener gets one call per event.
        if (!mouseOverLinkListeners.contains(l))
            mouseOverLinkListeners.addElement(l);
    }

    /**
     * Remove the passed-in listener
     * for link events.
     * @param l link event listener
     * @see #addMouseOverLinkListener
     * @see #fireMouseOverLinkEvent
     */
    public void removeMouseOverLinkListener(MouseOverLinkListener l) {
        // Removing a listener that is not registered does nothing.
        if (mouseOverLinkListeners.contains(l))
            mouseOverLinkListeners.removeElement(l);
    }

    /**
     * call all the registered listeners
     * on a link event
     * @param e the link event
     * @see #mouseOverLinkEntered
     * @see #mouseOverLinkExited
     * @see #mouseOverLinkMoved
     * @see #mouseOverLinkClicked
     */
    void fireMouseOverLinkEvent(MouseOverLinkEvent e) {
        // Ids are 1 clicked, 2 moved, 3 entered and 4 exited. Any other id reaches no listener.
        // The count is read once, so listeners added during dispatch miss this event.
        int id = e.getID();
        int n = mouseOverLinkListeners.size();
        MouseOverLinkListener l;
        for (int i = 0; i < n; i++) {
            l = (MouseOverLinkListener)mouseOverLinkListeners.elementAt(i);
            switch (id) {
            case 1: // clicked
                l.mouseOverLinkClicked(e);
                break;
            case 2: // moved
                l.mouseOverLinkMoved(e);
                break;
            case 3: // entered
                l.mouseOverLinkEntered(e);
                break;
            case 4: // exited
                l.mouseOverLinkExited(e);
                break;
            default:
                break;
            }
        }
    }
    
    // ///////////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////////////////////
    // migration to externalizable
    // ///////////////////////////////////////////////////////////////

    /**
     * Serialize Document for mobility.
     *
     */
    public void writeExternal(java.io.ObjectOutput oout) {
	// Stream order is an optional marker object, then the base string, size and name. readExternal
	// reads in the same order.
	try {
	    // If the class cannot be loaded, nothing is written for the marker, and the stream starts
	    // with the base string.
	    Class cl = Class.forName("ice.connect.GlobalServer"); 
	    oout.writeObject(cl.newInstance());
	}
	catch (Exception e) {
	    System.err.println("ice.connect not present");
	}
	try {
	    // Saves the selected frame's base string, which is not necessarily the top frame's.
	    oout.writeObject(getDocumentBaseString());
	    oout.writeObject(getSize());
	    oout.writeObject(getName());
	} catch (java.io.IOException e) {
	    throw new RuntimeException("Document: cannot serialize", e);
	}
    }
    
    /**
     * Deserialize Document for mobility.
     * Dynamically checks if the stream was generated with 
     * <code>ice.connect</code> module.
     *
     * @param oin byte stream
     */
    public void readExternal(java.io.ObjectInput oin) {

	String urlString; 
	java.awt.Dimension s;
	Class cl;
	Object ser = null;
	
	urlString = null;
	try {
	    // If the class cannot be loaded, this throws before anything is read, so the first read
	    // below gets the base string.
	    cl = Class.forName("ice.connect.GlobalServer"); 
	    ser = oin.readObject();
	    // A first object that is not the marker is taken as the base string, so it is not read
	    // again below.
	    if (ser.getClass() != cl) {
		urlString = (String)ser;
	    }
	}
	catch (Exception e) {
	    System.err.println("ice.connect not present or not serialized");
	}
	try {
	    if (urlString == null) {
		urlString = (String)oin.readObject();
	    }
	    s = (java.awt.Dimension)oin.readObject();
	    setSize(s);
	    setName((String)oin.readObject());
	    
	    
	    // The saved location is appended into the selected frame only after size and name are
	    // restored. htmlClear is not called first.
	    htmlAppend(urlString, null);
	    
	} catch (Exception e) {
	    throw new RuntimeException("Document: cannot deserialize", e);
	}
    }
    
}
