/*
 * Lets the user type a name into a text field inside a group box, or fill it from one of two
 * dialogs opened by directoryButton and listButton; pressing Enter in the field calls
 * okReceiver.ok(). Components are created in the instance initializer at the bottom, before the
 * constructor runs jbInit to place them at fixed coordinates. Clicks, Enter key presses and
 * resizes reach the package-private handlers here through separate adapter classes, and Enter on a
 * button does the same as clicking it.
 */
package COM.telvarel.ui.panel;

import c8e.cd.MenuTextField;
import c8e.ce.k_;
import c8e.ch.b;
import c8e.e.p_;

import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class URLPanel extends CloudscapePanel
{
	OkReceiver okReceiver;

	/**
	 * okRec receives ok() when Enter is pressed in the name field, so it must not be null if that
	 * can happen.
	 */
	public URLPanel(OkReceiver okRec)
	{
		okReceiver = okRec;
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

	public void jbInit()
		throws Exception
	{
		urlGroupBox.setLayout(xYLayout2);
		xYLayout1.setWidth(455);
		xYLayout1.setHeight(90);
		nameField.addKeyListener(new URLPanel_nameField_keyAdapter(this));
		nameLabel.setText(p_.getTextMessage("CV_Name_688"));
		directoryButton.setMaximumSize(new Dimension(80, 30));
		directoryButton.setMinimumSize(new Dimension(80, 30));
		directoryButton.setPreferredSize(new Dimension(80, 30));
		directoryButton.setActionCommand("");
		directoryButton.setMargin(new Insets(2, 0, 2, 0));
		directoryButton.setLabel(p_.getTextMessage("CV_Dire"));
		directoryButton.addKeyListener(new URLPanel_directoryButton_keyAdapter(this));
		directoryButton.addActionListener(new URLPanel_directoryButton_actionAdapter(this));
		urlGroupBox.setLabel(p_.getTextMessage("CV_Data_691"));
		urlGroupBox.addComponentListener(new URLPanel_urlGroupBox_componentAdapter(this));
		listButton.setMaximumSize(new Dimension(80, 30));
		listButton.setMinimumSize(new Dimension(80, 30));
		listButton.setPreferredSize(new Dimension(80, 30));
		listButton.setLabel(p_.getTextMessage("CV_List"));
		listButton.addKeyListener(new URLPanel_listButton_keyAdapter(this));
		listButton.addActionListener(new URLPanel_listButton_actionAdapter(this));
		setLayout(xYLayout1);
		jPanel1.setLayout(xYLayout3);
		jPanel1.addComponentListener(new URLPanel_jPanel1_componentAdapter(this));
		// Positions are absolute: the button panel sits at the top of the group box and the
		// label/field pair below it.
		add(urlGroupBox, new XYConstraints(-2, 1, 456, 93));
		urlGroupBox.add(nameLabel, new XYConstraints(-3, 36, 56, -1));
		urlGroupBox.add(nameField, new XYConstraints(59, 36, 356, -1));
		urlGroupBox.add(jPanel1, new XYConstraints(138, 0, -1, -1));
		jPanel1.add(directoryButton, new XYConstraints(0, 0, 100, -1));
		jPanel1.add(listButton, new XYConstraints(107, 0, 89, -1));
	}

	public void postInit()
	{
	}

	/**
	 * Closes the dialog holding this panel; the top-level ancestor must be a JDialog.
	 */
	public void dispose()
	{
		((JDialog)getTopLevelAncestor()).dispose();
	}

	public void setListButtonVisible(boolean isVisible)
	{
		listButton.setVisible(isVisible);
	}

	/**
	 * Returns the text typed in the name field, in place of the component name Component.getName
	 * would give.
	 */
	public String getName()
	{
		return nameField.getText();
	}

	/**
	 * The top window is disabled only while the dialog object is built and is re-enabled before it
	 * is shown. The dialog starts at getLastPath(); a null directory leaves the field unchanged,
	 * and a chosen one replaces the text with the caret at its end.
	 */
	public void browseDirectory()
	{
		getTopWindow().setEnabled(false);
		Frame frame = getFrame();
		c8e.ch.a_ directoryDialog = new c8e.ch.a_(frame, getLastPath());
		getTopWindow().setEnabled(true);
		directoryDialog.setVisible(true);
		String curDir = directoryDialog.getDirectory();
		if(curDir != null)
		{
			nameField.setText(curDir);
			nameField.setCaretPosition(curDir.length());
		}
	}

	/**
	 * Follows the same steps as browseDirectory with a different dialog, reading the result
	 * through its getName.
	 */
	public void browseList()
	{
		getTopWindow().setEnabled(false);
		b dialog = new b(getFrame());
		getTopWindow().setEnabled(true);
		dialog.show();
		String curDir = dialog.getName();
		if(curDir != null)
		{
			nameField.setText(curDir);
			nameField.setCaretPosition(curDir.length());
		}
	}

	public void setDefaultFocus()
	{
		nameField.requestFocus();
	}

	String file;
	public static String lastFile;
	XYLayout xYLayout1;
	MenuTextField nameField;
	JLabel nameLabel;
	JButton directoryButton;
	GroupBox urlGroupBox;
	XYLayout xYLayout2;
	JButton listButton;
	JPanel jPanel1;
	XYLayout xYLayout3;

	void directoryButton_actionPerformed(ActionEvent event)
	{
		browseDirectory();
	}

	void listButton_actionPerformed(ActionEvent event)
	{
		browseList();
	}

	/**
	 * Enter on a focused button opens the same dialog as a click.
	 */
	void directoryButton_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		    browseDirectory();
	}

	void listButton_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		    browseList();
	}

	/**
	 * Enter in the name field confirms through okReceiver.
	 */
	void nameField_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
			okReceiver.ok();
	}

	/**
	 * Runs on each resize of the panel holding the two buttons.
	 */
	void jPanel1_componentResized(ComponentEvent event)
	{
		k_.tuneHorizontalButtons(jPanel1, 1);
	}

	/**
	 * Runs on each resize of the group box, with the name label and field as arguments.
	 */
	void urlGroupBox_componentResized(ComponentEvent event)
	{
		k_.tuneLabelFieldPair(nameLabel, nameField);
	}

	{
		// Instance initializer: runs before the constructor body, so every component exists when
		// jbInit configures it.
		xYLayout1 = new XYLayout();
		nameField = new MenuTextField();
		nameLabel = new JLabel();
		directoryButton = new JButton();
		urlGroupBox = new GroupBox();
		xYLayout2 = new XYLayout();
		listButton = new JButton();
		jPanel1 = new JPanel();
		xYLayout3 = new XYLayout();
	}
}
