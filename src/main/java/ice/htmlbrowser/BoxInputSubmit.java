/*
 * Submit button that makes the form submit when pressed and reports its value only during that
 * submit.
 */
package ice.htmlbrowser;

class BoxInputSubmit extends BoxInputButton implements java.awt.event.ActionListener {
	private boolean submitted	= false;

	BoxInputSubmit(DocContainer htmldoc, FormInfo form, String name, String value) {
		super(htmldoc, form, name, value);
		this.button.addActionListener(this);
		this.button.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		this.submitted	= true;
		this.form.submit();
		this.submitted	= false;
	}

	public String getValue(int index) {
		// Only the pressed button has submitted set, so other submit buttons report null.
		if (!this.submitted) {
			return null;
		}else{
			return super.getValue(index);
		}
	}
}
