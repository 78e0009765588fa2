/*
 * Edits the options of one trigger as a vertical stack of label/control rows: table name, the
 * columns of an UPDATE trigger, the OLD/NEW referencing choice with its type and alias, the
 * for-each value and an enabled flag. setTrigger must run first; it loads the trigger's values
 * into the controls, and becameInvisible copies them back through setFields. Definition fields are
 * editable only while the trigger is new; an existing trigger allows only toggling the enabled
 * box, which marks a saved trigger and the parent edit panel as changed. Item listeners chain the
 * combos: choosing OLD or NEW sets a default ref type, and the ref type in turn picks the for-each
 * value.
 */
package COM.telvarel.ui.panel;

import c8e.cc.b;
import c8e.cd.DomainTable;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TriggerOptionsEditPanel extends EditPanel
{
        /**
         * Builds the layout, then switches the columns table to multiple-interval selection; a
         * failure in either is printed and leaves the panel partly built.
         */
        public TriggerOptionsEditPanel()
        {
                try
                {
                        jbInit();
                        postInit();
                }
                catch(Exception exception)
                {
                        exception.printStackTrace();
                }
        }

        /**
         * Each row is a BorderLayout panel with a 100-pixel-wide label in the west and its control
         * in the center, so all the controls line up.
         */
        public void jbInit()
                throws Exception
        {
                setLayout(verticalFlowLayout1);
                columnsOverallPanel.setLayout(borderLayout1);
                columnsLabel.setPreferredSize(new Dimension(100, 17));
                columnsLabel.setText(p_.getTextMessage("CV_Colum_1124"));
                tablePanel.setLayout(borderLayout2);
                jLabel1.setPreferredSize(new Dimension(100, 17));
                jLabel1.setText(p_.getTextMessage("CV_Table_1126"));
                tableNameLabel.setText("tableName");
                referencingPanel.setLayout(borderLayout3);
                referencingLabel.setPreferredSize(new Dimension(100, 17));
                referencingLabel.setText(p_.getTextMessage("CV_Refer"));
                jPanel1.setLayout(borderLayout4);
                refTypeLabel.setPreferredSize(new Dimension(100, 17));
                refTypeLabel.setText(p_.getTextMessage("CV_ReferType"));
                jPanel2.setLayout(borderLayout5);
                refAsLabel.setPreferredSize(new Dimension(100, 17));
                refAsLabel.setText(p_.getTextMessage("CV_ReferAs"));
                jPanel3.setLayout(borderLayout6);
                forEachLabel.setPreferredSize(new Dimension(100, 17));
                forEachLabel.setText(p_.getTextMessage("CV_ForEach"));
                jScrollPane1.setPreferredSize(new Dimension(150, 100));
                referencingCombo.addItemListener(new ItemListener() {

                        public void itemStateChanged(ItemEvent event)
                        {
                                referencingCombo_itemStateChanged(event);
                        }
                }
);
                refTypeCombo.addItemListener(new ItemListener() {

                        public void itemStateChanged(ItemEvent event)
                        {
                                refTypeCombo_itemStateChanged(event);
                        }
                }
);
                enabledPanel.setLayout(borderLayout7);
                enabledCheckBox.setHorizontalTextPosition(2);
                // Starts checked and disabled; enableFields turns it on only for triggers that are
                // not new.
                enabledCheckBox.setSelected(true);
                enabledCheckBox.setEnabled(false);
                // Listens for user actions (mouse or keyboard) rather than item changes, so the
                // setSelected call in setTrigger does not count as a user edit.
                enabledCheckBox.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent event)
                        {
                                enabledCheckBox_mousePressed(null);
                        }
                }
);
                jLabel2.setPreferredSize(new Dimension(100, 17));
                jLabel2.setText(p_.getTextMessage("CV_Enabl"));
                // Rows appear top to bottom in the order of these add calls: table, columns,
                // referencing, ref type, ref alias, for each, enabled.
                add(tablePanel, null);
                tablePanel.add(jLabel1, "West");
                tablePanel.add(tableNameLabel, "Center");
                add(columnsOverallPanel, null);
                columnsOverallPanel.add(columnsLabel, "West");
                columnsOverallPanel.add(jScrollPane1, "Center");
                jScrollPane1.getViewport().add(columnsTable, null);
                add(referencingPanel, null);
                referencingPanel.add(referencingLabel, "West");
                referencingPanel.add(referencingCombo, "Center");
                add(jPanel1, null);
                jPanel1.add(refTypeLabel, "West");
                jPanel1.add(refTypeCombo, "Center");
                add(jPanel2, null);
                jPanel2.add(refAsLabel, "West");
                jPanel2.add(refAsField, "Center");
                add(jPanel3, null);
                jPanel3.add(forEachLabel, "West");
                jPanel3.add(forEachCombo, "Center");
                add(enabledPanel, null);
                enabledPanel.add(enabledCheckBox, "Center");
                enabledPanel.add(jLabel2, "West");
        }

        public void postInit()
        {
                columnsTable.setMultipleIntervalSelection();
        }

        /**
         * A null trigger is ignored and the previous one stays loaded. The order matters:
         * enableFields must set the enabled states before setReferencing, whose combo selections
         * fire listeners that, for a new trigger, re-enable and fill in the reference fields.
         */
        public void setTrigger(b trigger)
        {
                if(trigger == null)
                    return;
                this.trigger = trigger;
                setTableAndColumns();
                forEachCombo.setSelectedItem(this.trigger.getForEach());
                enabledCheckBox.setSelected(this.trigger.isEnabled());
                enableFields();
                // Selecting a ref type here can fire refTypeCombo_itemStateChanged, which sets
                // forEachCombo to ROW or STATEMENT and so can replace the for-each value loaded
                // earlier in this method.
                setReferencing();
        }

        /**
         * Selecting the referencing value fires referencingCombo_itemStateChanged, which for a new
         * trigger puts in defaults (ref type TABLE and a default alias text); the stored ref type
         * and alias are set afterwards so they replace those defaults.
         */
        public void setReferencing()
        {
                endReferencing();
                // Clearing the selection makes the next selection always fire the listener.
                referencingCombo.setSelectedItem(null);
                referencingCombo.setSelectedItem(trigger.getReferencing());
                refTypeCombo.setSelectedItem(trigger.getRefType());
                refAsField.setText(trigger.getRefAs());
        }

        /**
         * Records the table name shown, which becameVisible compares against, and empties the
         * columns table before deciding whether to fill it, so triggers on other events or with no
         * table object show no columns.
         */
        public void setTableAndColumns()
        {
                tableName = trigger.getTableName();
                tableNameLabel.setText(tableName);
                columnsTable.setDomains(new Vector());
                // Only UPDATE triggers get a column list; getEvent must not return null here.
                if(!trigger.getEvent().equals("UPDATE") || trigger.getTable() == null)
                    return;
                Vector columns = trigger.getTable().getColumns();
                columnsTable.setDomains(columns);
                // A new trigger, or one with no stored columns, starts with nothing selected.
                if(trigger.isNew() || trigger.getReferenceColumns() == null)
                {
                        columnsTable.clearSelection();
                        return;
                }
                // reference columns are 1-based, table rows 0-based
                int referenceColumns[] = trigger.getReferenceColumns();
                // addSelectionInterval adds to the existing selection, so the loop builds a
                // multi-row selection; for example stored columns {1, 3} select rows 0 and 2.
                for(int i = 0; i < referenceColumns.length; i++)
                {
                        int column = referenceColumns[i];
                        columnsTable.getSelectionModel().addSelectionInterval(column - 1, column - 1);
                }

        }

        /**
         * Rebuilds the columns table on every show for an existing trigger, but for a new trigger
         * only when its table name differs from the one last shown, so the user's column selection
         * survives hiding and showing the panel. Requires setTrigger to have run, since trigger
         * and tableName are dereferenced.
         */
        public void becameVisible()
        {
                if(!trigger.isNew() || !tableName.equals(trigger.getTableName()))
                    setTableAndColumns();
        }

        /**
         * Saves the controls into the trigger whenever the panel is hidden.
         */
        public void becameInvisible()
        {
                setFields();
        }

        /**
         * Copies every control into the trigger, even for an existing trigger whose fields are
         * disabled. An empty combo selection is written as null, and the placeholder entries
         * [none] and [default] are written as those strings.
         */
        public void setFields()
        {
                trigger.setForEach((String)forEachCombo.getSelectedItem());
                trigger.setReferencedColumns(columnsTable.getSelectedDomains());
                trigger.setReferencing((String)referencingCombo.getSelectedItem());
                trigger.setRefType((String)refTypeCombo.getSelectedItem());
                trigger.setRefAs(refAsField.getText());
                trigger.setState(enabledCheckBox.isSelected());
        }

        /**
         * New triggers may edit the definition but not the enabled flag; existing triggers are the
         * reverse.
         */
        public void enableFields()
        {
                boolean isNew = trigger.isNew();
                referencingCombo.setEnabled(isNew);
                refTypeCombo.setEnabled(isNew);
                refAsField.setEnabled(isNew);
                forEachCombo.setEnabled(isNew);
                enabledCheckBox.setEnabled(!isNew);
        }

        /**
         * Acts on the combo's current selection rather than the event's item: OLD or NEW opens the
         * reference fields, while null, [none] or any other value closes and clears them.
         */
        void referencingCombo_itemStateChanged(ItemEvent event)
        {
                String selectedItem = (String)referencingCombo.getSelectedItem();
                if(selectedItem == null)
                    endReferencing();
                else
                if(selectedItem.equals("OLD") || selectedItem.equals("NEW"))
                    startReferencing();
                else
                    endReferencing();
        }

        /**
         * Does nothing for an existing trigger. The TABLE default fires
         * refTypeCombo_itemStateChanged, so picking OLD on a new trigger also sets for-each to
         * STATEMENT.
         */
        public void startReferencing()
        {
                if(!trigger.isNew())
                    return;
                refTypeCombo.setEnabled(true);
                refTypeCombo.setSelectedItem("TABLE");
                refAsField.setEnabled(true);
                refAsField.setText(p_.getTextMessage("CV_Arefe"));
        }

        /**
         * Does nothing for an existing trigger. Clearing the ref type to null leaves forEachCombo
         * alone, because refTypeCombo_itemStateChanged returns early on null.
         */
        public void endReferencing()
        {
                if(!trigger.isNew())
                    return;
                refTypeCombo.setSelectedItem(null);
                refTypeCombo.setEnabled(false);
                refAsField.setText("");
                refAsField.setEnabled(false);
        }

        /**
         * Keeps for-each in step with the ref type: ROW gives ROW, and any other non-null value,
         * such as TABLE, gives STATEMENT.
         */
        void refTypeCombo_itemStateChanged(ItemEvent event)
        {
                String selectedItem = (String)refTypeCombo.getSelectedItem();
                if(selectedItem == null)
                    return;
                if(selectedItem.equals("ROW"))
                    forEachCombo.setSelectedItem("ROW");
                else
                    forEachCombo.setSelectedItem("STATEMENT");
        }

        /**
         * The event argument is unused. Only when trigger.isSaved() is true is the trigger marked
         * changed; the parent edit panel is then flagged as having edits, or skipped when there is
         * none.
         */
        void enabledCheckBox_mousePressed(MouseEvent event)
        {
                if(trigger.isSaved())
                {
                        trigger.setStatusChanged();
                        EditPanel parentEditPanel = getParentEditPanel();
                        if(parentEditPanel == null)
                            return;
                        parentEditPanel.setEdits(true);
                }
        }

        /**
         * Trigger being edited; set by setTrigger and read by every other method, so those must
         * not run before it.
         */
        b trigger;
        /**
         * Table name last shown, compared in becameVisible to detect a changed table.
         */
        String tableName;
        JPanel columnsOverallPanel = new JPanel();
        VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
        BorderLayout borderLayout1 = new BorderLayout();
        JLabel columnsLabel = new JLabel();
        JPanel tablePanel = new JPanel();
        BorderLayout borderLayout2 = new BorderLayout();
        JLabel jLabel1 = new JLabel();
        JLabel tableNameLabel = new JLabel();
        JPanel referencingPanel = new JPanel();
        BorderLayout borderLayout3 = new BorderLayout();
        JLabel referencingLabel = new JLabel();
        /**
         * Index 0 is the placeholder; only OLD and NEW open the reference fields.
         */
        JComboBox referencingCombo = new JComboBox(new String[]{"[none]", "OLD", "NEW"});
        JPanel jPanel1 = new JPanel();
        BorderLayout borderLayout4 = new BorderLayout();
        JLabel refTypeLabel = new JLabel();
        JPanel jPanel2 = new JPanel();
        BorderLayout borderLayout5 = new BorderLayout();
        JLabel refAsLabel = new JLabel();
        JComboBox refTypeCombo = new JComboBox(new String[]{"TABLE", "ROW"});
        JTextField refAsField = new JTextField();
        JPanel jPanel3 = new JPanel();
        BorderLayout borderLayout6 = new BorderLayout();
        JLabel forEachLabel = new JLabel();
        /**
         * ROW and STATEMENT are the values refTypeCombo_itemStateChanged selects; [default] is
         * reached only by user choice or a loaded value.
         */
        JComboBox forEachCombo = new JComboBox(new String[]{"[default]", "ROW", "STATEMENT"});
        JScrollPane jScrollPane1 = new JScrollPane();
        DomainTable columnsTable = new DomainTable();
        JPanel enabledPanel = new JPanel();
        BorderLayout borderLayout7 = new BorderLayout();
        JCheckBox enabledCheckBox = new JCheckBox();
        JLabel jLabel2 = new JLabel();
}
