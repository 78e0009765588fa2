/*
 * A form button that resets its whole form when clicked and returns no value for any index, so it
 * is never submitted.
 */
package ice.htmlbrowser;

class BoxInputReset extends BoxInputButton implements java.awt.event.ActionListener {
	BoxInputReset(DocContainer htmldoc, FormInfo form, String name, String value) {
		// A null value gives the label "Reset".
		super(htmldoc, form, name, value == null ? "Reset" : value);
		this.button.addActionListener(this);
		this.button.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		this.form.reset();
	}

	/**
	 * A reset button is never submitted.
	 */
	public String getValue(int index) {
		return null;
	}
}
