/*
 * Paints binary values as hex text. setColumnSize switches hex display on for columns of up to
 * 256, and getString renders a Variant's stream or a byte array through createFormattedHex. paint
 * stores the object before asking getString for the text. getPreferredSize only records its
 * arguments and returns an empty Dimension.
 */
package c8e.cb;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.InputStream;

public class j extends SelectableTextItemPainter {

	public String getString() {
		String tmpHex = "";

		// With showHex off the text is empty, and with it on but no object the text is "X''".
		if (showHex)
			tmpHex = "X''";

		if (this.anObject != null && showHex) {
			byte[] bytes = null;
			Variant tmpV = null;

			if (this.anObject instanceof Variant) {
				tmpV = (Variant) this.anObject;
				InputStream input = tmpV.getInputStream();

				try {
					bytes = InputStreamToByteArray.getBytes(input);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				bytes = (byte[]) this.anObject;
			}

			return createFormattedHex(bytes);
		}

		return tmpHex;
	}

	/**
	 * Each byte becomes two lowercase hex digits, so {0x0A, (byte)0xFF} gives "0aff".
	 */
	public static String createHex(byte[] bytes) {
		if (bytes == null)
			return "";

		String s = "";
		// Shifting left by one doubles the length, giving two characters per byte.
		char hexChars[] = new char[bytes.length << 1];

		int pos = 0;

		for (int index = 0; index < bytes.length; index++) {
			// Masking with 0xff stops negative bytes from producing negative indexes, so -1
			// becomes 255, written as "ff".
			int value = bytes[index] & 0xff;
			char digits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			hexChars[pos++] = digits[value >>> 4];
			hexChars[pos++] = digits[value & 0xf];
		}

		s = new String(hexChars);

		// Strings over 256 characters (more than 128 bytes) keep their first 255 characters plus
		// "...": 129 bytes give 258 hex characters, cut to 255 plus "...".
		if (s.length() > 256)
			s = new StringBuffer(s.substring(0, 255)).append("...").toString();

		return s;
	}

	public static String createFormattedHex(byte[] bytes) {
		return new StringBuffer("X'").append(createHex(bytes)).append("'").toString();
	}

	public Dimension getPreferredSize(Object anObject, Graphics graphics, int aState, ItemPaintSite site) {
		this.anObject = anObject;
		this.graphics = graphics;
		this.aState = aState;
		this.site = site;

		// Always returns a 0 by 0 size.
		return new Dimension();
	}

	public void paint(Object anObject, Graphics graphics, Rectangle bounds, int state, ItemPaintSite site) {
		this.anObject = anObject;
		this.site = site;
		super.paint(getString(), graphics, bounds, state, this.site);
	}

	public void setShowHex(boolean value) {
		showHex = value;
	}

	public void setColumnSize(int value) {
		this.columnSize = value;

		// The limit is inclusive, so a column size of 256 still shows hex.
		if (columnSize <= 256) {
			setShowHex(true);
		} else {
			setShowHex(false);
		}
	}

	public boolean isHex() {
		return showHex;
	}

	boolean showHex = false;
	Graphics graphics;
	Object anObject;
	ItemPaintSite site;

	int columnSize;
	int aState;
}
