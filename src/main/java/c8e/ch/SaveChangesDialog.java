/*
 * Asks whether to save changes, using OK and Cancel buttons on a 200 by 75 panel. OK, by click or
 * Enter, sets saveEdits to true and disposes; Cancel disposes and leaves it false, so a caller
 * reads saveEdits() after the dialog closes to learn the choice. Construction runs jbInit, pack
 * and postInit in that order, because centering needs the packed panel size.
 */
package c8e.ch;

import c8e.e.p_;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveChangesDialog extends JDialog {

	boolean saveEdits = false;

	XYLayout xYLayout1 = new XYLayout();
	JPanel panel1 = new JPanel();
	JLabel label1 = new JLabel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public SaveChangesDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SaveChangesDialog(Frame frame) {
		this(frame, "", false);
	}

	public SaveChangesDialog(Frame frame, boolean modal) {
		this(frame, "", modal);
	}

	public SaveChangesDialog(Frame frame, String title) {
		this(frame, title, false);
	}

//----------GUI methods-----------------------------------------------------------

	public void jbInit() throws Exception{
		xYLayout1.setWidth(200);
		xYLayout1.setHeight(75);
		label1.setText( p_.getTextMessage("CV_SaveChan") );

		okButton.setMargin(new Insets( 2, 0, 2, 0));
		okButton.setLabel( p_.getTextMessage("CV_Ok") );
		okButton.addKeyListener( new p(this) );
		okButton.addActionListener( new d(this) );

		cancelButton.setMargin(new Insets( 2, 0, 2, 0));
		cancelButton.setLabel( p_.getTextMessage("CV_Canc") );
		cancelButton.addKeyListener( new e(this) );
		cancelButton.addActionListener( new n(this) );

		panel1.setLayout( xYLayout1 );
		getContentPane().add( panel1 );
		panel1.add( label1, new XYConstraints(60, 9, -1, -1) );
		panel1.add( okButton, new XYConstraints(19, 38, 80, -1) );
		panel1.add( cancelButton, new XYConstraints(103, 38, 80, -1) );
	}

	public void postInit() {
		centerOnScreen();
		addWindowListener( new c8e.cd.z() );
	}


	/**
	 * Uses the panel's size, not the dialog's. On a 1024 by 768 screen a 200 by 75 panel lands at
	 * (412, 346), with integer division dropping the half pixel.
	 */
	public void centerOnScreen() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = panel1.getSize();
		setLocation( (screenSize.width - frameSize.width)/2,
								 (screenSize.height - frameSize.height) /2);
	}


	/**
	 * Places the dialog near a click in the tree, 100 left of and 10 above the click and corrected
	 * for scrolling. For example, a parent at (50, 40), a click at (300, 120) and a vertical
	 * scroll of 20 give (250, 130).
	 */
	public void moveToMouse(MouseEvent me, TreeControl source) {
		if (me == null) return; // no work to do
		Point location = getParent().getLocation();
		int x = me.getX();
		int y = me.getY();
		int hscrollAmt = source.getHorizontalScrollBar().getValue();
		int vscrollAmt = source.getVerticalScrollBar().getValue();
		// Only negative coordinates are then clamped to 0; nothing keeps the dialog from running
		// past the right or bottom edge.
		location.translate(x - 100 - hscrollAmt, y - 10 - vscrollAmt);
		//Check left-top part
		if (location.x < 0) location.x = 0;
		if (location.y < 0) location.y = 0;
		setLocation(location);
	}

//----------Listeners to GUI components--------------------------------------------

	void okButton_actionPerformed(ActionEvent e) {
		saveEdits = true;
		dispose();
	}

	public boolean saveEdits() {
		return saveEdits;
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Enter on OK gives the same result as clicking it, and other keys do nothing.
	 */
	void okButton_keyPressed(KeyEvent e) {
		int theKey = e.getKeyCode();
		if (theKey == KeyEvent.VK_ENTER ) {
			saveEdits = true;
			dispose();
		}
	}

	void cancelButton_keyPressed(KeyEvent e) {
		int theKey = e.getKeyCode();
		if (theKey == KeyEvent.VK_ENTER ) dispose();
	}
}
