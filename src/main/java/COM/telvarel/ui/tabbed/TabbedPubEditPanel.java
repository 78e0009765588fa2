/*
 * Base for the publication editors, supplying a TabbedPubOkCancelPanel and a getter typed to it.
 */
package COM.telvarel.ui.tabbed;

public class TabbedPubEditPanel extends TabbedEditPanel {

	public TabbedPubEditPanel() {
	}
	public TabbedOkCancelPanel getNewOkCancelPanel() {
		return new TabbedPubOkCancelPanel(this);
	}
	public TabbedPubOkCancelPanel getOkCancelPanel() {
		return (TabbedPubOkCancelPanel) tabbedOkCancelPanel;
	}
}
