/*
 * Starts a text edit of binary data shown as X'..' hex, reading a Variant's stream or casting the
 * value to a byte array, while the inherited getValue hands back the original object.
 */
package c8e.cb;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemEditSite;

import java.awt.Rectangle;
import java.io.InputStream;

public class b extends g {
	public void startEdit(Object anObject, Rectangle wordBounds, ItemEditSite site) {
		byte[] bytes = null;

		if (anObject instanceof Variant) {
			InputStream tmpInput = ((Variant) anObject).getInputStream();

			try {
				bytes = InputStreamToByteArray.getBytes(tmpInput);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			bytes = (byte[]) anObject;
		}

		super.startEdit(j.createFormattedHex(bytes), wordBounds, site);
		// g.startEdit has just stored the hex string in data, so this reassignment restores the
		// raw object for getValue.
		data = anObject;
	}
}
