/*
 * Shows a modal login prompt for a host and then exposes the entered name and password. The
 * constructor builds the layout, places the dialog near the owning frame and shows it. Callers
 * read the results once the dialog closes. Both results are null after cancel.
 */
package ice.htmlbrowser;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;

//////////////////////////////////////////////////////////////////////
///
/// Title:        AuthDialog.java
///
/// Description:  Dialog asking for a login name and password.
//////////////////////////////////////////////////////////////////////

class AuthDialog extends OKDialog
{

    private String               host;

    private Frame                frame;
    private AuthDialogPanel      panel;

    // return values
    private transient String     name;
    private transient String     password;

    ///
    /// Create the dialog
    ///
    public AuthDialog(Frame frame, String host)
    {
        super(frame, "Login Required", true);

        // save reference to objects
        this.frame = frame;
        this.host  = host;

        // create panel
        add("North", new Label("Logon to " + host, Label.CENTER));
        add("Center", 
            this.panel = new AuthDialogPanel(this));

        // show the prompt
        pack();
        Point p = frame.getLocation();
        // Offsets the dialog 10 pixels right of and 45 pixels below the frame's top-left corner.
        setLocation(p.x + 10, p.y + 45);
        show();
    }

    /**
     * Overrides the AWT component name accessor to return the entered login name.
     */
    public String getName()
    {
        return name;
    }

    public String getPassword()
    {
        return password;
    }

    public void okSelected()
    {
        // get return values
        name     = panel.getName();
        password = panel.getPasswd();

        // The values are copied from the panel before dispose, so they stay readable after the
        // dialog closes.
        dispose();
    }

    public void applySelected()
    {
    }

    public void cancelSelected()
    {
        name     = null;
        password = null;

        dispose();
    }
    
}
