/*
 * Drop-down or list form field whose submitted value comes from an options vector kept in step
 * with the AWT control's items. The parser calls setPendingOption for each option's attributes and
 * addOption with its text. It then calls addControl to size the control and add it to the
 * document, and getValue maps the control's selected index back into the vector.
 */
package ice.htmlbrowser;

class BoxSelect extends Box implements FormEntry {
	protected FormInfo form;
	private java.awt.Component control;
	private String name;
	private java.util.Vector options	= new java.util.Vector();
	/**
	 * Index of the option marked selected; it stays 0 when none is, so the first option becomes
	 * the default.
	 */
	private int selectedIndex;
	private String pendingLabel;
	private boolean pendingSelected	= false;

	BoxSelect(DocContainer htmldoc, FormInfo form, String name, int size, boolean multiple) {
		super(htmldoc);
		this.form	= form;
		this.name	= name;

		if (size > 1) {
			this.control	= new java.awt.List(size, multiple);
		}else{
			this.control	= new java.awt.Choice();
		}
	}

	void setPendingOption(String label, boolean selected) {
		this.pendingLabel		= label;
		this.pendingSelected	= selected;
	}

	void addOption(String label) {
		label	= label.trim();					// get rid of the extra whitespace
		if (label.length() < 1) {
			return;
		}

		label	= label.replace('\n', ' ');

		if (this.pendingLabel == null) {
			this.pendingLabel	= label;
		}

		// The vector holds the pending label when one was set, while the control shows the text:
		// pending "v1" with text "First" stores "v1" and displays "First".
		this.options.addElement(this.pendingLabel);
		if (this.pendingSelected) {
			this.selectedIndex	= this.options.size() - 1;
		}

		this.pendingLabel		= null;
		this.pendingSelected	= false;

		if (this.control instanceof java.awt.List) {
			java.awt.List list	= (java.awt.List) this.control;
			list.add(label);
			// Selects the default item as soon as the item at that index has been added.
			if (list.getItemCount() == this.selectedIndex + 1) {
				list.select(this.selectedIndex);
			}
		}else
		if (this.control instanceof java.awt.Choice) {
			java.awt.Choice choice	= (java.awt.Choice) this.control;
			choice.add(label);
			if (choice.getItemCount() == this.selectedIndex + 1) {
				choice.select(this.selectedIndex);
			}
		}
	}

	void addControl() {
		this.control.setSize(this.control.getPreferredSize());
		this.doc.addComponent(this, this.control);
	}

	void layout(int availableWidth, boolean recompute) {
		java.awt.Dimension dim	= this.control.getPreferredSize();

		this.resize(dim.width, dim.height);
		this.control.setSize(dim.width, dim.height);
	}

	int getBaseline() {
		return this.height - 4;
	}

	public int getNumValues() {
		return 1;
	}

	public String getName(int idx) {
		return this.name;
	}

	public String getValue(int idx) {
		int selectedIndex	= -1;
		if (this.control instanceof java.awt.List) {
			// A multi-select List reports -1 when more than one item is selected, which leads to
			// null here.
			selectedIndex	= ((java.awt.List) this.control).getSelectedIndex();
		}else
		if (this.control instanceof java.awt.Choice) {
			selectedIndex	= ((java.awt.Choice) this.control).getSelectedIndex();
		}

		if (selectedIndex >= 0 && selectedIndex < this.options.size()) {
			return (String) this.options.elementAt(selectedIndex);
		}else{
			return null;
		}
	}

	public void reset() {
		if (this.control instanceof java.awt.List) {
			java.awt.List list	= (java.awt.List) this.control;
			for (int i = 0; i < list.getItemCount(); i++) {
				list.deselect(i);
			}
			list.select(this.selectedIndex);
		}else
		if (this.control instanceof java.awt.Choice) {
			((java.awt.Choice) this.control).select(this.selectedIndex);
		}
	}
}
