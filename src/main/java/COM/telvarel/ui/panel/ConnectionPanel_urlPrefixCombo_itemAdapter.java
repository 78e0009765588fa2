/*
 * Forwards each item event of the URL prefix combo to urlPrefixCombo_itemStateChanged. One change
 * of selection sends both a deselect and a select event.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConnectionPanel_urlPrefixCombo_itemAdapter implements ItemListener {
    ConnectionPanel adaptee;

    ConnectionPanel_urlPrefixCombo_itemAdapter(ConnectionPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.urlPrefixCombo_itemStateChanged(e);
    }
}
