/*
 * Adds a second tabbed pane below the inherited primary tabs inside splitPanel1 and keeps the
 * split position from one display to the next. Dragging in splitPanel1 records the share of height
 * below the pointer in the static percentSplit, which every instance shares, and becameVisible
 * re-adds the secondary pane with that proportion.
 */
package COM.telvarel.ui.tabbed;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class TabbedPubOkCancelPanel extends TabbedOkCancelPanel  {
	JTabbedPane secondaryTabs = new JTabbedPane();

	public TabbedPubOkCancelPanel(TabbedEditPanel tabbedEditPanel) {
		super(tabbedEditPanel);
		splitPanel1.add(secondaryTabs, new PaneConstraints("jTabbedPane1", "tabsPane", "Bottom", 0.001f));
		secondaryTabs.setOpaque(true);
		splitPanel1.addMouseMotionListener(new MouseMotionAdapter() {
											 public void mouseDragged(MouseEvent e) {
												 splitPanel1_mouseDragged(e);
											 }
										 });
	}

	public void setSecondaryTabs(JTabbedPane secondaryTabs) {
		// The outgoing pane's constraints are read before it is removed, so the replacement gets
		// the same placement.
		PaneConstraints paneConstraints = ((PaneLayout)splitPanel1.getLayout()).getConstraints(this.secondaryTabs);
		splitPanel1.remove(this.secondaryTabs);
		this.secondaryTabs = secondaryTabs;
		splitPanel1.add(this.secondaryTabs, paneConstraints);
	}

	void jSlider1_stateChanged(ChangeEvent e) {
	}

	/**
	 * Starts close to zero, so the lower pane is nearly collapsed until a drag sets a new value.
	 */
	static float percentSplit = .0001f;

	void splitPanel1_mouseDragged(MouseEvent e) {
		int top = new Integer(e.getY()).intValue();
		int total = new Integer(splitPanel1.getSize().height).intValue();
		// Example: a drag at y=150 in a panel 600 high gives 1 - 150/600 = 0.75 for the lower
		// pane.
		percentSplit = 1 - new Float(top).floatValue()/new Float(total).floatValue();
	}

	public void becameVisible() {
		super.becameVisible();
		PaneConstraints paneConstraints = ((PaneLayout)splitPanel1.getLayout()).getConstraints(secondaryTabs);
		paneConstraints.proportion = percentSplit;
		// Removing and re-adding with the changed constraints makes the layout apply the new
		// proportion.
		splitPanel1.remove(secondaryTabs);
		splitPanel1.add(secondaryTabs, paneConstraints);
	}

}
