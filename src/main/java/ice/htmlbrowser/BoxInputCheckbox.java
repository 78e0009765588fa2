/*
 * Wraps an AWT checkbox as a form field that reports one name/value pair, is sized to the
 * checkbox's preferred size and can be restored to its initial state.
 */
package ice.htmlbrowser;

class BoxInputCheckbox extends Box implements FormEntry {
	protected FormInfo form;
	protected java.awt.Checkbox checkbox;
	private String name;
	private String value;
	private boolean defaultChecked;

	BoxInputCheckbox(DocContainer htmldoc, FormInfo form, String name, String value, boolean checked) {
		super(htmldoc);
		this.form				= form;
		this.name				= name;
		this.value			= value;
		this.defaultChecked	= checked;

		this.checkbox	= new java.awt.Checkbox();
		this.checkbox.setState(checked);
		this.doc.addComponent(this, this.checkbox);
	}

	void layout(int availableWidth, boolean recompute) {
		java.awt.Dimension dim	= this.checkbox.getPreferredSize();

		this.resize(dim.width, dim.height);
		this.checkbox.setSize(dim.width, dim.height);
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
		// An unchecked box yields null rather than an empty string, so only checked boxes carry
		// their value.
		if (this.checkbox.getState()) {
			return this.value;
		} else {
			return null;
		}
	}

	public void reset() {
		// Restores the checked state given at construction, not the last state the user chose.
		this.checkbox.setState(this.defaultChecked);
	}
}
