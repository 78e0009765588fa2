/*
 * Lets the user pick one database name from a list, then closes the enclosing dialog. At
 * construction the list is empty and read-only, and databaseListInit fills it from
 * b.getDatabaseList. That call uses the driver, host and port from SysVisualConfig, and the list
 * reads the Databases column of each row. When the panel is shown, the list becomes writable. OK
 * or a double-click stores the first selected name for getName and disposes the dialog; Cancel
 * disposes without storing anything.
 */
package COM.telvarel.ui.panel;

import c8e.ce.SysVisualConfig;
import c8e.ci.b;
import c8e.ci.j;
import c8e.ci.l;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ListControl;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;

public class DriverDatabaseListPanel extends CloudscapePanel
{
    ListControl databaseList = new ListControl();
    JButton okButton = new JButton();
    /**
     * Stays null unless ok runs with a selection, so after Cancel getName returns null.
     */
    String selectedName;
    BevelPanel bevelPanel1 = new BevelPanel();
    JButton cancelButton = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    BevelPanel bevelPanel2 = new BevelPanel();

    public DriverDatabaseListPanel ()
    {
        try
        {
            jbInit ();
            postInit ();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    public void jbInit () throws Exception
    {
        this.addComponentListener(new DriverDatabaseListPanel_this_componentAdapter(this));
        databaseList.setEditInPlace(false);
        // The list starts empty and read-only; shown() lifts read-only once the component is
        // displayed.
        databaseList.setItems(null);
        databaseList.setReadOnly(true);
        databaseList.addMouseListener(new DriverDatabaseListPanel_databaseList_mouseAdapter(this));
        okButton.setMargin(new Insets(2, 0, 2, 0));
        okButton.setLabel(p_.getTextMessage("CV_Ok"));
        bevelPanel1.setBevelInner(0);
        cancelButton.setMargin(new Insets(2, 0, 2, 0));
        cancelButton.setLabel(p_.getTextMessage("CV_Canc"));
        bevelPanel2.setBevelInner(0);
        bevelPanel2.setMargins(new Insets(4, 0, 4, 0));
        cancelButton.addActionListener(new DriverDatabaseListPanel_cancelButton_actionAdapter(this));
        okButton.addActionListener(new DriverDatabaseListPanel_okButton_actionAdapter(this));
        this.setLayout(borderLayout1);
        add(databaseList, BorderLayout.CENTER);
        add(bevelPanel1, BorderLayout.SOUTH);
        bevelPanel1.add(bevelPanel2, new XYConstraints(11, 0, 381, -1));
        bevelPanel2.add(okButton, new XYConstraints(100, 3, 80, -1));
        bevelPanel2.add(cancelButton, new XYConstraints(185, 3, 80, -1));
    }

    /**
     * Disposes the whole top-level window, cast to JDialog, so this panel must be hosted in a
     * JDialog.
     */
    public void dispose ()
    {
        ((JDialog)getTopLevelAncestor()).dispose();
    }

    public void ok ()
    {
        // With nothing selected the dialog stays open. Otherwise only the first selected index is
        // used.
        int[] selection = databaseList.getSelection().getAll();
        if (selection.length == 0)
            return;
        selectedName = (String)databaseList.get(selection[0]);
        dispose ();
    }

    public void cancel ()
    {
        dispose ();
    }

    public void postInit ()
    {
        databaseListInit ();
    }

    public String getName ()
    {
        return selectedName;
    }

    public void databaseListInit ()
    {
        try
        {
            String driver = SysVisualConfig.getDriverClass();
            String host = SysVisualConfig.getHost ();
            String port = SysVisualConfig.getPort ();

            j resultSet = null;
            // With no driver configured, no lookup is made and the list keeps the empty items set
            // in jbInit.
            if (driver != null && driver.length() > 0)
                resultSet = b.getDatabaseList (driver, host, port);
            if (resultSet == null)
                return;

            // The array is sized from getSize and filled in row order, so three rows give a
            // three-item list.
            String[] rs = new String[resultSet.getSize()];
            int n = 0;
            for (Enumeration e = resultSet.getRows(); e.hasMoreElements();)
            {
                l row = (l)e.nextElement ();
                rs[n++] = (String)row.getObject ("Databases");
            }
            databaseList.setItems(rs);
        }
        catch (Exception e)
        {
            // Lookup failures are only printed. setItems runs last, so the list then keeps what it
            // had.
            e.printStackTrace();
        }
    }

    public void shown ()
    {
        databaseList.setReadOnly (false);
    }

    void okButton_actionPerformed(ActionEvent e)
    {
        ok ();
    }

    void databaseList_mouseReleased(MouseEvent e)
    {
        // A release with click count above one, such as the second click of a double-click, acts
        // as OK.
        if (e.getClickCount() > 1)
            ok ();
    }

    void this_componentShown(ComponentEvent e)
    {
        shown ();
    }

    void cancelButton_actionPerformed(ActionEvent e)
    {
        cancel ();
    }
}
