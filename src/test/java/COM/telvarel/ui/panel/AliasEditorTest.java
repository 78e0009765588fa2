/*
 * Drives the alias editor of the real main panel against a database opened for each test. Each
 * alias is typed into the editor's form and saved with its OK button, and the result is checked
 * through the domain connection's alias list rather than through the editor. The tests are skipped
 * on a machine without a display.
 */
package COM.telvarel.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedAliasPanel;

import c8e.cc.Alias;
import c8e.e.p_;

import java.awt.GraphicsEnvironment;
import java.util.Enumeration;
import java.util.TreeSet;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The alias editor of the main panel: a method alias and a work alias are made in it, listed by
 * the database and deleted; one without its method is refused.
 */
public class AliasEditorTest extends PanelTestBase
{
	@Before
	public void open() throws Exception
	{
		// Skipped rather than failed without a display, since the panels need real windows.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		openDatabase("aliasdb");
	}

	/** The aliases the database lists, as type name class.method[ target.method]. */
	TreeSet<String> listed()
	{
		// A TreeSet sorts the entries, so the expected strings do not depend on the order the
		// database lists them in.
		TreeSet<String> names = new TreeSet<String>();
		for (Enumeration e = database.getDomainConnection().getAliases().elements(); e.hasMoreElements();)
		{
			Alias alias = (Alias) e.nextElement();
			// A method alias gives, for example, "METHOD ABSV java.lang.Math.abs"; a work alias
			// also has its target class and method appended after a space.
			names.add(alias.getAliasType() + " " + alias.getName() + " " + alias.getJavaClassName() + "."
				+ alias.getMethodName() + (alias.getTargetClassName() == null ? ""
					: " " + alias.getTargetClassName() + "." + alias.getTargetMethodName()));
		}
		return names;
	}

	TabbedAliasPanel newAlias()
	{
		visualDatabasePanel.newAlias();
		return find(visualDatabasePanel, TabbedAliasPanel.class);
	}

	/** The form of the new alias's editor, with the name and class of a method alias filled in. */
	static AliasEditPanel methodAlias(TabbedAliasPanel editor, String name, String className)
	{
		// Tab 0 of a new alias editor holds its edit form.
		AliasEditPanel panel = (AliasEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.aliasName1.setText(name);
		panel.className1.setText(className);
		return panel;
	}

	@Test
	public void methodAndWorkAliasesAreCreatedListedAndDeleted() throws Exception
	{
		TabbedAliasPanel editor = newAlias();
		AliasEditPanel panel = methodAlias(editor, "ABSV", "java.lang.Math");
		panel.methodName1.setText("abs");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();

		editor = newAlias();
		panel = (AliasEditPanel) editor.getTabbedPane().getComponentAt(0);
		panel.aliasTypeCombo.setSelectedItem(AliasEditPanel.WORK_ALIAS);
		panel.aliasName2.setText("WORK1");
		panel.className2.setText("java.lang.Math");
		panel.methodName2.setText("max");
		panel.targetClassName.setText("java.lang.Math");
		panel.targetMethodName.setText("min");
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		assertEquals("[METHOD ABSV java.lang.Math.abs, WORK WORK1 java.lang.Math.max java.lang.Math.min]",
			listed().toString());
		// After being re-read from the database, the two saved aliases are counted again,
		// independently of the editor.
		database.initialize();
		assertEquals(2, database.getAliases().size());

		// The localized Yes text is given to DialogAnswer before deleteAlias and finish is called
		// after it; only the work alias, held by the editor opened last, is then gone.
		DialogAnswer answer = new DialogAnswer(p_.getTextMessage("CV_Yes"));
		editor.deleteAlias();
		answer.finish();
		assertEquals("[METHOD ABSV java.lang.Math.abs]", listed().toString());
	}

	@Test
	public void aliasWithoutMethodIsRefused() throws Exception
	{
		TabbedAliasPanel editor = newAlias();
		methodAlias(editor, "ABSV", "java.lang.Math");
		// No method name is typed; finish returns the text that was shown, which must contain the
		// message for key CV_MustEnteAliaNameClas.
		DialogAnswer answer = new DialogAnswer(null);
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
		String shown = answer.finish();
		assertTrue(shown, shown.contains(p_.getTextMessage("CV_MustEnteAliaNameClas")));
		assertTrue(listed().isEmpty());
	}
}
