/*
 * Checkbox editor for the publish flag of a Pair's second element. It starts from isPublished, and
 * getValue pushes the toggled Boolean into setPublishState before returning the same Pair.
 */
package c8e.cb;

import c8e.cc._a;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.BooleanToggleItemEditor;
import com.objectspace.jgl.Pair;

import java.awt.Rectangle;

public class h extends BooleanToggleItemEditor {
	Pair aPair;
	_a aDomain;

	public Object getValue() {
		Boolean value = (Boolean) super.getValue();
		// The write-back happens as a side effect of reading the value, so it relies on startEdit
		// having set aDomain.
		this.aDomain.setPublishState(value);
		return this.aPair;
	}

	public void startEdit(Object aDatabase, Rectangle bounds, ItemEditSite site) {
		this.aPair = (Pair) aDatabase;
		this.aDomain = (_a) this.aPair.second;

		super.startEdit(new Boolean(this.aDomain.isPublished()), bounds, site);
	}
}
