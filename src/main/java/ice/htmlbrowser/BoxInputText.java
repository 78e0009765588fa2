/*
 * Single-line AWT text field used as a form field; its value is the live text, and reset restores
 * the initial text.
 */
package ice.htmlbrowser;

class BoxInputText extends Box implements FormEntry {
	protected FormInfo form;
	protected java.awt.TextField textField;
	private String name;
	private String value;
	private int columns;
	private int maxLength;

	BoxInputText(DocContainer htmldoc, FormInfo form, String name, String value, int columns, int maxLength) {
		super(htmldoc);
		this.form		= form;
		this.name		= name;
		this.value	= value;

		// A missing column count falls back to the initial value's length, so "hello" gives 5, or
		// to 1 when there is no value.
		if (columns < 1) {
			if (value != null) {
				columns = value.length();
			}else{
				columns = 1;
			}
		}
		this.columns	= columns;

		// Keeps maxLength at least as large as columns, so a maxLength of 0 with 20 columns
		// becomes 20.
		if (maxLength < columns) {
			maxLength = columns;
		}
		this.maxLength	= maxLength;

		this.textField	= new java.awt.TextField(this.value, this.columns);
		this.doc.addComponent(this, this.textField);
	}

	void layout(int availableWidth, boolean recompute) {
		java.awt.Dimension dim	= this.textField.getPreferredSize();

		this.resize(dim.width, dim.height);
		this.textField.setSize(dim.width, dim.height);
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
		return this.textField.getText();
	}

	public void reset() {
		this.textField.setText(this.value);
	}
}
