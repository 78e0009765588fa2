/*
 * Empty box that spans the whole available width with zero height.
 */
package ice.htmlbrowser;

class BoxLineBreak extends Box {
	BoxLineBreak(DocContainer htmldoc) {
		super(htmldoc);
	}

	void layout(int availableWidth, boolean recompute) {
		this.resize(availableWidth, 0);
	}
}
