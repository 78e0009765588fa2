/*
 * Radio button: a checkbox joined to the form's CheckboxGroup for its name, so AWT keeps one on.
 */
package ice.htmlbrowser;

class BoxInputRadio extends BoxInputCheckbox implements FormEntry {
	BoxInputRadio(DocContainer htmldoc, FormInfo form, String name, String value, boolean checked) {
		super(htmldoc, form, name, value, checked);
		this.checkbox.setCheckboxGroup(this.form.radioGroup(name));
	}
}
