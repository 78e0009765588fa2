/*
 * Builds a tabbed editor frame with a toolbar strip on top, a split panel holding the primary
 * JTabbedPane in the middle, an OK/Cancel panel below it and a status bar at the bottom. The
 * constructor runs jbInit to lay this out, then postInit, and then hands the owning
 * TabbedEditPanel to both the toolbar and the OK/Cancel panel. Each change of tab selection
 * reaches becameVisible through a change listener. becameVisible tells the previously shown
 * EditPanel it is hidden and the newly selected one it is shown. The last shown panel is held in a
 * static field, so all instances share it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.OkCancelPanel;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedOkCancelPanel extends JPanel {
	/**
	 * Static, so one value is shared by every instance; becameVisible reads it and then overwrites
	 * it on each tab switch.
	 */
	static EditPanel previousVisible;
	EtchedBorder etchedBorder = new EtchedBorder();
	EmptyBorder paddingBorder = new EmptyBorder(4,4,4,4);
	EmptyBorder bottomBorder = new EmptyBorder(0,0,4,0);
	CompoundBorder compoundBorder = new CompoundBorder(etchedBorder,paddingBorder);
	/**
	 * The outer layer is a 4-pixel bottom gap around an etched line, which itself wraps 4 pixels
	 * of padding on every side; jPanel1 wears this border.
	 */
	CompoundBorder compoundBorder2 = new CompoundBorder(bottomBorder,compoundBorder);
	EmptyBorder noBorder = new EmptyBorder(0,0,0,0);
	BevelBorder bevelBorder = new BevelBorder(BevelBorder.RAISED,
		SystemColor.control, null, SystemColor.control, null);
	LineBorder lineBorder = new LineBorder(SystemColor.control, 2);
	LineBorder lineBorder2 = new LineBorder(SystemColor.activeCaptionText, 2);
	JPanel jPanel1 = new JPanel();
	StatusBar statusBar1 = new StatusBar();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Public so callers can reach the OK/Cancel controls directly; its edit panel is attached only
	 * at the end of the constructor.
	 */
	public OkCancelPanel okCancelPanel = new OkCancelPanel(null);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel topPanel = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	TabbedToolBar tabbedToolBar = new TabbedToolBar();
	SplitPanel splitPanel1 = new SplitPanel();
	JTabbedPane primaryTabs = new JTabbedPane();

	public TabbedOkCancelPanel(TabbedEditPanel panel) {
		// Exceptions are printed, not rethrown, so construction returns normally even if layout
		// building fails partway.
		try {
			jbInit();
			postInit();
			tabbedToolBar.setTabbedEditPanel(panel);		
			okCancelPanel.setEditPanel(panel);		
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		// Routes every selection change of the primary tabs to becameVisible through
		// primaryTabs_stateChanged.
		primaryTabs.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent event) {
        primaryTabs_stateChanged(event);
      }
    });
		splitPanel1.setGap(5);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(statusBar1, BorderLayout.SOUTH);
		statusBar1.setBevelOuter(2);

		jPanel1.setBorder(compoundBorder2);

		statusBar1.setBevelInner(0);
		statusBar1.setText("");
		topPanel.setLayout(xYLayout1);
		jPanel1.add(topPanel, BorderLayout.NORTH);
		jPanel1.add(splitPanel1, BorderLayout.CENTER);
		jPanel1.add(okCancelPanel, BorderLayout.SOUTH);
		// The toolbar is placed at fixed coordinates 0,0 with a fixed size of 295 by 40 pixels
		// inside topPanel.
		topPanel.add(tabbedToolBar,			  new XYConstraints(0, 0, 295, 40));
		splitPanel1.add(primaryTabs, new com.borland.jbcl.layout.PaneConstraints("tabsPane", "tabsPane", "Root", 0.5F));
	}

	/**
	 * Called by the constructor after jbInit. An override in a subclass therefore runs before the
	 * toolbar and the OK/Cancel panel receive the edit panel.
	 */
	public void postInit() {
	}


	public void showTab(int which) {
		primaryTabs.setSelectedIndex(which);
	}

	public void addTab(String name, JPanel panel) {
		// Every tab's panel gets the 4-pixel padding border, which replaces any border it had.
		panel.setBorder(paddingBorder);
		primaryTabs.addTab(name, panel);
	}
	public void setEdits(boolean onOff) {
		okCancelPanel.setEdits(onOff);
	}
	public void setStatusText(String text) {
		statusBar1.setText(text);
		// paintImmediately repaints the whole status bar at once, so the new text shows even while
		// the event thread is still busy.
		statusBar1.paintImmediately(0, 0, statusBar1.getSize().width, statusBar1.getSize().height);
	}
	/**
	 * Returns null when the selected tab is not an EditPanel, and also when nothing is selected,
	 * because instanceof is false for null. The status text is cleared only when an EditPanel is
	 * returned.
	 */
	public EditPanel getVisible() {
		Component component = primaryTabs.getSelectedComponent();
		if (!(component instanceof EditPanel)) return null;
		setStatusText("");
		return (EditPanel) component;
	}
	public static EditPanel getPreviousVisible() {
    return previousVisible;
  }
	public static void setPreviousVisible(EditPanel previousVisible) {
    TabbedOkCancelPanel.previousVisible = previousVisible;
  }
	/**
	 * The previous panel is hidden before the current one is shown. If the new selection is not an
	 * EditPanel, previousVisible keeps the old panel, so the next switch calls becameInvisible on
	 * it again.
	 */
	public void becameVisible() {
		if (previousVisible != null) getPreviousVisible().becameInvisible();
		EditPanel visible = getVisible();
		if (visible == null) return;
		visible.becameVisible();
		setPreviousVisible(visible);
	}
	public StatusBar getStatusBar() {
		return statusBar1;
	}
	void primaryTabs_stateChanged(ChangeEvent event) {
		becameVisible();
	}
	public JTabbedPane getTabbedPane() {
		return primaryTabs;
	}
  public void removeTab() {
   }
  /**
   * Unlike getVisible, this casts without checking: a tab that is not an EditPanel throws
   * ClassCastException, and no selection yields null.
   */
  public EditPanel getSelectedEditPanel() {
    return (EditPanel) primaryTabs.getSelectedComponent();
	}
	public void enableDelete(boolean onOffState) {
		tabbedToolBar.enableDelete(onOffState);
	}

}
