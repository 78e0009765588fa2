/*
 * Puts a multi-line text field from a form on the page: it wraps an AWT TextArea registered with
 * the container and sized to its preferred size. It submits one name/value pair holding the live
 * text, and reset puts back the default text last given to setValue.
 */
package ice.htmlbrowser;

import java.awt.Dimension;
import java.awt.TextArea;

class BoxTextArea extends Box implements FormEntry {
    protected FormInfo form;
    protected TextArea textArea;
    private String name;
    /**
     * Default text restored by reset; it stays empty until setValue is called.
     */
    private String value = "";

    BoxTextArea(DocContainer container, FormInfo form, String name, int rows, int cols) {
        super(container);
        this.form = form;
        this.name = name;
        // Falls back to 1 row and 20 columns when the given size is below 1.
        if (rows < 1) rows = 1;
        if (cols < 1) cols = 20;
        textArea = new TextArea(rows, cols);
        doc.addComponent(this, textArea);
    }

    /**
     * The trimmed text becomes both the shown text and the default that reset restores.
     */
    void setValue(String value) {
        this.value = value.trim();
        textArea.setText(this.value);
    }

    /**
     * Ignores the available width; the box and the component both take the TextArea's preferred
     * size.
     */
    void layout(int prevWidth, boolean prevBreak) {
        Dimension d = textArea.getPreferredSize();
        resize(d.width, d.height);
        textArea.setSize(d.width, d.height);
    }

    int getBaseline() {
        // box height less 4 pixels
        return (height - 4);
    }

    public int getNumValues() {
        return 1;
    }

    public String getName(int index) {
        return name;
    }

    public String getValue(int index) {
        return textArea.getText();
    }

    public void reset() {
        textArea.setText(value);
    }
}
