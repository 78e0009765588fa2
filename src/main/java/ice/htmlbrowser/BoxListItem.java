/*
 * List marker box that draws either a bullet shape or a numbered label such as "3. ", "c. " or
 * "XIV. ". The constructor builds the label once from the counter and style. Layout then picks the
 * font, size and baseline that paint uses, so layout must run before paint.
 */
package ice.htmlbrowser;

class BoxListItem extends BoxLineBreak {

	private java.awt.Font font;
	private String label;
	private int listType;		// 0 = bullet marker, 1 = numbered label
	private int style;
	private int fontIndex;
	private int baseline;

	BoxListItem(DocContainer htmldoc, int fontIndex, int listType, int style, int counter) {
		super(htmldoc);

		this.setAttrib(11);
		this.fontIndex = fontIndex;
		this.listType = listType;
		this.style = style;
		if (this.listType == 1) {
			if (this.style == 1 || this.style == 2) {
				// alphabetic numbering
				int base = 26;
				// Bijective base 26 with no zero digit: 28 gives "B" and then "A", building "AB",
				// and 26 gives "Z".
				while (counter > 0) {
					int digit = (counter - 1) % base;
					counter = (counter - 1) / base;
					String ch = String.valueOf((char) ('A' + digit));
					if (this.label != null) {
						this.label = ch + this.label;
					}else{
						this.label = ch;
					}
				}
				// A counter of zero or below yields no letters and falls back to the plain number.
				if (this.label == null) {
					this.label = String.valueOf(counter);
				}
			}else
			if (this.style == 3 || this.style == 4) {
				// roman numbering
				this.label = this.toRoman(counter);
			}else{
				this.label = String.valueOf(counter);
			}

			// Styles 2 and 4 are the lower-case forms of the letter and Roman styles.
			if (this.style == 2 || this.style == 4) {
				this.label = this.label.toLowerCase();
			}

			this.label += ". ";
		}
	}

	void paint(java.awt.Graphics g) {
		g.setColor(this.color);

		if (this.listType == 0) {
			// Centers an 8-pixel marker in the square box built by layout.
			int x = this.width / 2 - 4;
			int y = this.height / 2 - 4;
			if (this.style == 0) {
				g.fillOval(x, y, 7, 7);
			}else
			if (this.style == 1) {
				// Hollow circles are drawn on screen but print as filled squares.
				if (!(g instanceof java.awt.PrintGraphics)) {
					g.drawOval(x, y, 8, 8);
	    		}else{
					g.fillRect(x, y, 8, 8);
				}
			}else{
				g.fillRect(x, y, 8, 8);
			}
		}else
		if (this.listType == 1) {
			g.setFont(this.font);
			g.drawString(this.label, 0, this.baseline);
		}
	}

	int getBaseline() {
		return this.baseline;
	}

	void layout(int availableWidth, boolean recompute) {
				if (this.doc.getFont(this.fontIndex) != this.font) {
					this.font	= this.doc.getFont(this.fontIndex);
				}

				java.awt.FontMetrics fm	= this.doc.getFontMetrics(this.font);
				this.height				= fm.getHeight() + 2;

				if (this.listType == 1) {
					// Numbered labels sit on the font's baseline; bullets use a square box whose
					// baseline is its bottom edge.
					this.baseline	= fm.getHeight() - fm.getDescent();
					this.width		= fm.stringWidth(this.label);
				}else{
					this.width		= this.height;
					this.baseline			= this.width;
				}
			}

	private String toRoman(int i) {
		String output = "";

			// Converts one decimal digit per pass, units first: 14 gives "IV" and then "X", making
			// "XIV"; digits above the thousands are dropped.
			output = digitToNumeral(i % 10, "I", "V", "X") + output;
			i /= 10;
			output = digitToNumeral(i % 10, "X", "L", "C") + output;
			i /= 10;
			output = digitToNumeral(i % 10, "C", "D", "M") + output;
			i /= 10;
			output = digitToNumeral(i % 10, "M", "H", " ") + output;
			i /= 10;

			return output;
	}

	private String digitToNumeral(int d, String numOne, String numFive, String numTen) {
		switch (d) {
			case 1:
				return numOne;

			case 2:
				return numOne + numOne;

			case 3:
				return numOne + numOne + numOne;

			case 4:
				return numOne + numFive;

			case 5:
				return numFive;

			case 6:
				return numFive + numOne;

			case 7:
				return numFive + numOne + numOne;

			case 8:
				return numFive + numOne + numOne + numOne;

			case 9:
				return numOne + numTen;

			default:
		}

		return "";
	}
}
