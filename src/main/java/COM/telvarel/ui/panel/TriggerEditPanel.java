/*
 * Builds a form for a b held in trigger, with name, schema, event, firing time, table and a
 * multi-line action text. setTrigger loads the b into the controls and setFields copies the
 * control values back. saveFields and becameInvisible both call setFields, and saveFields also
 * rejects a blank action with a dialog. The event, firing time, table, auto-text and action
 * controls are enabled only while trigger.isNew(). The auto-text button opens a popup from the
 * trigger's database, and a chosen entry is inserted at the caret of the action text. cancel
 * undoes an added or changed trigger through the visual database panel and domain connection.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedTriggerPanel;

import c8e.cc._a;
import c8e.cc.b;
import c8e.cd.i;
import c8e.cd.n;
import c8e.cd.f_;
import c8e.cd.MenuTextArea;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class TriggerEditPanel extends EditPanel
{
    /**
     * Null until setTrigger receives a non-null value; most methods below read it without a null
     * check, so setTrigger must come first.
     */
    b trigger;
    ImageIcon autoTextIcon = ImageAccess.getAutoText(this);


    JLabel nameLabel = new JLabel();
    DomainNamePanel domainNamePanel = new DomainNamePanel(false);
    JLabel schemaLabel = new JLabel();
    f_ schemasCombo = new f_();

    JLabel actionLabel = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    MenuTextArea actionTextArea = new MenuTextArea();

    JPanel namePanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();

    JPanel schemaPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel actionPanel = new JPanel();
    JPanel requiredPanel = new JPanel();

    JPanel firingTimePanel = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel firingLabel = new JLabel();
    /**
     * Items are plain strings: setTrigger selects the entry equal to the trigger's value, and
     * setFields casts the selection back to String.
     */
    JComboBox firingTimeCombo = new JComboBox<> (new String[]{"BEFORE", "AFTER"});
    JPanel eventPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel eventLabel = new JLabel();
    /**
     * Same string round-trip as firingTimeCombo, here for the event.
     */
    JComboBox eventCombo = new JComboBox<> (new String[]{"INSERT", "DELETE", "UPDATE"});
    JPanel tablePanel = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel tableLabel = new JLabel();
    n tableCombo = new n();
    i autoTextButton = new i();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();


    /**
     * A failure inside jbInit is printed and the panel is left partly built.
     */
    public TriggerEditPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(gridBagLayout2);
        namePanel.setLayout(borderLayout1);
        schemaPanel.setLayout(borderLayout2);
        actionPanel.setLayout(gridBagLayout1);
        nameLabel.setText(p_.getTextMessage("CV_Name_682"));
        nameLabel.setPreferredSize(new Dimension(100, 15));
        schemaLabel.setText(p_.getTextMessage("CV_Sche_684"));
        schemaLabel.setPreferredSize(new Dimension(100, 15));
        actionLabel.setText(p_.getTextMessage("CV_TriggActio"));
        actionLabel.setVerticalAlignment(SwingConstants.TOP);
        actionLabel.setPreferredSize(new Dimension(100, 20));
        // Only the height of 125 matters; the width comes from the BOTH fill the scroll pane gets
        // in actionPanel.
        jScrollPane1.setPreferredSize(new Dimension(3, 125));
        requiredPanel.setLayout(verticalFlowLayout2);
        eventPanel.setLayout(borderLayout4);
        eventLabel.setPreferredSize(new Dimension(100, 17));
        eventLabel.setText(p_.getTextMessage("CV_Event"));
        firingTimePanel.setLayout(borderLayout5);
        firingLabel.setPreferredSize(new Dimension(100, 17));
        firingLabel.setText(p_.getTextMessage("CV_FirinTime"));
        verticalFlowLayout2.setHgap(0);
        tablePanel.setLayout(borderLayout6);
        tableLabel.setPreferredSize(new Dimension(100, 17));
        tableLabel.setText(p_.getTextMessage("CV_Table_1120"));
        actionPanel.setPreferredSize(new Dimension(390, 145));
        autoTextButton.setMinimumSize(new Dimension(80, 25));
        autoTextButton.setPreferredSize(new Dimension(73, 21));
        autoTextButton.setToolTipText(p_.getTextMessage("CV_AutoText_1121"));
        autoTextButton.setIcon(autoTextIcon);
        autoTextButton.setText(p_.getTextMessage("CV_AutoText_1122"));
        autoTextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                autoTextButton_actionPerformed(e);
            }
        });
        // Rows 0 to 2 have weighty 0 and row 3 (the action panel) has weighty 1.0 with BOTH fill,
        // so all extra height goes to the action text.
        this.add(namePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0,0));
        this.add(schemaPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0,0));
        this.add(requiredPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0,0));
        this.add(actionPanel, new GridBagConstraints2(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,0));
        requiredPanel.add(eventPanel, null);
        requiredPanel.add(firingTimePanel, null);
        requiredPanel.add(tablePanel, null);
        tablePanel.add(tableLabel, BorderLayout.WEST);
        tablePanel.add(tableCombo, BorderLayout.CENTER);
        eventPanel.add(eventLabel, BorderLayout.WEST);
        eventPanel.add(eventCombo, BorderLayout.CENTER);
        firingTimePanel.add(firingLabel, BorderLayout.WEST);
        firingTimePanel.add(firingTimeCombo, BorderLayout.CENTER);
        actionPanel.add(actionLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,0));
        // The scroll pane spans both columns of row 1, under the label in column 0 and the
        // auto-text button in column 1.
        actionPanel.add(jScrollPane1, new GridBagConstraints2(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,0));
        actionPanel.add(autoTextButton, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0));
        jScrollPane1.getViewport().add(actionTextArea, null);
        schemaPanel.add(schemaLabel, BorderLayout.WEST);
        schemaPanel.add(schemasCombo, BorderLayout.CENTER);
        namePanel.add(nameLabel, BorderLayout.WEST);
        namePanel.add(domainNamePanel, BorderLayout.CENTER);
    }

    public void setTrigger(b trigger)
    {
        // A null argument is ignored, keeping the previous trigger and the current control
        // contents.
        if (trigger == null)
            return;

        this.trigger = trigger;

        domainNamePanel.setDomain(this.trigger);
        schemasCombo.setSchemaItem(this.trigger);
        firingTimeCombo.setSelectedItem(this.trigger.getFiringTime());
        eventCombo.setSelectedItem(this.trigger.getEvent());
        tableCombo.setDomains(this.trigger.getTables());
        // When the trigger has no table, the selection is left as setDomains made it.
        if (this.trigger.getTable() != null)
            tableCombo.setSelectedDomain(this.trigger.getTable());
        setTextArea();
        enableFields();

    }
    public void setTextArea(){
         // A newline is appended only when the definition has non-space content and does not
         // already end in '\n'; for example "X" is shown as "X\n", while "" or "  " are shown
         // unchanged.
         if ((trigger.getDefinition().trim().length() > 0) && (trigger.getDefinition().charAt(trigger.getDefinition().length()-1) != '\n'))
            actionTextArea.setText(trigger.getDefinition() + '\n') ;
         else
            actionTextArea.setText(trigger.getDefinition());
    }
    public b getTrigger()
    {
        return trigger;
    }
    /**
     * An added trigger is marked deleted and removed from the UI, while a changed one is reset
     * through the domain connection and reloaded into the tabbed panel. After either branch,
     * editing is switched off only if the trigger is still new.
     */
    public void cancel()
    {
        if (trigger.isAdded())
        {
            trigger.setStatusDeleted();
            getVisualDatabasePanel().deleteTriggerFromUI();
        }
        else if (trigger.isChanged())
        {
            getDomainConnection().resetTrigger(getTrigger());
            getTabbedPanel().setTrigger(trigger);
        }

        if (! trigger.isNew())
            return;

        setEdits(false);

    }
    public TabbedTriggerPanel getTabbedPanel()
    {
        return getVisualDatabasePanel().getTabbedTriggerPanel();
    }
    public boolean saveFields()
    {
        // Copied first so the blank check below sees the current text; the values stay written
        // into the trigger even when the save is rejected.
        setFields();

        // The definition counts as empty when it is only whitespace; the user sees a dialog and
        // the caller gets false.
        if (trigger.getDefinition().trim().length() == 0)
        {
            JOptionPane.showMessageDialog(this, p_.getTextMessage("CV_PleasEnterTh"), p_.getTextMessage("CV_Clou_699"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        return true;
    }

    public void setFields()
    {
        trigger.setFiringTime((String)firingTimeCombo.getSelectedItem());
        trigger.setEvent((String)eventCombo.getSelectedItem());
        _a domain = tableCombo.getSelectedDomain();

        // With nothing selected, the trigger keeps its previous table name.
        if (domain != null)
        {
            trigger.setTableName(domain.getName());
        }

        trigger.setDefinition(actionTextArea.getText());
    }

    public void becameVisible()
    {
        domainNamePanel.requestFocus();
        domainNamePanel.selectAll();
    }

    /**
     * Copies the edits into the trigger when the panel is hidden, so they are kept when the user
     * moves away.
     */
    public void becameInvisible()
    {
        setFields();
    }


    public void enableFields() {
        // The name panel and schema combo are not touched here, so they stay enabled whatever
        // isNew returns.
        boolean enable = trigger.isNew();

        eventCombo.setEnabled(enable);
        firingTimeCombo.setEnabled(enable);
        tableCombo.setEnabled(enable);
        autoTextButton.setEnabled(enable);
        actionTextArea.setEnabled(enable);
    }

	public void showAutoTextPopup()
	{
		// A new popup is requested on each click, with a listener that routes the chosen entry to
		// autoText_actionPerformed.
		JPopupMenu triggPopup = trigger.getDatabase().getAutoTextPopup(new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
								{
									autoText_actionPerformed(e);
								}
							} );

		autoTextButton.setPopupMenu(triggPopup);
		try
		{
			// The popup opens 22 pixels down from the button's top, just under its preferred
			// height of 21.
			triggPopup.show(autoTextButton, 0, 22);
		} catch (RuntimeException re)
		{} // runtime failures while showing the popup are ignored
		catch (Exception e) { e.printStackTrace(); }
	}

  	void autoText_actionPerformed(ActionEvent e)
    {
        // The chosen entry's action command is inserted with a trailing space to separate it from
        // the next word.
        replaceAutoText((String)e.getActionCommand()+" ");
    }

    public void replaceAutoText(String text)
    {
        // With no selection, start equals end, so replaceRange becomes a plain insert at the
        // caret.
        int startCaret = actionTextArea.getSelectionStart();
        int endCaret = actionTextArea.getSelectionEnd();

        actionTextArea.replaceRange(text,startCaret,endCaret);
        // Puts the caret after the inserted text; replacing a selection from 4 to 9 with "ABC "
        // leaves the caret at 8.
        actionTextArea.setCaretPosition(startCaret+text.length());
        actionTextArea.requestFocus();
    }

    void autoTextButton_actionPerformed(ActionEvent e)
    {
        showAutoTextPopup();
    }

}
