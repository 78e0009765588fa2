/*
 * Draws one word in one of the container's fonts. layout measures its width and height and decides
 * whether a leading space is part of the word. paint flushes the document's pending text whenever
 * the font or color must change, then queues the word through drawText at its baseline.
 */
package ice.htmlbrowser;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class BoxWord extends Box {
    private int ascent;
    private int baseShift;
    private int fontIndex;
    private String text;
    /**
     * Set in layout when the previous box did not end in a break and this box breaks before it;
     * the space is then measured and drawn as part of the word.
     */
    private boolean leadingSpace;
    private boolean underline = false;
    private boolean strike = false;

    BoxWord(DocContainer doc, int fontIndex, String text) {
        super(doc);
        this.text = new String(text);
        this.fontIndex = fontIndex;
    }

    /**
     * Link words are always underlined.
     */
    void setLink(String type, String val) {
        super.setLink(type, val);
        setUnderline();
    }

    void setUnderline() {
        underline = true;
    }

    void setStrike() {
        strike = true;
    }

    /**
     * Shifts by 8 pixels per step, so 1 gives 8 and -1 gives -8; it is added to the ascent and
     * subtracted from the drawing y.
     */
    void setBaseShift(int shiftVal) {
        this.baseShift = 8 * shiftVal;
    }

    void paint(Graphics g, VisDocument document) {
        Font nfont = doc.getFont(fontIndex);
        // Font and color are compared by reference, so an equal but different object still causes
        // a flush.
        if (nfont != g.getFont()) {
            // Pending text is drawn before the font changes, so it keeps the font it was queued
            // with.
            document.flushText(g);
            g.setFont(nfont);
        }
        if (color != g.getColor()) {
            document.flushText(g);
            g.setColor(color);
        }

        if (leadingSpace) {
            document.drawText(g, " " + text, getPosition().x,
                              getPosition().y + ascent - baseShift,
                              width, underline, strike);
        } else {
            document.drawText(g, text, getPosition().x,
                              getPosition().y + ascent - baseShift,
                              width, underline, strike);
        }
    }

    int getBaseline() {
        return ascent;
    }

    void layout(int width, boolean prevBreak) {
        leadingSpace = !prevBreak &&  isBreakBefore();
        FontMetrics metrics = doc.getFontMetrics(fontIndex);
        // Two extra pixels of height; with a font height of 15, descent 3 and shift 8 the ascent
        // comes out as 20.
        height = metrics.getHeight() + 2;
        ascent = metrics.getHeight() - metrics.getDescent() + baseShift;

        if (leadingSpace) {
            this.width = metrics.stringWidth(" " + text);
        } else {
            this.width = metrics.stringWidth(text);
        }
    }
}
