package ice.htmlbrowser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * The difference between a BoxApplet and other Box's is that an Applet
 * is asynchronously loaded, started and stopped based on user input.
 * Thus all the interesting methods approximately return immediately,
 * although some part of their work may be done synchronously.
 */

class BoxApplet extends Box 
                implements ActiveBox,AppletStub,AppletContext,Runnable {

    private static Hashtable applets=new Hashtable();

    private Thread handler;
    private Thread loader;
    private ThreadGroup group;
    private Queue queue=new Queue();
    boolean busy=false;
    private AppletStatus status=new AppletStatus();
    private URL codeBase;
    private Hashtable parameters=new Hashtable();
    private Object lock=new Object();
    private FrameInfo frame;
    private int hspace;
    private int vspace;
    private int fontSize;
    private Applet applet;
    private String args[];
    private Dimension size=new Dimension(100,100);
    private String name;
    private BrowserClassLoader classLoader;
    private String target="_self";
    private static Hashtable loaders=new Hashtable();

    private static final int DISPOSE = 0;
    private static final int LOAD = 1; 
    private static final int INIT = 2;
    private static final int START = 3;
    private static final int STOP = 4;
    private static final int DESTROY = 5;
    private static final int KILL = 6;
    private static final int RESIZE = 8;
    private static final int LOAD_COMPLETE = 9;


/*
 * Obtain a BoxApplet. BoxApplets are reused whenever requested
 * by the same document/frame.
 */

    static BoxApplet obtain(
        DocContainer doc,
        FrameInfo frame,
        String name,
        String codeBase,
        int width,
        int height,
        int id) {
	// Key is frame name, document base, applet name and id, each followed by a '\0' separator
	// except the id; discard() relies on the frame name and document URL coming first.
	String key=frame.getName()+'\0'+doc.getDocumentBase().toString()+'\0'+name+'\0'+id;
	BoxApplet applet=(BoxApplet)applets.get(key);
	if (applet!=null) {
	    // A reused applet is rebound to the requesting document and its component added again.
	    applet.doc=doc;
	    doc.addComponent(applet,applet.applet);
	} else {
	    applet=new BoxApplet(
		doc,frame,name,codeBase,width,height);
	    applets.put(key,applet);
	}
	return applet;
    }

/*
 * Discard the applets cached for the given frame and document.
 * All cached applets are discarded when either argument is null.
 */

    static void discard(String frame,String documentURL) {
	// A null frame or document URL clears every cached applet.
	if (frame==null || documentURL==null) {
	    applets.clear();
	    return;
	}
	String begin=frame+'\0'+documentURL+'\0';
	// Matching keys are collected first and removed after the enumeration ends, so the table is
	// not changed while its keys are walked.
	Vector removeList=new Vector();
	Enumeration e=applets.keys();
	while (e.hasMoreElements()) {
	    String key=(String)e.nextElement();
	    if (key.startsWith(begin)) removeList.addElement(key);
	}
	for (int i=0; i<removeList.size(); i++) {
	    String key=(String)removeList.elementAt(i);
	    applets.remove(key);
	}
    }

    private BoxApplet(
        DocContainer doc,
        FrameInfo frame,
        String name,
        String codeBase,
        int width,
        int height) {
        super(doc);
        this.frame=frame;

	// strip a class file extension given with the applet name

	if ( name.endsWith(".class") || name.endsWith(".CLASS") ) {
		// Cuts at the last dot, so "pkg.Foo.class" becomes "pkg.Foo".
		name = name.substring(0,name.lastIndexOf('.'));
	}

	this.name=name;

	this.codeBase=null;
	if (codeBase!=null) {
	    // A trailing slash makes the code base resolve as a directory, so "classes" becomes
	    // "classes/".
	    if (!codeBase.endsWith("/")) codeBase=codeBase+"/";
	    try {
	        this.codeBase=new URL(doc.getDocumentBase(),codeBase);
	    } catch (MalformedURLException ec) {
	        this.codeBase=null;
	    }
	}
	if (this.codeBase==null) {
    	    // no code base, use the directory of the document base
	    String s=doc.getDocumentBase().toString();
	    // Drops the last path segment, so "/a/page.html" becomes "/a/".
	    if (!s.endsWith("/")) s=s.substring(0,s.lastIndexOf("/")+1);
	    try {
	        this.codeBase=new URL(s);
	    } catch (MalformedURLException e) {
		// On this path codeBase stays null and the size stays at the default 100 by 100.
		return;
	    }
	}
	size.width=width;
	size.height=height;
	// hspace and vspace are still zero here, so no spacing is added yet.
	resize(width,height);
    }

    void setFontSize(int size) {
        fontSize=size;
    }

    void init() {
        // init only obtains the loader and starts the handler thread; the applet's own init runs
        // later on the handler for an INIT command.
        if (status.initialized) return;

        // Obtain loader here to make sure we have one.
        // Loader is gettable for different threads this way.
        try {
	    // This keeps the IOException catch legal, since loaderFor declares no checked exception.
	    if (false) throw new IOException();
	    classLoader=BoxApplet.loaderFor(getCodeBase());
	    // Thread.interrupted() also clears the interrupt flag.
	    if (Thread.interrupted()) {
		status.failed=true;
		post(LOAD_COMPLETE);
		return;
	    }
        } catch (IOException e) {
            status.failed=true;
            post(LOAD_COMPLETE);
	    return;
        }

	// The handler runs in the shared loader's thread group, so KILL stops it together with the
	// applet threads.
	group=classLoader.getThreadGroup();
	handler=new Thread(group,this,name+"-handler");
	handler.start();
    }

    /**
     * Posting and nextCommand()/nextObject() all lock this object; the single handler thread waits
     * on it.
     */
    synchronized void post(int command) {
        post(new Integer(command));
    }

    /**
     * Both items are queued under one lock, so RESIZE finds its Dimension directly after the
     * command.
     */
    synchronized void post(int command,Object object) {
        post(new Integer(command));
        post(object);
    }

    private synchronized void post(Object object) {
	queue.add(object);
	notify();
    }

    private synchronized int nextCommand() throws InterruptedException {
	while (queue.isEmpty()) wait();				// wait for
	Object object=queue.dequeue();			// next command
	// Once failed is set, each command is consumed and dropped as -1, which matches no case.
	if (status.failed) return -1;
	// Stray non-Integer items, such as an unread Dimension, are discarded.
	if ((object instanceof Integer)) {		// if valid
	    return ((Integer)object).intValue();	// return it
	} else {					// else throw away
	    return -1;					// this command
	}
    }

    private synchronized Object nextObject() throws InterruptedException {
    	while (queue.isEmpty()) wait();				// wait for
	Object object=queue.dequeue();			// next object
        return object;
    }

    public void run() {
	// The same Runnable serves as handler and loader body; the loader thread is recognised by
	// reference.
	if (Thread.currentThread()==loader) {
	    load();
	    return;
	}
	// The loop ends when the wait is interrupted, on KILL, or on ThreadDeath.
	while (true) {
	    int command;

	    try {
	        command=nextCommand();
	    } catch (InterruptedException e) {
	        break;
	    }

	    try {
	        switch (command) {
	        case DISPOSE:
		    // An applet must be destroyed before it is disposed.
		    if (!status.destroyed) {
		        showStatus("Dispose: applet not destroyed.");
			break;
		    }
		    if (doc!=null) doc.remove(applet);
		    status.loaded=false;
		    status.started=false;
		    // With failed set, nextCommand() drops every later command for this handler.
		    status.failed=true;
		    showStatus("Applet disposed.");
		    break;

	        case LOAD:

		    // Only one load is allowed at a time.

		    if (!busy && !status.loaded && loader==null) {
		    
		        // Now let a sub-thread do the load.

		        setLoader(new Thread(this,"applet-loader"));
		        loader.start();
		        // join() blocks the handler until loading ends, so INIT or START queued meanwhile
		        // run only after load() has finished.
		        loader.join();
		        setLoader(null);
		    }
		    break;

	        case INIT:
		    if (!status.initialized) {
		        if (!status.loaded) {
		            showStatus("Init: applet not loaded.");
			    break;
		        }
		        applet.setFont(doc.getFont(fontSize));
		        applet.setSize(size.width,size.height);
		        applet.init();
		        applet.validate();
		        status.initialized=true;
		        showStatus("Applet initialized");
		    }
		    break;

	        case START:

	            // The applet must be initialized before it is started.

		    if (!status.initialized) {
		        showStatus("Start: applet <"+name+"> not initialized.");
			break;
		    }
		    if (!status.started) {
		        applet.setVisible(true);
		        applet.setSize(size.width,size.height);
		        applet.start();
		        applet.invalidate();
		        status.started=true;
		        showStatus("Applet started.");
		    }
		    break;

 	        case STOP:
		    stopApplet();
		    break;

	        case DESTROY:
		    if (!status.initialized) {
		        showStatus("Destroy: applet not initialized.");
			break;
		    }
		    applet.setVisible(false);
		    if (status.started) applet.stop();
		    applet.destroy();
		    status.started=false;
		    status.destroyed=true;
		    showStatus("Applet destroyed.");
		    break;

	        case KILL:
		    // Stops every thread in the group of the loader shared by all applets with the same
		    // code base.
		    classLoader.getThreadGroup().stop();
		    return;

		case RESIZE:
		    Object result;
		    try {
    		        // The Dimension was queued right after RESIZE by post(int,Object).
    		        result=nextObject();
	            } catch (InterruptedException e) {
		        showStatus("Internal Error #1 with APPLET_RESIZE");
	    		return;
		    }
		    if (!(result instanceof Dimension)) {
		        showStatus("Internal Error #2 with APPLET_RESIZE");
			break;
		    }
		    // The new size is copied into the size field, so a later START keeps it.
		    size.setSize((Dimension)result);
		    resize(size.width,size.height);
		    applet.invalidate();
		    break;

		case LOAD_COMPLETE:
		    showStatus("Applet Loading Completed");
		    break;
		}

	    } catch (ThreadDeath t) {		// kill thread
		return;
            } catch (Error e) {			// applet threw error
	        e.printStackTrace();
	        showStatus("Applet error: "+e);
	    } catch (Exception e) {		// applet threw exception
	        e.printStackTrace();
	    }
	    busy=false;				// signal done.
        }
    }

    private void stopApplet() {
        if (!status.started) {
	    showStatus("Stop: applet not running.");
	    return;
	}
	applet.setVisible(false);
	applet.stop();
	status.started=false;
	showStatus("Applet stopped.");
    }

    // load the class and instantiate the applet object

    private void load() {
        // A loaded applet is not loaded again; load() resets failed and destroyed only when it
        // runs.
        if (status.loaded) return;
	status.failed=false;
	status.destroyed=false;
	try {
	    if (false) throw new IOException();
	    classLoader=BoxApplet.loaderFor(getCodeBase());
	    if (Thread.interrupted()) {
		status.failed=true;
		post(LOAD_COMPLETE);
		return;
	    }
	} catch (IOException e) {
	    status.failed=true;
	    showStatus("Error: IO Error creating ClassLoader");
	    post(LOAD_COMPLETE);
	    return;
	}
	if (args!=null) classLoader.loadJars(args);
	if (name==null) {
	    status.failed=true;
	} else if (name.endsWith(".class")) {
	    // Strips the extension and turns slashes into dots, so "pkg/Foo.class" becomes "pkg.Foo".
	    name=name.substring(0,name.length()-6).replace('/','.');
	} else if (name.endsWith(".java")) {
	    name=name.substring(0,name.length()-5).replace('/','.');
	} else {
	    name=name.substring(0,name.length()).replace('/','.');
	}
	try {
	    // newInstance() needs a public no-argument constructor.
	    applet=(Applet)classLoader.loadClass(name).newInstance();
	    if (Thread.interrupted()) {
	        status.failed=true;
	        applet=null;
	        showStatus("killed");
	        return;
	    }
	} catch (ClassNotFoundException e) {
	    status.failed=true;
	    showStatus("load: class "+name+" not found");
	    return;
	} catch (InstantiationException e) {
	    status.failed=true;
	    showStatus("load: "+name+" cannot be instantiated");
	    return;
	} catch (IllegalAccessException e) {
	    status.failed=true;
	    showStatus("load: "+name+" is not public or has no public constructor.");
	    return;
	} catch (Exception e) {
	    e.printStackTrace();
	    status.failed=true;
	    showStatus("load: error loading "+name);
	    return;
	} catch (ThreadDeath e) {
	    status.failed=true;
	    showStatus("load: killed");
	    return;
	} catch (Error error) {
	    status.failed=true;
	    showStatus("load: "+"error: "+error.getMessage());
	    return;
	} finally {
	    // LOAD_COMPLETE is posted on every path, including success and the early "killed" return.
	    post(LOAD_COMPLETE);
	}
	// The stub is set before INIT can call applet.init(), and the applet stays hidden until START.
	applet.setStub(this);
	applet.setVisible(false);
	doc.addComponent(this,applet);
	// loaded is set last, so INIT only sees an applet that is fully set up and added.
	status.loaded=true;
    }


    /* 
     * Cache the loaders for Applets (so they can share their contexts)
     */

    static synchronized BrowserClassLoader loaderFor(URL documentBase) {
	    BrowserClassLoader loader=null;
        Object key;
        // Hashtable takes no null key, so a missing code base maps to a fixed string key.
        if (documentBase == null) 
            key = new String("mailto");
        else 
            key = documentBase;
        // One loader per code base, shared by all applets that have it.
        if ((loader=(BrowserClassLoader)loaders.get(key))==null) {
            loader=new BrowserClassLoader(documentBase);
            loaders.put(key,loader);
        }

	    return loader;
    }


    private synchronized void setLoader(Thread loader) {
	this.loader=loader;
    }

    // Parameters are ignored once the applet is initialized.

    void setParameter(String name,String value) {
        if (status.initialized) return;

	// Character entities in the value are decoded before storing.

	value=new String(decodeEntities(value,Lex.entities));

        // Names are stored upper-cased; getParameter upper-cases too, so lookup ignores case.
        parameters.put(name.toUpperCase(),value);
    }

    private StringBuffer decodeEntities(String s,Hashtable entities) {
	StringBuffer buffer=new StringBuffer(1200);
	int index=0;
	while (index<s.length()) {
	    int ampersand=s.indexOf('&',index);
	    if (ampersand==-1) {
		buffer.append(s.substring(index));
		break;
	    }
	    int semicolon=s.indexOf(';',ampersand);
	    // An '&' with no later ';' is copied, with the rest of the string, unchanged.
	    if (semicolon==-1) {
		buffer.append(s.substring(index));
		break;
	    }
	    buffer.append(s.substring(index,ampersand));
	    String entity=s.substring(ampersand+1,semicolon);
	    Object value=entities.get(entity);
	    // Unknown entities are kept literally, so "&foo;" stays "&foo;".
	    if (value==null) {
		buffer.append('&');
		buffer.append(entity);
		buffer.append(';');
	    } else {
	        // The entity table maps names to Integer character codes.
	        buffer.append((char)((Integer)value).intValue());
	    }
	    index=semicolon+1;
	}
	return buffer;
    }


    // Must return almost immediately
    public void activeShow() {
	// Only queues START; the applet is shown and started on the handler thread.
	post(START);
    }

    // Must return almost immediately
    public void activeHide() {
	// Only queues STOP; the applet is hidden and stopped on the handler thread.
	post(STOP);
    }

    public void activeInterrupt() {
    }

    protected void resize(int width,int height) {
	// Spacing counts on both sides: 100 by 50 with hspace 5 and vspace 2 gives 110 by 54.
	super.resize(width+hspace*2,height+vspace*2);
    }

    void setHSpace(int hSpace) {
	// Adjusts the width by twice the change: hspace 0 to 5 adds 10.
	width+=(-hspace+hSpace)*2;
	hspace=hSpace;
    }
    void setVSpace(int vSpace) {
	height+=(-vspace+vSpace)*2;
	vspace=vSpace;
    }

    void setArgs(String args[]) {
        this.args=args;
    }

    // frame target for "showDocument"
    void setTarget(String target) {
	this.target=target;
    }

//--------------------------------------------------------------------
// AppletStub methods
//--------------------------------------------------------------------

    // Don't want "active" to be synchronized, so just check status
    public boolean isActive() {
	return status.started;
    }

    public URL getDocumentBase() {
	return doc.getDocumentBase();
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
	Object value;
        String upperName = name.toUpperCase();
	value=parameters.get(upperName);
	if (value instanceof String) return (String)value;
	return null;
    }

    public void appletResize(int a,int b) { 
	    // Only records the size; it is applied by setSize on the next INIT or START.
	    size.width = a ; size.height = b;
    }
		


//--------------------------------------------------------------------
// AppletContext methods
//--------------------------------------------------------------------

    public AppletContext getAppletContext() {
        return this;
    }

    public AudioClip getAudioClip(URL url) {
	return null;
    }

    public Image getImage(URL url) {
        Image image=null;
	if (classLoader!=null) {
	    image=classLoader.getImage(url);
	    doc.trackImage(image);
	}
	return image;
    }

    public Applet getApplet(String name) {
	// Components are searched from last to first and matched by class name.
	int n=doc.getComponentCount();
	while (n>0) {
	    n--;
	    Component component=doc.getComponent(n);
	    if (component instanceof Applet) {
	        Applet applet=(Applet)component;
		if (name.equals(applet.getClass().getName())) {
		    return applet;
		}
	    }
	}
	return null;
    }

    public Enumeration getApplets() {
	Vector vector=new Vector();
	int n=doc.getComponentCount();
	while (n>0) {
	    n--;
	    Component component=doc.getComponent(n);
	    if (component instanceof Applet) {
	        vector.addElement(component);
	    }
	}
	return vector.elements();
    }

    public void showDocument(URL url) {
		// Uses "_self" unless setTarget gave another target.
		showDocument(url,target);
    }

    public void showDocument(URL url, String target) {
	    frame.fireMouseOverLink(1,url.toString(),target,null);
    }


    public void showStatus(String message) {
	frame.showStatus(message);
    }

    // streams shared by the applets of this browser
    private static Hashtable streams=new Hashtable();

    public void setStream(String key, java.io.InputStream stream) {
	if (stream==null) streams.remove(key); else streams.put(key,stream);
    }

    public java.io.InputStream getStream(String key) {
	return (java.io.InputStream)streams.get(key);
    }

    public java.util.Iterator<String> getStreamKeys() {
	return streams.keySet().iterator();
    }

}
