/*
 * Builds the popup menu of an aliases node and attaches a receiver that records its calls. It then
 * clicks two items: the first item of the New submenu, and the Select all item found by scanning
 * the popup. The recorded list shows that each item reached the receiver once and in click order.
 */
package c8e.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class GroupPopupTest {

	/**
	 * Implements both receiver interfaces the menu may call, recording each call by name.
	 */
	static class AliasesReceiver implements g, SelectionReceiver {
		List<String> calls = new ArrayList<String>();
		public void newAlias() { calls.add("newAlias"); }
		public void deleteAliases() { calls.add("deleteAliases"); }
		public void selectAll() { calls.add("selectAll"); }
		public void deselectAll() { calls.add("deselectAll"); }
	}

	/** The aliases node's popup: New > Alias and Select all each reach the receiver once. */
	@Test
	public void aliasGroupPopupRunsItemsOnItsReceiver() {
		PopupMenuBase menu = new c8e.cc.i_(new c8e.cc._a("db")).getMenu();
		AliasesReceiver receiver = new AliasesReceiver();
		menu.setMenuReceiver(receiver);
		JPopupMenu popup = menu.getPopupMenu();

		// The toolbar's New button shows the items of component 0.
		JMenu newMenu = (JMenu)popup.getComponent(0);
		assertEquals(c8e.e.p_.getTextMessage("CV_Alia"), newMenu.getItem(0).getText());
		newMenu.getItem(0).doClick();

		JMenuItem selectAll = null;
		boolean separatorBefore = false;
		// The scan stops at the first Select all item; separatorBefore is true only if a separator
		// comes earlier in the popup.
		for (Component c : popup.getComponents()) {
			if (c instanceof JPopupMenu.Separator) separatorBefore = true;
			if (c instanceof JMenuItem && ((JMenuItem)c).getText().equals(c8e.e.p_.getTextMessage("CV_SeleAll_1094")))
				selectAll = (JMenuItem)c;
			if (selectAll != null) break;
		}
		assertTrue(separatorBefore);
		selectAll.doClick();

		// The exact list also shows that no other receiver method was called.
		assertEquals(List.of("newAlias", "selectAll"), receiver.calls);
	}
}
