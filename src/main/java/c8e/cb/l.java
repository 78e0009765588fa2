/*
 * Paints a domain object's name, using the same string for preferred size and painting so the
 * measured and painted text match.
 */
package c8e.cb;

import c8e.cc._a;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class l extends SelectableTextItemPainter {
	public Dimension getPreferredSize(Object object, Graphics graphics, int state, ItemPaintSite site) {
		// The object must be an _a; a null object throws NullPointerException on getName.
		return super.getPreferredSize(((_a) object).getName(), graphics, state, site);
	}

	public void paint(Object object, Graphics graphics, Rectangle bounds, int state, ItemPaintSite site) {
		super.paint(((_a) object).getName(), graphics, bounds, state, site);
	}
}
