/*
 * A text input box whose field shows '*' in place of each typed character.
 */
package ice.htmlbrowser;

class BoxInputPassword extends BoxInputText {
	BoxInputPassword(DocContainer htmldoc, FormInfo form, String name, String value, int columns, int maxLength) {
		super(htmldoc, form, name, value, columns, maxLength);
		this.textField.setEchoChar('*');
	}
}
