/*
 * Paints one Index property chosen by getter, adding type, unique and columns codes to the id and
 * name codes handled by e.
 */
package c8e.cb;

import c8e.cc.Index;

public class c extends e {

	public String getString() {
		String value = "";

		if (aDomain == null)
			return value;

		value = super.getString();

		// Codes 1 and 2 keep the string from e; codes 3 to 5 cast aDomain to Index, so a non-Index
		// object throws ClassCastException.
		switch (getter) {
		case GETTYPE:
			value = ((Index) aDomain).getType();
			break;
		case GETUNIQUE:
			value = ((Index) aDomain).getUniqueString();
			break;
		case GETCOLUMNS:
			value = ((Index) aDomain).getColumnsString();
			break;
		}

		return value;
	}

	public void setGetType() {
		getter = GETTYPE;
	}

	public void setGetUnique() {
		getter = GETUNIQUE;
	}

	public void setGetColumns() {
		getter = GETCOLUMNS;
	}

	/**
	 * Numbering starts at 3 so it does not clash with e.GETID and e.GETNAME.
	 */
	public static final int GETTYPE = 3;
	public static final int GETUNIQUE = 4;
	public static final int GETCOLUMNS = 5;
}
