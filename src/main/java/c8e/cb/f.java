/*
 * Paints a domain object's name, substituting state 1 for objects that are not publishable. For t_
 * objects without a primary key it appends a localized marker to the name, and getPreferredSize
 * measures that same string so size and painted text match.
 */
package c8e.cb;

import c8e.cc._a;
import c8e.cc.t_;
import c8e.e.p_;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class f extends SelectableTextItemPainter {

	public Dimension getPreferredSize(Object object, Graphics graphics, int state, ItemPaintSite site) {
		return super.getPreferredSize(getName((_a) object), graphics, state, site);
	}

	public void paint(Object object, Graphics graphics, Rectangle bounds, int state, ItemPaintSite site) {
		_a tmpDomain = (_a) object;
		int tmpState;

		if (tmpDomain.isPublishable()) {
			tmpState = state;
		} else {
			// For non-publishable objects the fixed state value 1 replaces whatever state the
			// caller passed.
			tmpState = 1;
		}

		super.paint(getName(tmpDomain), graphics, bounds, tmpState, site);
	}

	public String getName(_a aDomain) {
		// tables without a primary key get a marker appended to their name
		String tmpString = aDomain.getName();

		if ((aDomain instanceof t_) && (!((t_) aDomain).hasPrimaryKey())) {
			// String.valueOf turns a null name into "null" before the marker text from
			// CV_NoPrimKey is appended.
			tmpString = new StringBuffer(String.valueOf(tmpString)).append(p_.getTextMessage("CV_NoPrimKey")).toString();
		}

		return tmpString;
	}
}
