/*
 * Image painter that passes ByteArrayInputStream values straight through and wraps any other
 * non-null value, cast to a byte array, in InputStreamToByteArray before loading it.
 */
package c8e.cb;

import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.view.ImageItemPainter;

import java.awt.Image;
import java.io.ByteArrayInputStream;

public class k extends ImageItemPainter {
	public Image getImage(Object image, int state) {
		if (image == null) {
			return null;
		}

		if (image instanceof ByteArrayInputStream) {
			return super.getImage(image, state);
		} else {
			// A non-null value that is neither type throws ClassCastException here.
			return super.getImage(new InputStreamToByteArray((byte[]) image), state);
		}

	}
}
