/*
 * Lays out and runs a Swing form for viewing or editing one c8e.cc.Alias of either of two kinds: a
 * method alias or a work-unit alias. The constructor builds the widgets in jbInit. initializeUI,
 * also reached through setSelectedAlias, then fills them from the held alias: a saved alias is
 * shown read-only with its type as text, and a new one is editable with a type combo. Two
 * CardLayouts hold the view state: one swaps the type text for the combo, and the other swaps the
 * method-alias fields for the work-unit fields. saveFields copies the fields of the selected kind
 * back into a given alias.
 */
package COM.telvarel.ui.panel;

import c8e.cd.MenuTextField;
import c8e.ce.SysVisualConfig;
import c8e.ce.k_;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AliasEditPanel extends EditPanel {
	/**
	 * The alias being shown. setSelectedAlias replaces it, and initializeUI and its helpers read
	 * it, but saveFields writes to whatever target it is handed.
	 */
	c8e.cc.Alias alias;

	/**
	 * The combo items are these exact String objects, so the handlers and saveFields compare the
	 * selection with == against them.
	 */
	static final String METHOD_ALIAS = p_.getTextMessage("CV_MethAlia");
	static final String WORK_ALIAS = p_.getTextMessage("CV_WorkUnitAlia");

	JPanel aliasTypePanel = new JPanel();
	JPanel cardPanel = new JPanel();
	/**
	 * Switches cardPanel between the method-alias card, named jPanel1, and the work-unit card,
	 * named jPanel2.
	 */
	CardLayout cardLayout1 = new CardLayout();
	JPanel methodAliasPanel = new JPanel();
	JPanel workAliasPanel = new JPanel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JPanel aliasNamePanel1 = new JPanel();
	JPanel methodNamePanel1 = new JPanel();
	MenuTextField methodName1 = new MenuTextField();
	MenuTextField className1 = new MenuTextField();
	JPanel classNamePanel1 = new JPanel();
	MenuTextField aliasName1 = new MenuTextField();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	MenuTextField targetClassName = new MenuTextField();
	MenuTextField targetMethodName = new MenuTextField();
	JPanel targetClassNamePanel1 = new JPanel();
	JPanel targetMethodNamePanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	JLabel jLabel13 = new JLabel();
	MenuTextField methodName2 = new MenuTextField();
	JPanel methodNamePanel2 = new JPanel();
	JLabel jLabel14 = new JLabel();
	JPanel classNamePanel2 = new JPanel();
	MenuTextField className2 = new MenuTextField();
	JLabel jLabel12 = new JLabel();
	JPanel aliasNamePanel2 = new JPanel();
	MenuTextField aliasName2 = new MenuTextField();
	JPanel textPanel = new JPanel();
	/**
	 * Switches aliasTypePanel between the read-only type text (jPanel1) and the type combo
	 * (jPanel2). The card names repeat those of cardLayout1 but belong to a different container.
	 */
	CardLayout cardLayout3 = new CardLayout();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JPanel comboPanel = new JPanel();
	JComboBox aliasTypeCombo = new JComboBox(new String[] {METHOD_ALIAS,
			WORK_ALIAS});
	MenuTextField aliasTypeText = new MenuTextField();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Layout runs before anything reads the alias. If jbInit throws, the trace is printed and the
	 * constructor still returns, holding only what was added before the failure. The fields are
	 * filled only later, by initializeUI.
	 */
	public AliasEditPanel(c8e.cc.Alias alias) {
		try {
			this.alias = alias;
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes, labels and listeners are set first, and then the containment tree is built.
	 * aliasTypePanel sits on top and holds the two type cards, while cardPanel fills the centre
	 * and holds the two field cards. Each row is a BorderLayout panel with its label WEST and its
	 * field CENTER. The two label resize listeners are what let a type switch re-tune the field
	 * boxes.
	 */
	public void jbInit() throws Exception {
		workAliasPanel.setLayout(verticalFlowLayout3);
		methodAliasPanel.setLayout(verticalFlowLayout2);
		aliasTypePanel.setPreferredSize(new Dimension(400, 20));
		aliasTypePanel.setMinimumSize(new Dimension(400, 20));
		cardPanel.setPreferredSize(new Dimension(400, 139));
		cardPanel.setMinimumSize(new Dimension(400, 139));
		methodAliasPanel.setPreferredSize(new Dimension(400, 86));
		methodAliasPanel.setMinimumSize(new Dimension(400, 86));
		workAliasPanel.setPreferredSize(new Dimension(400, 139));
		workAliasPanel.setMinimumSize(new Dimension(400, 139));
		jLabel5.setText(p_.getTextMessage("CV_MethName"));
		jLabel5.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				jLabel5_componentResized(e);
			}
		});
		jLabel5.setPreferredSize(new Dimension(125, 15));
		jLabel6.setPreferredSize(new Dimension(125, 15));
		jLabel7.setPreferredSize(new Dimension(125, 15));
		aliasNamePanel1.setPreferredSize(new Dimension(400, 19));
		aliasNamePanel1.setMinimumSize(new Dimension(400, 19));
		methodName1.setPreferredSize(new Dimension(128, 20));
		methodName1.setMinimumSize(new Dimension(128, 20));
		className1.setPreferredSize(new Dimension(128, 20));
		aliasName1.setPreferredSize(new Dimension(128, 20));
		jLabel11.setPreferredSize(new Dimension(130, 15));
		jLabel11.setAlignmentX((float) 0.5);
		jLabel11.setMinimumSize(new Dimension(67, 15));
		jLabel15.setPreferredSize(new Dimension(130, 15));
		comboPanel.setPreferredSize(new Dimension(400, 24));
		comboPanel.setMinimumSize(new Dimension(400, 24));
		aliasTypeCombo.setPreferredSize(new Dimension(128, 20));
		aliasTypeCombo.setMinimumSize(new Dimension(124, 20));
		aliasTypeText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aliasTypeText_actionPerformed(e);
			}
		});
		comboPanel.setLayout(borderLayout8);
		aliasTypeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aliasTypeCombo_actionPerformed(e);
			}
		});
		jLabel15.setText(p_.getTextMessage("CV_AliaType"));
		jLabel11.setText(p_.getTextMessage("CV_AliaType"));
		jLabel11.setMaximumSize(new Dimension(67, 15));
		textPanel.setLayout(borderLayout2);
		jLabel12.setPreferredSize(new Dimension(125, 15));
		aliasName2.setPreferredSize(new Dimension(128, 20));
		textPanel.setPreferredSize(new Dimension(400, 19));
		textPanel.setMinimumSize(new Dimension(400, 19));
		aliasNamePanel2.setLayout(borderLayout3);
		jLabel12.setText(p_.getTextMessage("CV_AliaName"));
		aliasNamePanel1.setLayout(borderLayout1);
		methodNamePanel1.setLayout(borderLayout11);
		classNamePanel1.setLayout(borderLayout10);
		jLabel1.setText(p_.getTextMessage("CV_TargMethName"));
		jLabel1.setPreferredSize(new Dimension(125, 15));
		jLabel2.setPreferredSize(new Dimension(125, 15));
		targetClassName.setPreferredSize(new Dimension(128, 20));
		jLabel13.setText(p_.getTextMessage("CV_SourMethName"));
		jLabel13.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				jLabel13_componentResized(e);
			}
		});
		jLabel13.setPreferredSize(new Dimension(125, 15));
		methodName2.setPreferredSize(new Dimension(128, 20));
		jLabel14.setText(p_.getTextMessage("CV_SourClasName"));
		jLabel14.setPreferredSize(new Dimension(125, 15));
		className2.setPreferredSize(new Dimension(128, 20));
		classNamePanel2.setLayout(borderLayout4);
		methodNamePanel2.setLayout(borderLayout5);
		targetClassNamePanel1.setLayout(borderLayout6);
		targetMethodNamePanel.setLayout(borderLayout7);
		jLabel2.setText(p_.getTextMessage("CV_TargClasName"));
		jLabel7.setText(p_.getTextMessage("CV_AliaName"));
		jLabel6.setText(p_.getTextMessage("CV_ClasName_215"));

		cardPanel.setLayout(cardLayout1);
		this.setLayout(borderLayout9);
		aliasTypePanel.setLayout(cardLayout3);
		this.add(aliasTypePanel, BorderLayout.NORTH);
		aliasTypePanel.add(textPanel, "jPanel1");
		textPanel.add(aliasTypeText, BorderLayout.CENTER);
		textPanel.add(jLabel11, BorderLayout.WEST);
		aliasTypePanel.add(comboPanel, "jPanel2");
		comboPanel.add(jLabel15, BorderLayout.WEST);
		comboPanel.add(aliasTypeCombo, BorderLayout.CENTER);
		this.add(cardPanel, BorderLayout.CENTER);
		cardPanel.add(methodAliasPanel, "jPanel1");
		methodAliasPanel.add(aliasNamePanel1, null);
		aliasNamePanel1.add(jLabel7, BorderLayout.WEST);
		aliasNamePanel1.add(aliasName1, BorderLayout.CENTER);
		methodAliasPanel.add(classNamePanel1, null);
		classNamePanel1.add(jLabel6, BorderLayout.WEST);
		classNamePanel1.add(className1, BorderLayout.CENTER);
		methodAliasPanel.add(methodNamePanel1, null);
		methodNamePanel1.add(jLabel5, BorderLayout.WEST);
		methodNamePanel1.add(methodName1, BorderLayout.CENTER);
		cardPanel.add(workAliasPanel, "jPanel2");
		workAliasPanel.add(aliasNamePanel2, null);
		aliasNamePanel2.add(jLabel12, BorderLayout.WEST);
		aliasNamePanel2.add(aliasName2, BorderLayout.CENTER);
		workAliasPanel.add(classNamePanel2, null);
		classNamePanel2.add(jLabel14, BorderLayout.WEST);
		classNamePanel2.add(className2, BorderLayout.CENTER);
		workAliasPanel.add(methodNamePanel2, null);
		methodNamePanel2.add(jLabel13, BorderLayout.WEST);
		methodNamePanel2.add(methodName2, BorderLayout.CENTER);
		workAliasPanel.add(targetClassNamePanel1, null);
		targetClassNamePanel1.add(jLabel2, BorderLayout.WEST);
		targetClassNamePanel1.add(targetClassName, BorderLayout.CENTER);
		workAliasPanel.add(targetMethodNamePanel, null);
		targetMethodNamePanel.add(jLabel1, BorderLayout.WEST);
		targetMethodNamePanel.add(targetMethodName, BorderLayout.CENTER);
	}

	/**
	 * Called by the constructor right after jbInit, and empty.
	 */
	public void postInit() {
	}

	/**
	 * Saved aliases get the read-only view, while other aliases are cleared and the combo is set
	 * to the method kind. JComboBox.setSelectedItem fires the combo's action event even when that
	 * item is already selected. aliasTypeCombo_actionPerformed therefore runs, clears the fields
	 * again and shows the method card, so this branch needs no card call of its own.
	 */
	public void initializeUI() {
		if (alias.isSaved())
			initializeSavedAlias();
		else {
			initializeNewAlias();
			aliasTypeCombo.setSelectedItem(METHOD_ALIAS);
		}
		// Focus always goes to the method-alias name field. Its text is selected only when the
		// alias reports isAdded.
		aliasName1.requestFocus();
		if (alias.isAdded()){
			aliasName1.selectAll();
		}
    }

    /**
     * The type string decides the card. Only exactly "METHOD" yields the method card; any other
     * value, null included, is shown as a work-unit alias with its two target fields. The view is
     * then locked by setEditableFalse, which also swaps the combo for the type text.
     */
    public void initializeSavedAlias(){
		if ("METHOD".equals(alias.getAliasType())){
			aliasTypeText.setText(p_.getTextMessage("CV_MethAlia"));
			aliasName1.setText(alias.getName());
			className1.setText(alias.getJavaClassName());
			methodName1.setText(alias.getMethodName());
			cardLayout1.show(cardPanel, "jPanel1");
		}
		else {
			aliasTypeText.setText(p_.getTextMessage("CV_WorkUnitAlia"));
			aliasName2.setText(alias.getName());
			className2.setText(alias.getJavaClassName());
			methodName2.setText(alias.getMethodName());
			targetClassName.setText(alias.getTargetClassName());
			targetMethodName.setText(alias.getTargetMethodName());
			cardLayout1.show(cardPanel, "jPanel2");
		}
				this.setEditableFalse();
    }

    /**
     * Both alias-name fields get the alias's name, so whichever card the user picks starts with
     * it, and every other field is blanked. setEditableTrue then shows the combo so the type can
     * be chosen.
     */
    public void initializeNewAlias(){
			aliasName1.setText(alias.getName());
			methodName1.setText("");
			className1.setText("");
			aliasName2.setText(alias.getName());
			className2.setText("");
			methodName2.setText("");
			targetClassName.setText("");
			targetMethodName.setText("");
			this.setEditableTrue();
    }

    /**
     * The branch follows the combo selection, not the card last shown by initializeSavedAlias. A
     * method alias writes name, class, method and the type "METHOD". The other branch also writes
     * both target names and the type "WORK".
     */
    public void saveFields(c8e.cc.Alias target) {
			if (aliasTypeCombo.getSelectedItem() == METHOD_ALIAS){
				// With case-insensitive DDL the name is stored upper-cased and echoed back into
				// the field, so a typed myAlias is saved and shown as MYALIAS. Otherwise it is
				// stored as typed.
				if(SysVisualConfig.getDDLCaseInsensitivity()) {
					target.setName(aliasName1.getText().toUpperCase());
					aliasName1.setText(target.getName());
				} else
					target.setName(aliasName1.getText());
				target.setJavaClassName(className1.getText());
				target.setMethodName(methodName1.getText());
				target.setAliasType("METHOD");
			}
			else {
				if(SysVisualConfig.getDDLCaseInsensitivity()) {
					target.setName(aliasName2.getText().toUpperCase());
					aliasName2.setText(target.getName());
				} else
					target.setName(aliasName2.getText());
				target.setJavaClassName(className2.getText());
				target.setMethodName(methodName2.getText());
				target.setTargetClassName(targetClassName.getText());
				target.setTargetMethodName(targetMethodName.getText());
				target.setAliasType("WORK");
			}
    }

    /**
     * Replaces the held alias and refreshes every field from it through initializeUI.
     */
    public void setSelectedAlias(c8e.cc.Alias alias){
			this.alias = alias;
			this.initializeUI();
    }

    /**
     * Unlocks all text fields and shows the type combo card.
     */
    public void setEditableTrue(){
			aliasTypeText.setEditable(true);
			aliasName1.setEditable(true);
			methodName1.setEditable(true);
			methodName1.setEditable(true);
			className1.setEditable(true);
			aliasName2.setEditable(true);
			className2.setEditable(true);
			methodName2.setEditable(true);
			targetClassName.setEditable(true);
			targetMethodName.setEditable(true);
			cardLayout3.show(aliasTypePanel, "jPanel2");
    }

    /**
     * Mirrors setEditableTrue: it locks the fields and shows the type as read-only text instead of
     * the combo.
     */
    public void setEditableFalse(){
			aliasTypeText.setEditable(false);
			aliasName1.setEditable(false);
			methodName1.setEditable(false);
			methodName1.setEditable(false);
			className1.setEditable(false);
			aliasName2.setEditable(false);
			className2.setEditable(false);
			methodName2.setEditable(false);
			targetClassName.setEditable(false);
			targetMethodName.setEditable(false);
			cardLayout3.show(aliasTypePanel, "jPanel1");
    }

	/**
	 * Each selection clears the fields through initializeNewAlias before showing the card for the
	 * chosen kind.
	 */
	void aliasTypeCombo_actionPerformed(ActionEvent e) {
			// Shrinking the label fires componentResized, which re-tunes the visible card
			if (aliasTypeCombo.getSelectedItem() == METHOD_ALIAS){
				this.initializeNewAlias();
				cardLayout1.show(cardPanel, "jPanel1");
				// A width of 0 differs from any laid-out nonzero width, so the resize is a real
				// size change.
				Dimension size = jLabel5.getSize();
				size.width = 0;
				jLabel5.resize(size);
			}
			else {
				this.initializeNewAlias();
				cardLayout1.show(cardPanel, "jPanel2");
				Dimension size = jLabel13.getSize();
				size.width = 0;
				jLabel13.resize(size);
			}
	}

	/**
	 * Registered on aliasTypeText in jbInit, but it does nothing.
	 */
	void aliasTypeText_actionPerformed(ActionEvent e) {

	}

	/**
	 * Resizes of this label are ignored unless the method kind is selected. In that case
	 * k_.tuneLabelFieldBoxes receives the method card and the type panel.
	 */
	void jLabel5_componentResized(ComponentEvent e) {
			if (aliasTypeCombo.getSelectedItem() == METHOD_ALIAS){
				k_.tuneLabelFieldBoxes(methodAliasPanel, aliasTypePanel);
			}
	}

	/**
	 * Same guard for the work-unit kind, passing the work-unit card instead of the method card.
	 */
	void jLabel13_componentResized(ComponentEvent e) {
			if (aliasTypeCombo.getSelectedItem() == WORK_ALIAS){
				k_.tuneLabelFieldBoxes(workAliasPanel, aliasTypePanel);
			}
	}

}
