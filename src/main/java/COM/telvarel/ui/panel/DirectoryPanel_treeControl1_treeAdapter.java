/*
 * Forwards node expansions to treeControl1_nodeExpanded on the DirectoryPanel given at
 * construction. Only nodeExpanded is overridden here; other tree events are left to TreeAdapter.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

class DirectoryPanel_treeControl1_treeAdapter extends TreeAdapter
{
    DirectoryPanel adaptee;
    
    DirectoryPanel_treeControl1_treeAdapter(DirectoryPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void nodeExpanded(TreeEvent e)
    {
        adaptee.treeControl1_nodeExpanded (e);
    }
}
