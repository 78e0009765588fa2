/*
 * Routes OK button actions to okButton_actionPerformed on the DriverDatabaseListPanel given at
 * construction. That method commits the first selected database name.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverDatabaseListPanel_okButton_actionAdapter implements ActionListener
{
    DriverDatabaseListPanel adaptee;

    DriverDatabaseListPanel_okButton_actionAdapter (DriverDatabaseListPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed (ActionEvent e)
    {
        adaptee.okButton_actionPerformed (e);
    }
}
