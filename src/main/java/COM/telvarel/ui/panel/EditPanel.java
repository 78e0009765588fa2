/*
 * Base for the editing panels. It keeps an edits flag that ok and cancel clear, and records which
 * tab components have been seen since the last setDomain. It also sets wait or default cursors.
 * Most lookups climb the component tree: to the nearest q ancestor for the connection and cursors,
 * or to the nearest enclosing EditPanel for status text and help. Help values come from
 * k.getHelpContextProperty through a fallback chain, traced to p_.out when the
 * SysVisual.showHelpContext system property is true.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc._a;
import c8e.ce.k;
import c8e.ce.q;
import c8e.ce.u;
import c8e.cg.a;
import c8e.cg.p;
import c8e.ci.b;
import c8e.e.p_;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

public class EditPanel extends CloudscapePanel
{
    /**
     * Components already reported by tabNotSeen; setDomain swaps in an empty Vector.
     */
    Vector tabsSeen = new Vector();
    /**
     * Set through setEdits, cleared by both ok and cancel, read by hasEdits.
     */
    public boolean edits = false;

    public void setCursorDefault (q form, Component control)
    {
        setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
        if (form != null)
            form.treeControl1.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
        if (control != null)
        {
            // hide and show again so the control picks up the cursor change
            control.setVisible (false);
            control.setVisible (true);
        }
    }

    public void setCursorWait (q form)
    {
        setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Unlike setCursorDefault, no control is hidden and reshown here.
        if (form != null)
            form.treeControl1.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void inspectObjects(GridControl grid)
    {
        new a(grid, true, true, getFrame());
    }

    /**
     * Base behaviour only clears the flag and reports success.
     */
    public boolean ok()
    {
        edits = false;
        return true;
    }

    public void cancel()
    {
        edits = false;
    }

    /**
     * Returns true only the first time a component is passed since the last setDomain. Passing tab
     * A gives true, then false, and after setDomain true again. Matching uses indexOf, and so
     * equals.
     */
    public boolean tabNotSeen(Component c)
    {
        if (tabsSeen.indexOf(c) == -1)
        {
            tabsSeen.addElement(c);
            return true;
        }
        return false;
    }

    public void setDomain(_a o)
    {
        tabsSeen = new Vector();
    }

    public void setEdits(boolean edits)
    {
        this.edits = edits;
    }

    public boolean hasEdits()
    {
        return edits;
    }

    public void waitCursor()
    {
        getVisualDatabasePanel().waitCursor();
    }

    public void defaultCursor()
    {
        getVisualDatabasePanel().defaultCursor();
    }

    public q getVisualDatabasePanel()
    {
        Component parent     = getParent();

        // Climbs parents until one is an instance of q; returns null when no ancestor is one.
        while (parent != null && !(parent instanceof q))
            parent = parent.getParent ();

        return (q)parent;
    }

    public EditPanel getParentEditPanel()
    {
        Component parent     = getParent();

        // Starts from the parent, so this panel itself is never returned; returns null at the top
        // of the tree.
        while (parent != null && !(parent instanceof EditPanel))
            parent = parent.getParent ();
        return (EditPanel)parent;
    }

    public b getDomainConnection()
    {
        q visualDatabasePanel =  getVisualDatabasePanel();
        // Returns null when there is no q ancestor, so callers must handle a missing connection.
        if (visualDatabasePanel == null)
            return null;
        return visualDatabasePanel.getDomainConnection();
    }

    public StatusBar getStatusBar()
    {
        // Casts the nearest EditPanel ancestor to TabbedEditPanel; with no such ancestor there is
        // no status bar.
        TabbedEditPanel editPanel = (TabbedEditPanel)getParentEditPanel();
        if (editPanel == null)
            return null;
        return editPanel.getStatusBar ();
    }

    public void setStatusText(String text)
    {
        TabbedEditPanel editPanel = (TabbedEditPanel)getParentEditPanel();
        // With no enclosing EditPanel, the text is silently dropped.
        if (editPanel == null)
            return;
        editPanel.setStatusText(text);
    }

    /**
     * Empty hooks; DomainsEditPanel, for one, overrides becameVisible to move focus.
     */
    public void becameVisible ()
    {
    }

    public void becameInvisible ()
    {
    }

    public String getHelpContextValue()
    {
        // The key is the parent's p.getShortClassName value, a dot, then this panel's, so parent T
        // and panel X give T.X.
        String parentHelpContextKey = p.getShortClassName(getParentEditPanel().getClass());
        String key = parentHelpContextKey+"."+
            p.getShortClassName(getClass());

        return getHelpContextValueFromKey(key);
    }

    /**
     * The given key is tried first, then getParentHelpContextKey, then the literal key default.
     * The first non-null value wins, and the result is whatever the default lookup gives if all
     * three are null.
     */
    public String getHelpContextValueFromKey(String key)
    {
        // Boolean.getBoolean reads a system property and is true only when it equals true,
        // ignoring case.
        if (Boolean.getBoolean("SysVisual.showHelpContext"))
            p_.out.println(p_.getTextMessage("CV_HelpContKey", key));

        String value = k.getHelpContextProperty(key);
        if (value == null)
        {
            key = getParentHelpContextKey();
            if (Boolean.getBoolean("SysVisual.showHelpContext") && key != null)
                p_.out.println(p_.getTextMessage("CV_HelpContKeyNotFounNe", key));

            if (key != null)
                value = k.getHelpContextProperty(key);
        }

        if (value == null)
        {
            if (Boolean.getBoolean("SysVisual.showHelpContext"))
                p_.out.println(p_.getTextMessage("CV_HelpContKeyNotFounNe1"));
            value = k.getHelpContextProperty("default");
        }

        if (Boolean.getBoolean("SysVisual.showHelpContext"))
        {
            p_.out.println(p_.getTextMessage("CV_HelpContValu0", value));
            p_.out.println("");
        }

        return value;
    }

    public String getParentHelpContextKey()
    {
        TabbedEditPanel parentEditPanel = (TabbedEditPanel)getParentEditPanel();
        if (parentEditPanel == null)
            return null;
        String parentHelpContextKey = p.getShortClassName(parentEditPanel.getClass());
        // Pairs the parent TabbedEditPanel's class with the class of its default help panel, such
        // as T.D. Returns null without an EditPanel ancestor.
        String key = parentHelpContextKey+"."+
            p.getShortClassName(parentEditPanel.getDefaultHelpPanel().getClass());
        return key;
    }

    public void help()
    {
        // Each nested panel passes the request to its nearest EditPanel ancestor, so the outermost
        // one builds the key. That one casts getFrame() to u to show it.
        EditPanel editPanel = getParentEditPanel();
        if (editPanel == null)
            ((u)getFrame()).showHelpContext(getHelpContextValueForDialog());
        else
            editPanel.help();
    }

    public String getHelpContextValueForDialog()
    {
        // Dialog keys take the form Dialog. followed by this panel's p.getShortClassName value.
        String key = "Dialog."+p.getShortClassName(getClass());
        return getHelpContextValueFromKey(key);
    }
}
