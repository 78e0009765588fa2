/*
 * Represents one node of a frame tree inside a Document: either a frameset that lays out child
 * FrameInfo nodes in a grid, or a leaf frame that owns a DocumentFrame component added to the
 * Document. During parsing, pushFrameset, openFrame and popFrameset build nested framesets, with
 * frameStack holding the framesets still open; the outermost pop installs the result as this
 * node's content. Loading goes through setCurrentLocation and htmlAppend, which turn a frameset
 * node into a leaf when needed and update documentBase and previousBase. saveHistory and
 * restoreHistory write and read the tree as a preorder sequence of FrameHistory entries in a
 * Queue.
 */
package ice.htmlbrowser;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.PrintJob;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

class FrameInfo {
   /**
    * Framesets opened by pushFrameset and not yet closed by popFrameset; the top one receives new
    * frames and nested framesets.
    */
   private Stack frameStack = new Stack();

   private boolean isFrameset;
   private String name;
   private Document document;
   private URL documentBase;
   private URL previousBase;
   private boolean settingBase=false;
   /**
    * Suffix for generated child names, advanced by nextFrameName and reset to 0 by clearContent.
    */
   protected int frameNameCounter;
   private DocumentFrame doc;
   // size types: 1 = percent, 2 = relative, anything else = pixels
   private int []colSizes={100}, colTypes={1},
               rowSizes={100}, rowTypes={1};
   private Vector children=new Vector();

   /**
    * Creates a root node that starts as a frameset with no children and the default single 100%
    * cell.
    */
   FrameInfo(Document document, String name) {
       this.document=document;
       this.name=name;
       this.isFrameset=true;
   }

   private FrameInfo(Document document, String name, int[] columnSizes,
                                          int[] columnTypes,int[] rowSizes, int[] rowTypes) {
       this.document=document;
       this.name=name;
       this.colSizes=columnSizes;
       this.colTypes=columnTypes;
       this.rowSizes=rowSizes;
       this.rowTypes=rowTypes;
       this.isFrameset=true;
   }

   /**
    * Builds a leaf frame, adds its new DocumentFrame to the Document, and starts loading urlString
    * into it.
    */
   private FrameInfo(Document document, String urlString, String name,
                     String actualURLString, int marginWidth, int marginHeight, int scrolling) {
      this.document=document;
      this.name=name;
      this.isFrameset=false;
      doc=new DocumentFrame(this, scrolling);
      document.add(doc);
      htmlAppend(urlString,actualURLString);
   }

   /**
    * Writes this subtree in preorder: a frameset entry followed by the entries of each child in
    * order, or one leaf entry with the current scroll position. A frameset with no children writes
    * nothing.
    */
   void saveHistory(Queue q) {
      if(isFrameset) {
         if(children.size()<1) return;
         q.enqueue(new FrameHistory(getDocumentBaseString(),name,colSizes,colTypes,rowSizes,rowTypes,children.size()));
         for(int c=0; c<children.size(); c++) {
            FrameInfo fi=(FrameInfo)children.elementAt(c);
            fi.saveHistory(q);
         }
      } else {//isFrame
         q.enqueue(new FrameHistory(getDocumentBaseString(),name,doc.getScrollPosition()));
      }
   }

   void restoreHistory(Queue q) {
      if(q.isQueueEmpty()) return;
      // Re-enqueuing the head moves it to the tail, so a pass that consumes every entry leaves the
      // queue in its original order.
      FrameHistory fh=(FrameHistory)q.dequeue();
      q.enqueue(fh);
      name=fh.name;
      if(fh.isFrameset) {
         // The existing subtree is reused only when it is a frameset with the same child count and
         // URL; otherwise it is rebuilt from the stored layout arrays and fh.count new children.
         if(isFrameset && fh.count==children.size() && fh.url.equals(getDocumentBaseString())) {
            for(int c=0; c<children.size(); c++) {
               FrameInfo fi=(FrameInfo)children.elementAt(c);
               fi.restoreHistory(q);
            }
         } else {//wrong children or not frameset
            clearContent();
            isFrameset=true;
            colSizes=fh.colSizes;
            colTypes=fh.colTypes;
            rowSizes=fh.rowSizes;
            rowTypes=fh.rowTypes;
            try { setDocumentBaseString(fh.url); } catch(MalformedURLException mue) { }
            for(int c=0; c<fh.count; c++) {
               FrameInfo fi=new FrameInfo(document,"temp");//the child's restoreHistory replaces this name
               children.addElement(fi);
               fi.restoreHistory(q);
            }
         }
      } else {//isFrame
         // A leaf entry reloads its URL and reapplies the saved scroll point; if this node is
         // still a frameset, setCurrentLocation first turns it into a leaf.
         setCurrentLocation(fh.url,null,fh.point);
      }
   }

   /**
    * Depth-first search of this node, then of each child in order; returns the first match, or
    * null.
    */
   FrameInfo findFrame(String name) {
      if(name.equals(this.name)) return this;
      FrameInfo fi=null;
      if(isFrameset) {
         int size=children.size();
         for(int i=0; i<size && fi==null; i++)
            fi=((FrameInfo)children.elementAt(i)).findFrame(name);
      }
      return fi;
   }

   FontInfo getFontInfo() {
     return document.getFontInfo();
   }

   String getEncoding() {
     return document.getEncoding();
   }

   String getName() {
      return name;
   }

   void setDocumentTitle(String title) {
     if ("_top".equals(name))
       document.setDocumentTitle(title);
   }

   URL getDocumentBase() {
      return documentBase;
   }

   void updateDocumentBase(URL newURL) {
      documentBase=newURL;
      settingBase=true;
      if ("_top".equals(name))
         document.firePropertyChange("documentBase",null,getDocumentBaseString());
      settingBase=false;
   }

   String getDocumentBaseString() {
      if (documentBase==null) return "";
      return documentBase.toString();
   }

   void setDocumentBaseString(String urlString) throws MalformedURLException {
      if (settingBase) return;//ignore calls made while a base change is being announced
      previousBase=documentBase;
      if (documentBase==null)
         documentBase = new URL(urlString);
      else
         documentBase = new URL(documentBase,urlString);
      updateDocumentBase(documentBase);
   }

   void setFrameset() {
      clearContent();
      isFrameset=true;
   }

   private void setCurrentLocation(String urlString, String actualURLString, Point point) {
      // A frameset is replaced by a leaf inside htmlAppend before the new URL loads.
      if (isFrameset) {
         htmlAppend(urlString,actualURLString);
         if (point!=null) doc.setPendingScroll(point);
      } else {
         URL url=null;
         // A malformed URL leaves url null and falls through to the full load path.
         try { url=new URL(documentBase,urlString); } catch(MalformedURLException mue) { }
         // A target in the same file, ignoring the fragment, with no actualURLString is not
         // fetched again: only the base and anchor are updated and the layout is redone, for
         // example page.html followed by #sec2.
         if (actualURLString==null && (url != null) && (documentBase != null) && url.sameFile(documentBase)) {
            // The current document is reloaded.
            previousBase=documentBase;
            updateDocumentBase(url);
            doc.rememberAnchor(documentBase);
            if (point!=null) doc.setPendingScroll(point);
            doc.layout(false);
         } else {
            htmlClear();
            htmlAppend(urlString,actualURLString);
            if (point!=null) doc.setPendingScroll(point);
         }
      }
   }

   void setCurrentLocation(String urlString, String actualURLString) {
      setCurrentLocation(urlString,actualURLString,null);
   }

   void htmlClear() {
      // A frameset is torn down and replaced by a new leaf DocumentFrame with scrolling 0;
      // validate makes the container lay out the new component.
      if (isFrameset) {
         clearContent();
         isFrameset=false;
         doc = new DocumentFrame(this, 0);
         document.add(doc);
         document.validate();
      } else {
         doc.updateDoc();
         doc.reset();
      }
      setDocumentTitle("empty");
   }

   /**
    * Every append variant first converts a frameset into a leaf, because only a leaf has a
    * DocumentFrame to receive content.
    */
   void htmlAppend(String text) {
      if (isFrameset) {
         htmlClear();
      }
      doc.htmlAppend(text);
   }

   void htmlAppend(Reader in,String encoding) {
      if (isFrameset) {
         htmlClear();
      }
      doc.htmlAppend(in,encoding);
   }

   void htmlAppend(String urlString, String actualURLString) {
      if (isFrameset) {
         htmlClear();
      }
      // A malformed URL is shown as HTML text in the frame, and nothing is loaded.
      try {
         setDocumentBaseString(urlString);
      } catch (MalformedURLException mue) {
         doc.htmlAppend("Malformed URL :"+urlString+"<br>cannot load");
         return;
      }
      setDocumentTitle(getDocumentBaseString());
      LexCache lexCache = Browser.getCache();
      // A cache hit feeds the stored cell and its content type to the frame instead of fetching
      // documentBase.
      if(lexCache != null && documentBase != null) {
         LexCacheCell lcc=lexCache.getCell(documentBase);
         if (lcc != null) {
           doc.htmlAppend(lcc,lcc.getContentType());
           doc.rememberAnchor(documentBase);
           return;
         }
      }
      doc.htmlAppend(documentBase, actualURLString);
   }

   void htmlWait(boolean parseClass) {
      doc.htmlWait(parseClass);
   }

   void htmlInterrupt() {
      doc.htmlInterrupt();
   }

   void printDoc(PrintJob pj) {
      // A frameset prints nothing; only a leaf prints its own document.
      if (!isFrameset) { doc.printDoc(pj); }
   }

   void pushFrameset(int[] columnSizes, int[] columnTypes, int[] rowSizes, int[] rowTypes) {
      FrameInfo currentFrame=this;
      // A nested frameset takes its generated name from the enclosing open frameset; for example,
      // the first one under "_top" becomes "_top#0".
      if (!frameStack.empty())
         currentFrame = (FrameInfo)frameStack.peek();
      FrameInfo frame=new FrameInfo(document,currentFrame.nextFrameName(currentFrame),columnSizes,columnTypes,rowSizes,rowTypes);
      frameStack.push(frame);
   }

   /**
    * Popping the outermost frameset replaces this frame's content with it. The leaf doc is removed
    * and the container revalidated before updateDoc is called on it.
    */
   void popFrameset() {
      if (!frameStack.empty()) {
         FrameInfo frame=(FrameInfo)frameStack.pop();
         // An inner frameset is attached to its enclosing one; only the outermost one replaces
         // this node's content.
         if (!frameStack.empty())
            ((FrameInfo)frameStack.peek()).addChild(frame);
         else {
            if (isFrameset)
               clearContent();
            isFrameset=true;
            // The finished frameset is added to this node's children, while this node's own column
            // and row arrays are left as they were.
            children.addElement(frame);
            if (doc!=null) {
               document.remove(doc);
               DocumentFrame frameToClose=doc;
               doc=null;
               document.validate();
               frameToClose.updateDoc();
            }
         }
      }
   }

   void openFrame(String urlString, String name, int marginWidth, int marginHeight, int scrolling) {
      FrameInfo currentFrame=this;
      if (!frameStack.empty())
         currentFrame = (FrameInfo)frameStack.peek();
      try {
         // A negative scrolling value is clamped to 0.
         if (scrolling<0) scrolling=0;
         if (marginWidth>=0 || marginHeight>=0) {
            if (marginWidth<0) marginWidth=0;
            if (marginHeight<0) marginHeight=0;
         }
         // The src attribute resolves against this node's documentBase; a malformed URL drops the
         // frame without notice.
         URL fileURL = new URL(getDocumentBase(),urlString);
         currentFrame.addChild(new FrameInfo(document,
                                        fileURL.toString(),
                                        name==null?currentFrame.nextFrameName(currentFrame):name,
                                        null, marginWidth, marginHeight, scrolling));
      } catch (MalformedURLException mue) { }
   }

   private void addChild(FrameInfo child) {
      if (!isFrameset) return;
      // Children beyond the grid's cell count are dropped; for example, a frameset with 2 columns
      // and 1 row accepts two.
      if(children.size() < (colSizes.length*rowSizes.length))
         children.addElement(child);
   }

   private void clearContent() {
      // Clears children recursively; a leaf's DocumentFrame gets updateDoc and is removed from the
      // Document.
      if (isFrameset) {
         int childCount = children.size();
         for (int i = 0; i < childCount ; i++)
            ((FrameInfo)children.elementAt(i)).clearContent();
         children = new Vector();
      } else if (doc!=null) {
         doc.updateDoc();
         document.remove(doc);
         doc=null;
      }
      frameNameCounter=0;
   }

   void doLayout(int sx, int sy, int width, int height) {
      if (isFrameset) {
         layoutFrameset(sx,sy,width,height);
      } else {
         layoutDocument(sx,sy,width,height);
      }
   }

   private void layoutDocument(int sx, int sy, int width, int height) {
      if (doc!=null) doc.setBounds(sx,sy,width,height);
   }

   /**
    * Splits the area among columns, then rows, in the same steps. Percent and pixel sizes are
    * taken first. Relative sizes then share what is left in proportion to their weights. If no
    * relative size can absorb the remainder, all sizes are scaled to fit.
    */
   private void layoutFrameset(int sx, int sy, int width, int height) {
      int actualColSize[] = new int[colSizes.length];
      int actualRowSize[] = new int[rowSizes.length];
      int spaceLeft = width;
      int totalStar = 0;

      for (int i = 0; i < colSizes.length; i++) {
         if (colTypes[i]==1) {
            int size = (colSizes[i] * width / 100);
            spaceLeft -= size;
            actualColSize[i] = size;
         } else if (colTypes[i]==2) {
            actualColSize[i] = 0;
            totalStar += colSizes[i];
         } else {
            spaceLeft -= colSizes[i];
            actualColSize[i] = colSizes[i];
         }
      }

      // Example: width 500 with columns 20%, 100px, 1* and 2*: 100 and 100 are taken, 300 is left,
      // and the relative columns get 300*1/3=100 and 300*2/3=200.
      if ((spaceLeft > 0) && (totalStar > 0)) {
        for (int i = 0; i < colSizes.length; i++)
          if (colTypes[i]==2)
            actualColSize[i] = spaceLeft * colSizes[i] / totalStar;

      } else if (spaceLeft != 0) {
        // Example: width 400 with columns 50% and 300px gives 200 and 300, with spaceLeft -100;
        // each column changes by -100*size/500, to 160 and 240. Relative entries stay 0 in this
        // case.
        for (int i = 0; i < colSizes.length; i++)
           actualColSize[i] += spaceLeft * actualColSize[i] / (width - spaceLeft);
      }

      spaceLeft = height;
      totalStar = 0;

      // Rows go through the same steps against height.
      for (int i = 0; i < rowSizes.length; i++) {
         if (rowTypes[i]==1) {
            int size = rowSizes[i] * height / 100;
            spaceLeft -= size;
            actualRowSize[i] = size;
         } else if (rowTypes[i]==2){
            totalStar += rowSizes[i];
            actualRowSize[i] = 0;
         } else{
            spaceLeft -= rowSizes[i];
            actualRowSize[i] = rowSizes[i];
         }
      }

      if ((spaceLeft > 0) && (totalStar > 0)) {
        for (int i = 0; i < rowSizes.length; i++)
          if (rowTypes[i]==2)
             actualRowSize[i] = spaceLeft * rowSizes[i] / totalStar;

      } else if (spaceLeft != 0) {
        for (int i = 0; i < rowSizes.length; i++)
           actualRowSize[i] += spaceLeft * actualRowSize[i] / (height - spaceLeft);
      }

     int childCount = children.size();
     int xindex=0;
     int yindex=0;
     int x=sx,y=sy;
      // Children fill cells row by row: x moves right by each column width, and after the last
      // column it wraps back to sx while y advances by the row height.
      for (int i = 0; i < childCount ; i++) {
        FrameInfo child = (FrameInfo)children.elementAt(i);
        child.doLayout(x,y,
                       actualColSize[xindex],
                       actualRowSize[yindex]);
        x += actualColSize[xindex];
        if(++xindex >= actualColSize.length) {
          xindex=0;
          x=sx;
          y += actualRowSize[yindex];
          yindex++;
        }
      }
   }

    void fireMouseOverLink(int eventType, String url, String targetFrame, String alternate) {
      // "_self" targets this node; the URL is resolved against documentBase and left as given if
      // malformed.
      if (targetFrame.equals("_self")) targetFrame = name;
      try {
         url = new URL(documentBase,url).toString();
      } catch(MalformedURLException mue) { }
      MouseOverLinkEvent be = new MouseOverLinkEvent(eventType,url,targetFrame,alternate);
      document.fireMouseOverLinkEvent(be);
   }

   void showStatus(String statusString) {
      document.setStatusString(statusString);
      // The status is stored on the Document and also announced as a statusString property change.
      document.firePropertyChange("statusString",null,statusString);
   }

   void processEvent(AWTEvent event) {
      document.processEvent(event);
   }

   URL getPreviousBase() {
      return previousBase;
   }

   private String nextFrameName(FrameInfo frameInfo) {
      // Uses and advances the counter of the given frame, not of this node.
      String frameName= frameInfo.getName() + "#" + frameInfo.frameNameCounter;
      frameInfo.frameNameCounter++;
      return frameName;
   }
}
