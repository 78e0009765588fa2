/*
 * Wraps an AWT push button as a form entry whose box and button both take the button's preferred
 * size in layout, and which reports one name/value pair whose value is its label.
 */
package ice.htmlbrowser;

import java.awt.Button;
import java.awt.Dimension;

/*
 * Push button form input.
 */

class BoxInputButton extends Box implements FormEntry {

    protected FormInfo form;
    protected Button button;
    private String name;
    private String label;

    BoxInputButton(DocContainer doc,FormInfo form,String name,String label) {
	super(doc);
	this.form=form;
	this.name=name;
	// A null label becomes a single space, so getValue never returns null.
	if (label==null) label=" ";
	this.label=label;
	button=new Button(label);
	doc.addComponent(this,button);
    }

    void layout(int x,boolean wrap) {
	Dimension dimension=button.getPreferredSize();
	resize(dimension.width,dimension.height);
	button.setSize(dimension.width,dimension.height);
    }

    int getBaseline() {
	return height-4;
    }

// FormEntry methods

    public int getNumValues() { return 1; }

    public String getName(int n) { return name; }

    /**
     * The index is ignored because getNumValues reports one value.
     */
    public String getValue(int n) { return label; }

    public void reset() {}; // don't reset buttons
}
