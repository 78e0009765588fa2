/*
 * Forwards key presses from the component it listens to on to the DirectoryPanel given at
 * construction. It calls treeControl1_keyPressed with the event unchanged.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryPanel_treeControl1_keyAdapter extends KeyAdapter
{
    DirectoryPanel adaptee;
    
    DirectoryPanel_treeControl1_keyAdapter (DirectoryPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void keyPressed (KeyEvent e)
    {
        adaptee.treeControl1_keyPressed (e);
    }
}
