/*
 * Forwards mouse presses to treeControl1_mousePressed on the DirectoryPanel given at construction.
 * No other mouse callback is overridden, so other mouse events never reach the panel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DirectoryPanel_treeControl1_mouseAdapter extends MouseAdapter
{
    DirectoryPanel adaptee;
    
    DirectoryPanel_treeControl1_mouseAdapter (DirectoryPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mousePressed (MouseEvent e)
    {
    
        adaptee.treeControl1_mousePressed (e);
    }
}
