/*
 * Lets the user open a database by name in a dialog. The name comes from a URLPanel. The OK button
 * calls ok, and so does openDatabaseFromDirectory once a folder is picked. ok rejects an empty
 * name or one the receiver panel already has open. It then disables the top window, connects a new
 * Database with the visual panel's connection source, hands it to that panel and closes the
 * dialog.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Database;
import c8e.ce.q;
import c8e.ch.l;
import c8e.e.p_;

import com.borland.jbcl.control.Message;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog panel that opens an existing database by its name, with the URL prefix, host, port and
 * attributes of the connection settings. A database that is already open is not opened twice.
 */
public class OpenDatabasePanel extends CloudscapePanel implements OkReceiver
{
	/**
	 * Built with this panel as its OkReceiver, so the URL panel can call ok directly.
	 */
	URLPanel urlPanel = new URLPanel(this);
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();

	public OpenDatabasePanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		okButton.setText(p_.getTextMessage("CV_Ok"));
		cancelButton.setText(p_.getTextMessage("CV_Canc"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.add(urlPanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
	}

	public void setDefaultFocus()
	{
		urlPanel.setDefaultFocus();
	}

	/**
	 * File > Open: the folder picked in the directory chooser is opened at once.
	 */
	public void openDatabaseFromDirectory()
	{
		urlPanel.browseDirectory();
		// An empty name after browsing leaves the dialog open without trying to connect.
		if (urlPanel.getName().length() > 0)
			ok();
	}

	public void ok()
	{
		String name = urlPanel.getName();
		if (name.equals(""))
		{
			(new Message(getFrame(), p_.getTextMessage("CV_Erro"), p_.getTextMessage("CV_ADataNameMustBeEnte"))).show();
			return;
		}
		// Both casts assume the top-level ancestor is a c8e.ch.a whose visualDatabasePanel is also
		// a ReceiverPanel; otherwise a ClassCastException is thrown.
		q visualDatabasePanel = ((c8e.ch.a) getTopLevelAncestor()).visualDatabasePanel;
		ReceiverPanel receiverPanel = (ReceiverPanel) visualDatabasePanel;
		if (receiverPanel.alreadyOpen(name))
		{
			(new Message(getFrame(), p_.getTextMessage("CV_Erro"), p_.getTextMessage("CV_DataAlreOpen"))).show();
			return;
		}
		// The top window is disabled during the connect and is re-enabled in the catch if it
		// fails.
		getTopWindow().setEnabled(false);
		Database database = new Database(name, visualDatabasePanel.getConnectionSource());
		try
		{
			database.connect();
			database.setName(name);
			// Reached only if connect and setName did not throw, so a database that failed to
			// connect is never added.
			receiverPanel.addDatabase(database);
		}
		catch (Exception ex)
		{
			getTopWindow().setEnabled(true);
			new l(getFrame(), ex);
			return;
		}
		// Each error path above returns first, so the dialog stays open for another try.
		dispose();
	}

	public void dispose()
	{
		((JDialog) getTopLevelAncestor()).dispose();
	}
}
