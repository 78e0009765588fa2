/*
 * Abstract dialog that puts an OK and Cancel button row along its bottom edge and routes events to
 * abstract handlers. OK calls okSelected; Cancel and closing the window both call cancelSelected.
 * Subclasses supply the content and all three handlers, including applySelected, which no event
 * here calls.
 */
package ice.htmlbrowser;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Dialog with an OK / Cancel button row at the bottom; closing the window cancels.
 */
abstract class OKDialog extends Dialog implements ActionListener
{
    private Button ok = new Button("OK");
    private Button cancel = new Button("Cancel");

    OKDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(ok);
        buttons.add(cancel);
        ok.addActionListener(this);
        cancel.addActionListener(this);
        // The "South" constraint relies on the BorderLayout a Dialog has by default.
        add("South", buttons);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelSelected();
            }
        });
    }

    public void actionPerformed(ActionEvent e)
    {
        // Both buttons send their events here, so any source other than OK is taken as Cancel.
        if (e.getSource() == ok) {
            okSelected();
        } else {
            cancelSelected();
        }
    }

    public abstract void okSelected();

    public abstract void applySelected();

    public abstract void cancelSelected();
}
