package ice.htmlbrowser;

/*
 * Paragraph break: a line break that also leaves a gap of one line of its font.
 */
class BoxParagraph extends BoxLineBreak {
	private int fontIndex;

	BoxParagraph(DocContainer htmldoc, int fontIndex) {
		super(htmldoc);
		this.fontIndex	= fontIndex;
	}

	void layout(int availableWidth, boolean recompute) {
		this.resize(availableWidth, this.doc.getFontMetrics(this.fontIndex).getHeight());
	}
}
