/*
 * Image form control that submits its form when clicked, adding the click coordinates as two extra
 * fields while the submit runs.
 */
package ice.htmlbrowser;

class BoxInputImage extends BoxImage implements FormEntry {
	protected FormInfo form;
	private String name;
	private String value;
	transient int clickX	= -1;
	transient int clickY;

	BoxInputImage(DocContainer htmldoc, FormInfo form, String name, String value, String src, int width, int height) {
		super(htmldoc, src, width, height);
		this.form	= form;
		this.name	= name;
		this.value	= value;
	}

	public int getNumValues() {
		if (this.clickX != -1) {
			return 3;
		}else{
			return 1;
		}
	}

	public String getName(int index) {
		// Name "go" gives "go.x" for index 1 and "go.y" for index 2; any other index gives the
		// plain name.
		if (index == 1) {
			if (this.name != null) {
				return this.name + ".x";
			}else{
				return "x";
			}
		}else
		if (index == 2) {
			if (this.name != null) {
				return this.name + ".y";
			}else{
				return "y";
			}
		}else{
			return this.name;
		}
	}

	public String getValue(int index) {
		if (index == 1) {
			return String.valueOf(this.clickX);
		}else
		if (index == 2) {
			return String.valueOf(this.clickY);
		}else{
			return this.value;
		}
	}

	public void reset() {
		// nothing to reset here
	}

	Box mouseClicked(int x, int y) {
		this.clickX	= x;
		this.clickY	= y;
		this.form.submit();
		// Reset to -1 after the submit so later reads report just the single name/value pair
		// again.
		this.clickX = -1;

		return null;
	}

	Box mouseMoved(int x, int y) {
		return null;
	}
}
