/*
 * Builds a tabbed system-settings panel with four tabs (splash image, connection, preferences,
 * system info), an OK/Cancel strip below the tabs and a status bar at the bottom. The constructor
 * stores the panels it is given, builds the connection panel, lays everything out in jbInit and
 * then runs postInit, which clears the edit flag and fills the info text. ok and cancel pass the
 * request to the connection panel and then the preferences panel, and both end by clearing the
 * edit flag. setEdits keeps the OK/Cancel strip in step with the base edit flag.
 */
package COM.telvarel.ui.panel;

import c8e.a.b;
import c8e.cc.e_;
import c8e.cd.MenuTextArea;
import c8e.ce.m;
import c8e.ce.q;
import c8e.ce.u;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class SystemEditPanel extends EditPanel {
	q			visualDatabasePanel;
	ImageAccess				imageAccess = new ImageAccess();
	/**
	 * Field initializers run before the constructor body, so this icon is built from the default
	 * ImageAccess created above, not from the one passed to the constructor.
	 */
	ImageIcon		splashIcon = new ImageIcon (imageAccess.getSplashScreen (this));
	JTabbedPane		tabs = new JTabbedPane ();
	BevelPanel		systemPanel = new BevelPanel ();
	/**
	 * Built in the constructor, before jbInit adds it as the second tab; jbInit cannot add it
	 * while it is still null.
	 */
	ConnectionPanel   connectionPanel;
	BevelPanel		bottomPanel = new BevelPanel ();
	OkCancelPanel	okCancelPanel = new OkCancelPanel  (this);
	BorderLayout		borderLayout1 = new BorderLayout ();
	BevelPanel		bevelPanel1 = new BevelPanel ();
	BorderLayout		borderLayout3 = new BorderLayout ();
	StatusBar	  statusBar1 = new StatusBar ();
	GridBagLayout	gridBagLayout1 = new GridBagLayout ();
	PreferencesPanel  preferencesPanel = new PreferencesPanel (this);
	JLabel			jLabel1 = new JLabel ();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JScrollPane jSP_sysInfo = new JScrollPane();
	MenuTextArea jTA_sysInfo = new MenuTextArea();
	JPanel jPanel_info = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();

	public SystemEditPanel (q v, ImageAccess i)
	{
		visualDatabasePanel = v;
		imageAccess = i;
		connectionPanel = new ConnectionPanel (this);
		// Any failure in either step is printed rather than rethrown, so the constructor always
		// returns a panel, which may be only partly laid out.
		try {
			jbInit ();
			postInit ();
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}
	public void jbInit () throws Exception
	{
		this.setLayout (gridBagLayout1);
		bottomPanel.setLayout (gridBagLayout3);
		systemPanel.setLayout (borderLayout1);
		jPanel_info.setLayout (gridBagLayout2);
		bevelPanel1.setLayout (borderLayout3);
		jLabel1.setIcon (splashIcon);
		jLabel1.setHorizontalAlignment (SwingConstants.CENTER);
		// The outer grid has two rows. Row 0 holds the bevel panel, whose 1.0 weights give it all
		// the extra space. Row 1 holds the status bar, which keeps its own height because its
		// weighty is 0.
		this.add (bevelPanel1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
			 ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 4, 0), 0, 0));
		bevelPanel1.add (tabs, BorderLayout.CENTER);
		bevelPanel1.add (bottomPanel, BorderLayout.SOUTH);
		this.setEnabled (true);
		// The order of these adds fixes the tab indexes 0 to 3 that help() maps to help keys, so
		// reordering the tabs means changing that switch too.
		tabs.add (systemPanel,  p_.getTextMessage ("CV_Syst_665"));
		tabs.add (connectionPanel,  p_.getTextMessage ("CV_Conn"));
		tabs.add (preferencesPanel,  p_.getTextMessage ("CV_Pref_668"));
		tabs.add (jPanel_info,  p_.getTextMessage ("CV_Info"));
		systemPanel.add (jLabel1,  BorderLayout.CENTER);
		jTA_sysInfo.setEditable(false);
		jSP_sysInfo.getViewport().add(jTA_sysInfo, null);
		jPanel_info.add(jSP_sysInfo,  new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		bottomPanel.add (okCancelPanel,
			new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			 ,GridBagConstraints2.NORTHEAST, GridBagConstraints2.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add (statusBar1,  new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		systemPanel.setBevelInner (0);
		bottomPanel.setBevelInner (0);
		// The HORIZONTAL fill and weightx 1.0 stretch this strip to the full width, so only the
		// 30-pixel height of the preferred size holds.
		okCancelPanel.setPreferredSize (new Dimension (265, 30));
		bevelPanel1.setBevelOuter (2);
		bevelPanel1.setMargins (new Insets (4, 4, 4, 4));
		statusBar1.setBevelOuter (2);
		statusBar1.setMargins (new Insets (0, 4, 0, 4));
		statusBar1.setBevelInner (0);
		tabs.setSelectedIndex (0);
	}
	public void postInit() {
		try {
			setEdits (false);
			getSysInfoText();
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}
	/**
	 * The new prefix is committed at once through ok(), without waiting for the user to press OK.
	 */
	public void setDriver (String prefix) {
		connectionPanel.setPrefix (prefix);
		ok ();
	}
	public boolean ok ()
	{
		statusBar1.setText (p_.getTextMessage ("CV_Savi_670"));
		// paintImmediately draws the message now, so it is visible while the saves below run on
		// the same thread; a queued repaint alone would only show once they finish.
		statusBar1.paintImmediately (0, 0,
			statusBar1.getSize ().width,
			statusBar1.getSize ().height);
		statusBar1.repaint ();
		// This method returns true whatever happens in these two calls.
		connectionPanel.ok ();
		preferencesPanel.ok ();
		setEdits (false);
		statusBar1.setText ("");
		return true;
	}
	public void cancel ()
	{
		super.cancel ();
		connectionPanel.cancel ();
		preferencesPanel.cancel ();
		setEdits (false);
	}
	public void setEdits (boolean e)
	{
		super.setEdits (e);
		okCancelPanel.setEdits (e);
	}
	public boolean getAutoSave () {
		return preferencesPanel.getAutoSave ();
	}
	public q getVisualDatabasePanel () {
		return visualDatabasePanel;
	}
	public m getConnectionSource () {
		return visualDatabasePanel.getConnectionSource ();
	}
	public void  setSelectedSystem (e_ selectedSystem)
	{
		setCursorDefault (visualDatabasePanel, statusBar1);
	}

	public void help ()
	{
		String selectedKey = "";
		// A selected index outside 0 to 3, such as -1 when no tab is selected, leaves the key
		// empty. getFrame() must return a u, or the cast below throws ClassCastException.
		switch (tabs.getSelectedIndex ()) {
			case 0: selectedKey = "SystemEditPanel.SystemPanel"; break;
			case 1: selectedKey = "SystemEditPanel.ConnectionPanel"; break;
			case 2: selectedKey = "SystemEditPanel.PreferencesPanel"; break;
			case 3: selectedKey = "SystemEditPanel.SysInfoPanel"; break;
		}
		String context = this.getHelpContextValueFromKey (selectedKey);
	    ((u)getFrame ()).showHelpContext (context);
	}
	void okButton_actionPerformed(ActionEvent e) {

    }

    void getSysInfoText() {
    	// The output is captured through a PrintWriter into a string. The text area then shows the
    	// command line, a newline and the captured text, so it begins "> java
    	// COM.telvarel.tools.sysinfo -l" followed by the output.
    	StringOutputStream  sysInfo = new StringOutputStream();
		b.getMainInfo(new PrintWriter (sysInfo),true,false);
		jTA_sysInfo.setText(new StringBuffer ("> java COM.telvarel.tools.sysinfo -l").append ("\n")
												.append (sysInfo.toString()).toString ());
	}

}
