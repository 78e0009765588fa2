/*
 * Holds a fixed text style of size, color, bold and italic, with no setters once built.
 */
package ice.htmlbrowser;

import java.awt.Color;

class TextControl {

    private int size;
    private Color color;
    private boolean bold;
    private boolean italic;

    TextControl(int size, Color color, boolean bold, boolean italic) {
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    /**
     * Copies color, bold and italic from tc but takes the new size, deriving a resized style.
     */
    TextControl(TextControl tc, int size) {
        this.size = size;
        color = tc.getColor();
        bold = tc.isBold();
        italic = tc.isItalic();
    }

    int getSize() { return size; }
    Color getColor() { return color; }
    boolean isBold() { return bold; }
    boolean isItalic() { return italic; }
    
}
