/*
 * Forwards graph selection changes to treeControl1_selectionChanged on the DirectoryPanel given at
 * construction. The event object is passed through unchanged, so the panel reads the new selection
 * from it.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class DirectoryPanel_treeControl1_selectionAdapter extends GraphSelectionAdapter
{
    DirectoryPanel adaptee;
    
    DirectoryPanel_treeControl1_selectionAdapter(DirectoryPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void selectionChanged(GraphSelectionEvent e)
    {
    
        adaptee.treeControl1_selectionChanged (e);
    }
}
