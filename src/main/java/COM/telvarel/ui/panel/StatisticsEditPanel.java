/*
 * Switches runtime statistics on the current database and shows the returned statistics object in
 * an inspector view. The statistics checkbox sends set commands through setUseStatistics, which
 * also clears needMoreStats. Calling setNeedMoreStats(true) arms showStatistics, which fetches
 * once, shows the result or placeholder text, and clears the flag. The Total checkbox switches
 * between total and per-node views, and the Text button asks the inspector for all string values.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Database;
import c8e.cg.f;
import c8e.cg.r;
import c8e.e.p_;
import c8e.l.n;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Shows the runtime statistics of the last statement run in the database. */
public class StatisticsEditPanel extends EditPanel
{
	Database	database;
	n	inspectable;
	/**
	 * Kept across database switches so that setDatabase can apply the same on/off setting to the
	 * new database.
	 */
	boolean			useStatistics = false;
	/**
	 * Set when fresh statistics should be fetched. showStatistics does nothing while it is false
	 * and resets it after one fetch.
	 */
	boolean			needMoreStats = false;

	BorderLayout	borderLayout1 = new BorderLayout();
	JPanel			jPanel1 = new JPanel();
	f	objectInspectorPanel = new f();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton textButton = new JButton();
	JCheckBox summarizeCheckBox = new JCheckBox();
	JCheckBox statisticsCheckBox = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	public StatisticsEditPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(verticalFlowLayout1);
		flowLayout1.setHgap(0);
		flowLayout1.setAlignment(FlowLayout.LEADING);
		flowLayout1.setVgap(0);
		textButton.setText("jButton2");
		textButton.setLabel(p_.getTextMessage("CV_Text"));
		textButton.setToolTipText(p_.getTextMessage("CV_DispATextWindForCutC"));
		summarizeCheckBox.setText("jCheckBox1");
		summarizeCheckBox.setLabel(p_.getTextMessage("CV_Tota"));
		summarizeCheckBox.setToolTipText(p_.getTextMessage("CV_InclSubnInTheTota"));
		summarizeCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				summarizeCheckBox_itemStateChanged(e);
			}
		});
		textButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textButton_actionPerformed(e);
			}
		});
		// Switches statistics and timing on and off for the statements that follow.
		statisticsCheckBox.setText(p_.getTextMessage("CV_Stat"));
		statisticsCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				setUseStatistics(statisticsCheckBox.isSelected());
			}
		});
		jPanel2.setLayout(flowLayout1);
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jPanel2, null);
		jPanel2.add(statisticsCheckBox, null);
		jPanel2.add(summarizeCheckBox, null);
		jPanel2.add(textButton, null);
		this.add(objectInspectorPanel, BorderLayout.CENTER);
	}

	/**
	 * Needs a database to be set, because both set commands run on it directly. Each call also
	 * resets the view to the placeholder through setNeedMoreStats(false).
	 */
	public void setUseStatistics( boolean use) {
		useStatistics = use;
		setNeedMoreStats(false);
		if (useStatistics) {
			database.executeQuery( "set runtimestatistics on");
			database.executeQuery( "set statistics timing on");
		} else {
			database.executeQuery( "set runtimestatistics off");
			database.executeQuery( "set statistics timing off");
		}
	}

	public void setNeedMoreStats( boolean need) {
		needMoreStats = need;
		initInspector();
		objectInspectorPanel.repaint();
	}

	public void showStatistics() {
		if (!needMoreStats) {
			return;
		}
		inspectable = (n)database.executeForObject( "values runtimestatistics()");
		// Statistics count as missing when the call returns null or its first inspectable child is
		// null. In that case the placeholder is shown and Total is disabled.
		if (inspectable == null || inspectable.getInspectableChildren().elementAt(0) == null) {
			// We don't have statistics
			initInspector();
			summarizeCheckBox.setEnabled( false);
		} else {
			// We have statistics
			objectInspectorPanel.setObject( inspectable);
			// The per-node view is forced first; showView then switches to totals if the Total box
			// is checked.
			inspectable.showNode();
			initNamed();
			showView();
			summarizeCheckBox.setEnabled( true);
		}
		objectInspectorPanel.expandAll();
		needMoreStats = false;
	}

	public void setDatabase( Database db) {
		// Setting the same non-null database again is ignored. A null database clears the
		// reference and returns early.
		if (db != null && database == db) {
			return;
		}
		database = db;
		if (database == null) {
			return;
		}
		setUseStatistics( useStatistics);	// set it in the new database
		showStatistics();					// show it
		setNeedMoreStats( false);			// but no statistics still
	}

	public void initInspector() {
		// Replaces the inspected object with the placeholder message, then clears the name and
		// separator shown for it.
		objectInspectorPanel.setObject( p_.getTextMessage("CV_NoStatAvai"));
		initNamed();
	}

	/** This is called when the panel is about to be shown. */
	public void becameVisible() {
		showStatistics();	// show if we need it
		jPanel1.requestFocus();
	}

	public void initNamed() {
		// The inspector's selected object is cast to r, and its name and separator are set to
		// empty strings.
		r named = (r)objectInspectorPanel.getSelectedObject();
		named.setName( "");
		named.setSeparator( "");
	}

	public void showView() {
		// There is nothing to switch until showStatistics has fetched an object.
		if (inspectable == null) {
			return;
		}
		if (summarizeCheckBox.isSelected()) {
			inspectable.showTotal();
		} else {
			inspectable.showNode();
		}
		objectInspectorPanel.repaint();
	}
	
	public void showAllStringValues() {
		objectInspectorPanel.showAllStringValues();
	}

	void textButton_actionPerformed(ActionEvent e) {
		showAllStringValues();
	}

	void summarizeCheckBox_itemStateChanged(ItemEvent e) {
		showView();
	}


}
