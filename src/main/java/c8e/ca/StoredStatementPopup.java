/*
 * Builds a popup with a New submenu holding a stored-statement item, then a delete item, a
 * separator and a recompile item. The handler methods each make one call on the menu receiver,
 * which is cast to o_. Each item's listener is a separate object constructed with this popup.
 */
package c8e.ca;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class StoredStatementPopup extends PopupMenuBase{
	JPopupMenu popupStoredStatement = new JPopupMenu();
	JMenuItem menuDelete = new JMenuItem();
	JMenu m_menuNew = new JMenu();
	JMenuItem newStoredStatementMenu = new JMenuItem();
	JMenuItem menuRecompile = new JMenuItem();

	/**
	 * The domain goes to super(domain) before jbInit; a jbInit failure is only printed.
	 */
	public StoredStatementPopup(c8e.cc._a domain) {
		super(domain);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		popupStoredStatement.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_239"));
		menuDelete.setLabel(c8e.e.p_.getTextMessage("CV_DeleStorStat_241"));
		m_menuNew.setLabel(c8e.e.p_.getTextMessage("CV_New_242"));
		newStoredStatementMenu.setLabel(c8e.e.p_.getTextMessage("CV_StorStat_243"));
		// setText and setLabel both set a JMenuItem's displayed text; setLabel is the older Swing
		// name for the same thing.
		menuRecompile.setText(c8e.e.p_.getTextMessage("CV_Reco"));
		menuRecompile.addActionListener(new RecompileAdapter(this));
		newStoredStatementMenu.addActionListener(new NewStoredStatementMenuListener(this));
		menuDelete.addActionListener(new cs(this));

		popupStoredStatement.add(m_menuNew);
		popupStoredStatement.add(menuDelete);
		popupStoredStatement.addSeparator();
		popupStoredStatement.add(menuRecompile);

		m_menuNew.add(newStoredStatementMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupStoredStatement;
	}

	/**
	 * Each of the three handlers casts menuReceiver to o_, so a receiver of another type causes
	 * ClassCastException.
	 */
	void menuDelete_actionPerformed(ActionEvent e)
	{
		((o_)menuReceiver).deleteStoredStatement();
	}

	void newStoredStatementMenu_actionPerformed(ActionEvent e) {
		((o_)menuReceiver).newStoredStatement();
	}

	void menuRecompile_actionPerformed(ActionEvent e) {
		((o_)menuReceiver).recompileStatement();
	}
}
