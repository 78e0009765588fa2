/*
 * Shows a table of _a objects in a scroll pane. The panel expects its nearest EditPanel ancestor
 * to be a TabbedEditPanel, whose delete action follows the table selection. A double-click opens
 * the selected object through editItem on the nearest q ancestor. setDomains, setModel and the
 * selection methods pass straight to the DomainTable.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cc._a;
import c8e.cd.DomainTable;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class DomainsEditPanel extends EditPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    DomainTable domainsTable;

    public DomainsEditPanel ()
    {
        this (null);
    }

    /**
     * A null model lets the table build its own default model.
     */
    public DomainsEditPanel (TableModel model)
    {
        if (model != null)
            domainsTable = new DomainTable (model);
        else
            domainsTable = new DomainTable ();

        try
        {
            jbInit ();
            // The listener is attached only after jbInit returns. If jbInit throws, selection
            // changes never update the delete state.
            domainsTable.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e)
                {
                    domainsTable_valueChanged(e);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    public void domainsTable_valueChanged(ListSelectionEvent e)
    {
        enableDelete();
    }

    /**
     * Delete is enabled exactly when at least one domain is selected: two selected rows pass true,
     * an empty selection passes false.
     */
    public void enableDelete()
    {
        ((TabbedEditPanel)getParentEditPanel()).enableDelete(domainsTable.getSelectedDomains().size() > 0);
    }

    public void jbInit () throws Exception
    {
        this.setLayout(borderLayout1);
        domainsTable.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                domainsTable_mouseClicked(e);
            }
        });
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(domainsTable, null);
    }

    public void setDomains(Vector v)
    {
        // A null Vector becomes an empty one. Only the non-null branch refreshes the delete state.
        if (v == null)
            domainsTable.setDomains(new Vector());
        else
        {
            domainsTable.setDomains(v);
            enableDelete();
        }
    }

    public void editItem ()
    {
        // Does nothing when getSelectedDomain returns null.
        _a domain = domainsTable.getSelectedDomain();
        if (domain != null)
            getVisualDatabasePanel().editItem(domain);
    }

    public void becameVisible ()
    {
        jScrollPane1.requestFocus();
    }

    void domainsTable_mouseClicked(MouseEvent e)
    {
        // Only a click count of exactly two edits; single clicks just move the selection.
        if (e.getClickCount()==2)
            editItem();
    }

    public Vector getSelectedDomains()
    {
        return domainsTable.getSelectedDomains();
    }

    public void setModel(TableModel model)
    {
        domainsTable.setModel(model);
    }
    public void selectAll()
    {
        domainsTable.selectAll();
    }
    public void deselectAll()
    {
        domainsTable.getSelectionModel().clearSelection();
    }
}
