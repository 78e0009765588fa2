package ice.htmlbrowser;

import java.awt.Color;
import java.awt.Graphics;

/*
 * Box for a horizontal rule (<HR>)
 */

class BoxHorRule extends BoxLineBreak {

    private boolean filled=false;
    private int size;

    BoxHorRule(DocContainer doc,int width,int height,boolean filled) {
	super(doc);
        this.filled=filled;
        size=width;
	resize(0,height);
    }

    void setColor(Color color) {
	// no visible rule on black or white documents
	if (color.equals(Color.white)) color=color.darker().darker();
	if (color.equals(Color.black)) color=Color.white;
	super.setColor(color);
    }

    void paint(Graphics g) {
	g.setColor(color);
	if (filled) {
	    g.fillRect(0,0,width-1,height-1);
	} else {
	    g.draw3DRect(0,0,width-1,height-1,false);
	}
    }

    // negative size is a percentage of the available width
    void layout(int x,boolean wrap) {
	// Zero uses the full width x; size -50 with x 600 gives 300.
	int m=x;
	if (size<0) {
	    m=-m*size/100;
	} else if (size>0) {
	    m=size;
	}
	resize(m,height);
    }
}
