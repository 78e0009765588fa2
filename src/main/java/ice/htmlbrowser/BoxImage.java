package ice.htmlbrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * The purpose of this class is two-fold:
 *   1) Display an image somewhere
 *   2) Act like a Box replacement for an image when appropriate
 */

class BoxImage extends Box implements ActiveBox, ImageObserver {

    private boolean active=false;
    private transient Object lock=new Object();
    private transient Image image;
    private volatile boolean done=false;
    /**
     * -1 means unknown; imageUpdate fills only dimensions still unknown.
     */
    private volatile int imageWidth=-1;
    private volatile int imageHeight=-1;
    private int hspace;
    private int vspace;
    private int align=ALIGN_BOTTOM;
    private String clickLink;
    private String clickTarget;
    private boolean isMap=false;
    private boolean clientMap=false;

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_MIDDLE = 1;
    public static final int ALIGN_TOP = 2;

    BoxImage(DocContainer doc,String source,int width,int height) {
        super(doc);

        imageWidth=width;
        imageHeight=height;
        image=null;
	URL url=null;
	try {
	    url=new URL(doc.getDocumentBase(),source);
	} catch (MalformedURLException e) {
	    // A malformed source leaves image null, so paint draws only the frame.
	    return;
	}

	image=new BrowserURLLoader(url).getImage();

    if (image!=null) doc.trackImage(image);
    }

    public void activeShow() {
	active=true;
	doc.prepareImage(image,-1,-1,this);
    }

    public void activeHide() {
		active=false;
    }

    public void activeInterrupt() {
		active=false;
    }

    public boolean imageUpdate(Image image,int flags,int x,int y,int w, int h) {

	// Once done is set, further updates are ignored.

	if (done) return false;			

	if ((flags & WIDTH)!=0 && imageWidth<0) imageWidth=w;
	if ((flags & HEIGHT)!=0 && imageHeight<0) imageHeight=h;
	// An error or abort ends loading and the wait in calcSize().
	if ((flags & (ERROR |ABORT))!=0) done=true;

	// calcSize() is woken once both sizes are known or loading has failed.
	if ((imageWidth>0 && imageHeight>0) ||  done) {
	    synchronized(lock) {
			lock.notify();	// wake calcSize()
	    }
	}

	if (active && (flags & (ALLBITS | SOMEBITS | FRAMEBITS))!=0) {
	    doc.paintBox(this);
	}

	// Returning false tells AWT this observer needs no more updates.
	if ((flags & (ALLBITS | ABORT | ERROR))!=0) return false;

	return true;
    }

    Dimension getSize() {
	if (image!=null && !done) {

	    if (imageWidth<0) imageWidth=image.getWidth(this);
	    if (imageHeight<0) imageHeight=image.getHeight(this);

	    // Insufficient info, need wait until image loading gives us something
	    // Note that imageUpdate could have set "done" to true already.

	    if (imageWidth<0 || imageHeight<0) {
	        try {
			    synchronized(lock) {
				    // The wait is bounded to 5 seconds when no update arrives.
				    if ((imageWidth<0 || imageHeight<0) && !done)
					    lock.wait(5000);	// wake on imageUpdate or 5 sec
			    }
	        } catch (InterruptedException ie) {
	        }
        }
	}

        // Loading has failed. Set the bogus height & width & don't re-try

	if (imageWidth<0 || imageHeight<0) {
	    // After a failure the image gets a fixed 10 by 10 size; done stops any retry, and paint
	    // draws a frame.
	    done=true;
            imageHeight = 10;
            imageWidth = 10;
	}

        resize(imageWidth,imageHeight);
	return super.getSize();
    }


/*
 * Draws the image. If the image failed to load or is missing,
 * draw around the area reserved for the image.
 */

    void paint(Graphics g) {
        if (done || image==null) {
            g.setColor(color);
            g.draw3DRect(
		hspace,vspace,width-hspace*2-1,height-vspace*2-1,false);
        }
    	if (image!=null) {
	    	if ( doc.getBackgroundImage() != null )
		    	g.drawImage(
				    image,hspace,vspace,width-hspace*2,height-vspace*2,this);
	    	else
			    g.drawImage(
				    image,hspace,vspace,
				    width-hspace*2,height-vspace*2,doc.getBackground(),this);
    	}
    }

    void setColor(Color color) {
	// no visible border on black or white documents
	if (color.equals(Color.white)) color=color.darker().darker();
	if (color.equals(Color.black)) color=Color.white;
	super.setColor(color);
    }

/** Adds the spacing on both sides to the given size */
    protected void resize(int w,int h) {
	super.resize(w+hspace*2,h+vspace*2);
    }

    Image getImage() {
	return image;
    }

    void setHSpace(int hspace) {
	this.hspace=hspace;
	// A linked image gets one extra pixel of spacing on each side.
	if (link!=null) this.hspace++;
    }

    void setVSpace(int vspace) {
	this.vspace=vspace;
	if (link!=null) this.vspace++;
    }

    void setAlign(int align) {
	this.align=align;
    }

    int getBaseline() {
	// With top alignment the ascent is capped at 10.
	if (align==ALIGN_TOP && height>10) return 10;
	if (align==ALIGN_MIDDLE) return height/2;
	return height;
    }

    void setLink(String url,String target) {
	this.clickLink=url;
	this.clickTarget=target;
	super.setLink(url,target);
    }

    void setIsMap(boolean isMap) {
	this.isMap=isMap;
    }

    void setUseMap(String mapName) {
	clientMap=true;
	setLink(mapName,linkTargetFrame);
    }

/*
 * Mouse events are propagated from this component to BoxImage.
 * With a client-side map, only act as a link inside one of its areas.
 */

    Box mouseClicked(int x,int y) {
        if (link!=null) {
	    if (clientMap) {
	        ImageMap map=doc.findImageMap(link);
	        // A click outside every map area gives no link.
	        if (map!=null && map.find(x,y,width,height)) {
		    clickLink=map.getLink();
		    clickTarget=map.getTarget();
		} else {
		    return null;
		}
	    } else if (isMap) {					// ISMAP
	        // ISMAP appends the click point, so a click at 12,30 sends link+"?12,30".
	        clickLink=link+"?"+String.valueOf(x)+","+String.valueOf(y);
		clickTarget=linkTargetFrame;
	    }
	    return this;
	} else {
	    return null;
	}
    }

    Box mouseMoved(int x,int y) {
	return mouseClicked(x,y);
    }

    String getLink() {
	return clickLink;
    }

    String getLinkTargetFrame() {
	return clickTarget;
    }
}
