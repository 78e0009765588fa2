/*
 * Paints a publish checkbox from a domain object's state. Fully published objects are checked with
 * the caller's state and partially published ones are checked with state 1. Other publishable
 * objects are unchecked, and non-publishable ones are unchecked with state 1.
 */
package c8e.cb;

import c8e.cc._a;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.CheckboxItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class i extends CheckboxItemPainter {
	public Dimension getPreferredSize(Object object, Graphics graphics, int state, ItemPaintSite site) {
		_a tmpDomain = (_a) object;

		// Sizes from isPublished alone, whatever box paint later chooses.
		return super.getPreferredSize(new Boolean(tmpDomain.isPublished()), graphics, state, site);
	}

	public void paint(Object object, Graphics graphics, Rectangle bounds, int state, ItemPaintSite site) {
		_a tmpDomain = (_a) object;

		if (tmpDomain.isPublishable()) {
			if (tmpDomain.isFullyPublished()) {
				super.paint(new Boolean(true), graphics, bounds, state, site);
			} else if (tmpDomain.isPartiallyPublished()) {
				super.paint(new Boolean(true), graphics, bounds, 1, site);
			} else if (!tmpDomain.isPublished()) {
				super.paint(new Boolean(false), graphics, bounds, state, site);
			} else {
				super.paint(new Boolean(false), graphics, bounds, state, site);
			}
		} else {
			super.paint(new Boolean(false), graphics, bounds, 1, site);
		}
	}
}
