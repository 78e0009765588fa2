/*
 * Edits the name of the domain object held as the second element of a Pair, writing the edited
 * text back into that object and returning the same Pair as the edited value.
 */
package c8e.cb;

import c8e.cc._a;
import c8e.cc.s;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.ExpandingTextItemEditor;
import com.objectspace.jgl.Pair;

import java.awt.Rectangle;

public class a extends ExpandingTextItemEditor {
	Pair aPair;
	_a aDomain;

	/**
	 * Valid only after startEdit, which sets aPair and aDomain.
	 */
	public Object getValue() {
		aDomain.setName((String) super.getValue());
		return this.aPair;
	}

	public void startEdit(Object aDatabase, Rectangle bounds, ItemEditSite site) {
		this.aPair = (Pair) aDatabase;
		this.aDomain = (_a) this.aPair.second;

		if (this.aDomain instanceof s)
			toString();
		super.startEdit(this.aDomain.getName(), bounds, site);
	}
}
