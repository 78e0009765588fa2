/*
 * Paints a domain object as one chosen text property. paint and getPreferredSize first store the
 * object in aDomain and then call getString, whose switch on getter picks the text. Subclasses
 * extend that switch with higher codes and fall back to this one for id and name.
 */
package c8e.cb;

import c8e.cc._a;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class e extends SelectableTextItemPainter {

	public String getString() {
		String value = "";

		if (aDomain == null)
			return value;

		// A getter value with no case here leaves the empty string.
		switch (getter) {
		case GETID:
			value = aDomain.getId();
			break;
		case GETNAME:
			value = aDomain.getName();
			break;
		}

		return value;
	}

	public Dimension getPreferredSize(Object object, Graphics graphics, int state, ItemPaintSite site) {
		this.aDomain = (_a) object;
		return super.getPreferredSize(getString(), graphics, state, site);
	}

	public void paint(Object object, Graphics graphics, Rectangle bounds, int state, ItemPaintSite site) {
		this.aDomain = (_a) object;

		if (this.aDomain == null)
			toString();
		super.paint(getString(), graphics, bounds, state, site);
	}

	public void setGetId() {
		getter = GETID;
	}

	public void setGetName() {
		getter = GETNAME;
	}

	/**
	 * Shared between the sizing and painting calls and overwritten by each call.
	 */
	public _a aDomain;
	/**
	 * Defaults to painting the name.
	 */
	public int getter = GETNAME;
	public static final int GETID = 1;
	public static final int GETNAME = 2;
}
