/*
 * Collects the entries of one HTML form and turns them into a submission. submit walks every value
 * of every FormEntry in insertion order and builds a URL-encoded query. It passes the query to the
 * owning FrameInfo as a link event of type 1: appended to the action URL for GET, or as the
 * separate alternate string for POST. radioGroup gives all radio buttons that share a name one
 * shared CheckboxGroup.
 */
package ice.htmlbrowser;

import java.awt.CheckboxGroup;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

 class FormInfo {
  private FrameInfo frame;
  private String action;
  private String method;
  private String target;
  private Hashtable radioGroups;
  private Vector entries;

   FormInfo(FrameInfo frame, String action, String method, String target) {
      radioGroups = new Hashtable();
      entries = new Vector();
      this.frame = frame;
      this.action = action;
      this.method = method;
      this.target = target;
   }

   void addEntry(FormEntry entry) {
    entries.addElement(entry);
  }

   void submit() {
     int size = entries.size();
     String query = "", reference = "";
     boolean post = "POST".equalsIgnoreCase(method);
       for(int varIndex = 0; varIndex < size ; varIndex++) {
           FormEntry entry = (FormEntry)entries.elementAt(varIndex);
           for(int valueIndex = 0; valueIndex < entry.getNumValues(); valueIndex++) {
               // Pairs with a null name or value are skipped; for example a=1 and b="x y" give
               // a=1&b=x+y.
               if ((entry.getName(valueIndex) != null)&&(entry.getValue(valueIndex) != null)) {
                  if (query.length()>0) query = query + "&";
                   query = query+ URLEncoder.encode(entry.getName(valueIndex))+ "=" + URLEncoder.encode(entry.getValue(valueIndex));
               }
           }
       }
       // Any method other than POST, compared case-insensitively, is handled as GET; a form with
       // no pairs still gets a trailing "?".
       if (!post) {
           reference = action + "?" + query;
           query = "";
           frame.fireMouseOverLink(1, reference, target, query);
       } else {
           frame.fireMouseOverLink(1, action, target, query);
       }
   }

   void reset() {
     int size = entries.size();
       for(int index = 0; index < size ; index++) {
           FormEntry entry = (FormEntry)entries.elementAt(index);
           entry.reset();
       }
   }

   CheckboxGroup radioGroup(String name) {
    CheckboxGroup rGroup = (CheckboxGroup)radioGroups.get(name);
     if (rGroup == null) {
      rGroup = new CheckboxGroup();
      radioGroups.put(name,rGroup);
    }
    return rGroup;
  }
}
