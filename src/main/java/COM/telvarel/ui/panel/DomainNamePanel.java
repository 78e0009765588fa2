/*
 * Edits the name of one _a object in a text field, shown with or without a label. Construction
 * runs jbInit for layout and listeners, then postInit, which loads the object through setDomain.
 * The field can be enabled and edited only while the object reports isNew. Pressing Enter, a
 * permanent focus loss, or a call to ok or finish writes the text back, and only for an object
 * whose isAdded is true. When DDL case insensitivity is on, the name is upper-cased first.
 */
package COM.telvarel.ui.panel;

import c8e.cc._a;
import c8e.cd.MenuTextField;
import c8e.ce.SysVisualConfig;
import c8e.ce.u;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

public class DomainNamePanel extends JPanel
{
    _a domain;
    MenuTextField nameField = new MenuTextField ();
    /**
     * The field's document, captured once at construction; ok reads the text through it rather
     * than through the field.
     */
    Document nameModel = nameField.getDocument();
    JLabel jLabel1 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * When false, jbInit leaves the label out and the field sits alone in grid column 1.
     */
    boolean useLabel = true;

    public DomainNamePanel ()
    {
        this ((_a)null);
    }

    /**
     * Main constructor; the others fill in a null object, a shown label or a null size. Layout or
     * loading failures are printed, not thrown, so the panel may come back half built.
     */
    public DomainNamePanel (_a object, boolean useLabel, Dimension labelSize)
    {
        this.domain = object;
        this.useLabel = useLabel;
        try
        {
            jbInit (labelSize);
            postInit ();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    public DomainNamePanel (_a object)
    {
        this (object, true, null);
    }

    public DomainNamePanel (boolean useLabel)
    {
        this ((_a)null, useLabel, null);
    }

    public DomainNamePanel (Dimension labelSize)
    {
        this ((_a)null, true, labelSize);
    }

    public DomainNamePanel (_a object, boolean useLabel)
    {
        this (object, useLabel, null);
    }

    public void jbInit (Dimension labelSize) throws Exception
    {
        this.setLayout(gridBagLayout1);
        jLabel1.setText(p_.getTextMessage("CV_Name"));
        if (useLabel)
        {
            // The 100 x 15 default applies only when no size was given. It is set as both
            // preferred and minimum, so the label keeps that width when the layout shrinks.
            if (labelSize == null)
                labelSize = new Dimension(100, 15);
            jLabel1.setPreferredSize(labelSize);
            jLabel1.setMinimumSize(labelSize);
            add(jLabel1,   new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(0, 0, 0, 3), 0, 0));
        }
        // Weight 1.0 with HORIZONTAL fill gives the field all spare width beside the fixed-size
        // label.
        add(nameField,  new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        nameField.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e)
            {
                nameField_keyPressed(e);
            }
        });
        nameField.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e)
            {
                nameField_focusLost(e);
            }
        });
    }

    public void postInit ()
    {
        setDomain (domain);
    }

    public void selectAll ()
    {
        nameField.selectAll ();
    }

    /**
     * A null object only clears the reference; the field keeps its text and state. Otherwise only
     * a new object's name is editable, and its text is pre-selected so typing replaces it.
     */
    public void setDomain (_a o)
    {
        domain = o;
        if (domain == null)
            return;
        nameField.setText (domain.getName ());
        nameField.setEnabled(domain.isNew());
        nameField.setEditable(domain.isNew());
        if (domain.isNew())
            nameField.selectAll();
    }

    public void requestFocus ()
    {
        nameField.requestFocus();
    }

    /**
     * Commits only for a non-null object whose isAdded is true. Any other object is left
     * untouched, whatever the field holds.
     */
    public void ok ()
    {
        if (domain != null)
        {
            if (domain.isAdded ())
            {
                try
                {
                    String name = nameModel.getText(0, nameModel.getLength());

                    // With case insensitivity on, typing orders stores ORDERS and the field is
                    // refreshed from the stored name. The top-level ancestor is then cast to u for
                    // repaintTree.
                    if (SysVisualConfig.getDDLCaseInsensitivity())
                    {
                        domain.setName(name.toUpperCase());
                        nameField.setText(domain.getName ());
                        ((u)getTopLevelAncestor()).repaintTree();
                    }
                    else
                        domain.setName (name);
                }
                catch (Exception e)
                {
                    // Failures are only printed, so a partly applied commit is possible.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finishing commits exactly as ok does.
     */
    public void finish ()
    {
        ok ();
    }

    /**
     * Losing focus commits the same way Enter does, so tabbing away keeps the typed name. A
     * temporary loss (a menu or popup opening) keeps the field's selection for its items.
     */
    void nameField_focusLost(FocusEvent e)
    {
        if (!e.isTemporary()) ok ();
    }

    void nameField_keyPressed(KeyEvent e)
    {
        // Only Enter commits; every other key is left to the field.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            ok ();
    }

    public void setEditable (boolean editable)
    {
        nameField.setEditable (editable);
    }

    /**
     * Overrides Component.getName to return the field text rather than the component's name.
     */
    public String getName ()
    {
        return nameField.getText();
    }

    public void setName (String name)
    {
        nameField.setText(name);
    }

    /**
     * Enables the panel and the field together; a later setDomain can disable the field again for
     * an object that is not new.
     */
    public void setEnabled (boolean enabled)
    {
        super.setEnabled(enabled);
        nameField.setEnabled(enabled);
    }

    public void setLabelSize (Dimension d)
    {
        jLabel1.setPreferredSize(d);
        jLabel1.setMinimumSize(d);
    }

    public JLabel getLabel ()
    {
        return jLabel1;
    }
}
