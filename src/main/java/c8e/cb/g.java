/*
 * Base text editor that keeps the object passed to startEdit and returns it from getValue rather
 * than the edited text, so subclasses control the result by setting data.
 */
package c8e.cb;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.TextItemEditor;

import java.awt.Rectangle;

public class g extends TextItemEditor {

	public Object getValue() {
		return this.data;
	}

	public void startEdit(Object aDatabase, Rectangle bounds, ItemEditSite site) {
		this.data = aDatabase;
		super.startEdit(aDatabase, bounds, site);
	}

	public void setIgnoreValue() {
		// Sets setter to 0, its default.
		this.setter = 0;
	}

	public int setter;
	public Object data;
}
