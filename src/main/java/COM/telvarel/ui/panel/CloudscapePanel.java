/*
 * Base panel that gives subclasses their enclosing frame or window and a remembered last path held
 * in SysVisualConfig rather than in the panel. It also offers a static helper that centers a
 * component on screen.
 */
package COM.telvarel.ui.panel;

import c8e.ce.SysVisualConfig;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CloudscapePanel extends JPanel
{

    /**
     * Walks up the parent chain from the direct parent and returns the first Frame, or null when
     * the panel is not inside one.
     */
    public Frame getFrame() {
        Component parent = getParent();
        while( parent != null )
        {
            if( parent instanceof Frame )
                return (Frame)parent;
            else
                parent = parent.getParent();
        }
        return (Frame)null;
    }

    public JFrame getJFrame() {
        return (JFrame)getFrame();
    }

    /**
     * Unlike getFrame, the search starts at the panel itself and accepts any Window, not only a
     * Frame.
     */
    public Window getTopWindow() {
        Component parent = this;
        while( true )
        {
            if( parent instanceof Window )
                return (Window)parent;
            else
                parent = parent.getParent();
        }
    }

    /**
     * Return the remembered last path
     */
    public String getLastPath() {
        return SysVisualConfig.getLastPath();
    }

    /**
     * Set the remembered last path
     */
    public void setLastPath(String path) {
        SysVisualConfig.setLastPath(path);
    }

    /**
     * Move the component to the center of the screen
     */
    public static void centerOnScreen( Component component ) {
        // Uses the component's current size, so call it after the component is sized. A 400x300
        // component on a 1024x768 screen goes to (312, 234); a component larger than the screen
        // gets negative coordinates.
        Dimension display = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size    = component.getSize();
        int x = (display.width-size.width)/2;
        int y = (display.height-size.height)/2;
        component.setLocation(x,y);
    }

}
