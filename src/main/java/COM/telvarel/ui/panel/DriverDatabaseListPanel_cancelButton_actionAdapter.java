/*
 * Routes Cancel button actions to cancelButton_actionPerformed on the DriverDatabaseListPanel
 * given at construction. That method disposes the dialog without a selection.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverDatabaseListPanel_cancelButton_actionAdapter implements ActionListener
{
    DriverDatabaseListPanel adaptee;

    DriverDatabaseListPanel_cancelButton_actionAdapter (DriverDatabaseListPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed (ActionEvent e)
    {
        adaptee.cancelButton_actionPerformed (e);
    }
}
