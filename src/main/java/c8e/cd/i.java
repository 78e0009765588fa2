/*
 * Button that stays flat with an empty border until the mouse enters, then shows a raised bevel.
 * The mouse listener set up in jbInit drives this, and setPopupMenu holds the raised border while
 * a popup menu is attached. Its listener clears the menu and flattens the button when the menu
 * hides, so exiting the mouse no longer keeps the bevel.
 */
package c8e.cd;

import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class i extends JButton {
	Border exitBorder = new EmptyBorder(2,2,2,2);
	Border enterBorder = new BevelBorder(BevelBorder.RAISED,
			SystemColor.control,null,SystemColor.control,null);
	JPopupMenu popupMenu;
	PopupMenuListener listener;
	
	/**
	 * Any exception from setting up the border and listeners is printed rather than thrown, so the
	 * button is still built.
	 */
	public i() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	}
	
	public void jbInit() {
		setBorder(exitBorder);
		setFocusPainted(false);
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				this_mouseEntered(e);
			}
			public void mouseExited(MouseEvent e) {
				this_mouseExited(e);
			}
		});
	}

	/**
	 * Resetting to the flat border first means a button disabled while hovered does not keep its
	 * bevel.
	 */
	public void setEnabled(boolean b) {
		setBorder(exitBorder);
		repaint();
		super.setEnabled(b);
	}
	
	public void setExitBorder() {
		setBorder(exitBorder);
		repaint();
	}
	
	/**
	 * The bevel is set right away and stays, because mouseExited leaves the border alone while
	 * popupMenu is non-null.
	 */
	public void setPopupMenu(JPopupMenu passedPopupMenu) {
		popupMenu = passedPopupMenu;
		listener = new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent e) {	}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				button_popupMenuWillBecomeInvisible(e);
			}
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
		};
		popupMenu.addPopupMenuListener(listener);
		setBorder(enterBorder);		
	}
	
	/**
	 * The top-level ancestor must be a c8e.ce.u; no bevel appears while it reports a popup as
	 * enabled.
	 */
	void this_mouseEntered(MouseEvent e) {
		c8e.ce.u top = (c8e.ce.u)getTopLevelAncestor();
		if(this.isEnabled() && !top.isPopupEnabled()) {
			setBorder(enterBorder);
		}
	}
	
	void this_mouseExited(MouseEvent e) {
		if(popupMenu == null) {
			setBorder(exitBorder);
		}
  }
	
	/**
	 * Clearing popupMenu lets later mouse exits flatten the border again.
	 */
	void button_popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// remove popup menu from the button
		popupMenu = null;
		setBorder(exitBorder);
	}

}
