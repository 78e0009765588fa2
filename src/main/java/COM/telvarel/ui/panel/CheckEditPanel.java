/*
 * Edits one check constraint using a name panel, a condition text area and an auto-text button
 * laid out on a grid. The constructor runs jbInit to build the layout and then postInit, which
 * loads an empty CheckConstraint through setCheck, so the check field is set before any button
 * press. Pressing the button asks the current check for a popup menu, and choosing an item inserts
 * its action command at the text selection. saveDefinition calls the name panel's ok and then
 * copies the edited text into the held check.
 */
package COM.telvarel.ui.panel;

import c8e.cc.CheckConstraint;
import c8e.cd.MenuTextArea;
import c8e.cd.i;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class CheckEditPanel extends EditPanel
{
    /**
     * The constraint being edited. setCheck never leaves it null, and the popup, auto-text and
     * save methods read it directly.
     */
    CheckConstraint
            check;
    ImageAccess
            imageAccess = new ImageAccess(null);
    ImageIcon
            autoTextIcon = ImageAccess.getAutoText(this);

    DomainNamePanel
            domainNamePanel = new DomainNamePanel(false);
    MenuTextArea
            jTA_condition = new MenuTextArea();
    JLabel
            jLabel_condition = new JLabel();
    i
            autoTextButton = new i();

    GridBagLayout
            gridBagLayout1 = new GridBagLayout();

    JScrollPane
            jSP_condition = new JScrollPane();

    /**
     * Errors are printed and swallowed. If jbInit throws, postInit is skipped and check stays
     * null.
     */
    public CheckEditPanel( ) {
        super();
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        jLabel_condition.setText(p_.getTextMessage("CV_Cond"));
        autoTextButton.setPreferredSize(new Dimension(24, 24));
        autoTextButton.setIcon(autoTextIcon);
        autoTextButton.setLabel("");
        autoTextButton.setToolTipText(p_.getTextMessage("CV_AutoText"));
        autoTextButton.setFocusPainted(false);

        jSP_condition.getViewport().add(jTA_condition, null);
        // The vertical bar is always shown, so the viewport width stays fixed as lines are added.
        jSP_condition.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // Grid rows: row 0 holds the name label and panel, row 1 the condition label and auto-text
        // button, and row 2 the condition scroll pane in column 1. That pane alone has vertical
        // weight, so it takes all spare height.
        this.add(domainNamePanel.getLabel(),    new GridBagConstraints2(
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(6, 6, 0, 3), 0, 0));

        this.add(domainNamePanel,               new GridBagConstraints2(
                1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 0, 6), 0, 0));

        this.add(jLabel_condition, new GridBagConstraints2(
                0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(6, 6, 0, 3), 0, 0));

        this.add(autoTextButton, new GridBagConstraints2(
                1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(6, 0, 0, 6), 0, 0));

        this.add(jSP_condition, new GridBagConstraints2(
                1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(6, 3, 6, 6), 0, 0));

        autoTextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                autoTextButton_actionPerformed(e);
            }
        });
    }

    public void postInit() {
        setCheck(new CheckConstraint());
    }



    public void becameVisible() {
        domainNamePanel.requestFocus();
    }

    /**
     * A null argument is replaced by a new CheckConstraint. The button and text area are enabled
     * only for a new check, so an existing one is shown read-only.
     */
    public void setCheck( CheckConstraint check ) {
        this.check = check;
        if( this.check == null )
            this.check = new CheckConstraint();
        domainNamePanel.setDomain(this.check);
        autoTextButton.setEnabled(this.check.isNew());
        jTA_condition.setEnabled(this.check.isNew());
        if (this.check.isSaved())
        {
            String definition = this.check.getDefinition();
            // A saved definition gets a trailing newline if it lacks one, e.g. "a > 0" becomes "a
            // > 0\n". An unsaved check shows an empty area.
            if( definition != null && !definition.endsWith("\n") )
                definition += "\n";
            jTA_condition.setText( definition );
        }
        else
        {
            jTA_condition.setText("");
        }
        domainNamePanel.requestFocus();
    }

    public void showAutoTextPopup() {
        ActionListener   listener = new ActionListener()
            { public void actionPerformed( ActionEvent e ){ autoText_actionPerformed(e); } };
        // The menu is rebuilt from the current check on every press. Its listener routes the
        // chosen item to autoText_actionPerformed, and the menu is shown just below the
        // 24-pixel-high button.
        JPopupMenu popupMenu = check.getAutoTextPopup(listener);
        autoTextButton.setPopupMenu(popupMenu);
        try
        { popupMenu.show( autoTextButton, 0, 24 ); }
        catch( RuntimeException e ) {}
        catch( Exception e ) { e.printStackTrace(); }
    }

    /**
     * Replaces the selected range with text, or inserts at the caret when nothing is selected,
     * then puts the caret after it. For example, selection 4 to 7 replaced with "AND " leaves the
     * caret at 8.
     */
    public void replaceAutoText(String text) {
        int pos0 = jTA_condition.getSelectionStart();
        int pos1 = jTA_condition.getSelectionEnd();
        jTA_condition.replaceRange(text, pos0, pos1);
        jTA_condition.setCaretPosition( pos0+text.length() );
        jTA_condition.requestFocus();
    }

    /**
     * The name panel's ok runs before the text is copied into the check.
     */
    public void saveDefinition() {
        domainNamePanel.ok();
        check.setDefinition(jTA_condition.getText());
    }

    void columnNamesPanel_vetoableChange(PropertyChangeEvent e)  throws PropertyVetoException
    {
        String text = jTA_condition.getText();
        jTA_condition.setText(text);
        jTA_condition.requestFocus();
        jTA_condition.setCaretPosition(text.length());
    }

    void autoTextButton_actionPerformed(ActionEvent e) {
        showAutoTextPopup();
    }

    void autoText_actionPerformed(ActionEvent e) {
        // Auto text is inserted only while the check reports isAdded. Each inserted item is
        // followed by a space, so consecutive picks stay separate.
        if( check.isAdded() ) {
            replaceAutoText( e.getActionCommand() + " " );
        }
    }

}
