package COM.telvarel.ui.panel;

import c8e.cc._a;
import c8e.cd.MenuTextArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * The SQL tab of an editor: shows the statements of the domain. The text is read again each time
 * the tab is shown, because the other tabs copy their fields into the domain on a tab switch.
 */
public class StatementsEditPanel extends EditPanel
{
	_a domain;
	BorderLayout borderLayout1 = new BorderLayout();
	MenuTextArea statementsArea = new MenuTextArea();
	JScrollPane jScrollPane1 = new JScrollPane(statementsArea);

	public StatementsEditPanel() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		statementsArea.setEditable(false);
		this.add(jScrollPane1, BorderLayout.CENTER);
	}

	public void setDomain(_a o) {
		super.setDomain(o);
		domain = o;
		showStatements();
	}

	public void becameVisible() {
		showStatements();
	}

	void showStatements() {
		statementsArea.setText(domain == null ? "" : domain.getStatements());
		statementsArea.setCaretPosition(0);
	}
}
