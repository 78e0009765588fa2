/*
 * Snapshot of one frame-tree node for history. A frameset entry keeps its URL, name, column and
 * row layout arrays (stored as given, not copied) and child count. A leaf entry keeps its URL,
 * name and scroll position. count tells a reader how many following entries belong to the
 * frameset.
 */
package ice.htmlbrowser;

import java.awt.Point;

class FrameHistory {
   boolean isFrameset;
   String name;
   String url;
   Point point;//scrollbar positons
   int colSizes[], colTypes[], rowSizes[], rowTypes[];
   int count;

   FrameHistory(String url, String name, int colSizes[], int colTypes[], int rowSizes[], int rowTypes[],int count) {
      this.url=url;
      this.name=name;
      this.colSizes=colSizes;
      this.colTypes=colTypes;
      this.rowSizes=rowSizes;
      this.rowTypes=rowTypes;
      this.count=count;
      this.isFrameset=true;
   }

   FrameHistory(String url, String name, Point point) {
      this.url=url;
      this.name=name;
      this.point=point;
      this.count=0;
      this.isFrameset=false;
   }

   public String toString() {
      String r;
      if(isFrameset)
         r="frameset "+name+" "+count+" "+url;
      else
         r="frame "+name+" "+url;
      return r;
   }
}
