/*
 * Paints one Column property chosen by getter, adding nine codes from 3 to 11 to the id and name
 * codes of e. Each setter picks which property this painter shows, and each code maps to exactly
 * one Column string getter in getString.
 */
package c8e.cb;

import c8e.cc.Column;

public class m extends e {

	public String getString() {
		String value = "";
		if (aDomain == null)
			return value;

		// Codes 1 and 2 keep e's id or name text, and any unknown code also keeps it.
		value = super.getString();

		switch (getter) {
		// Every case from here casts aDomain to Column, so painting a non-Column object with codes
		// 3 to 11 throws ClassCastException.
		case GETTYPE:
			value = ((Column) aDomain).getType();
			break;
		case GETTYPECLASS:
			value = ((Column) aDomain).getTypeClass();
			break;
		case GETLENGTH:
			value = ((Column) aDomain).getLengthString();
			break;
		case GETPRECISION:
			value = ((Column) aDomain).getPrecisionString();
			break;
		case GETNULLABLE:
			value = ((Column) aDomain).getNullableString();
			break;
		case GETVALUE:
			value = ((Column) aDomain).getValue();
			break;
		case IS_PRIMARY_KEY:
			value = ((Column) aDomain).isPrimaryKeyString();
			break;
		case GETSCALE:
			value = ((Column) aDomain).getScaleString();
			break;
		case GETDEFAULTVALUE:
			value = ((Column) aDomain).getDefaultValue();
			break;
		}

		return value;
	}

	public void setGetType() {
		getter = GETTYPE;
	}

	public void setGetTypeClass() {
		getter = GETTYPECLASS;
	}

	public void setGetLength() {
		getter = GETLENGTH;
	}

	public void setGetPrecision() {
		getter = GETPRECISION;
	}

	public void setGetScale() {
		getter = GETSCALE;
	}

	public void setGetNullable() {
		getter = GETNULLABLE;
	}

	public void setGetDefaultValue() {
		getter = GETDEFAULTVALUE;
	}

	public void setGetValue() {
		getter = GETVALUE;
	}

	public void setIsPrimaryKey() {
		getter = IS_PRIMARY_KEY;
	}

	/**
	 * These codes overlap c's (3 means type in both) and only have meaning inside the subclass
	 * whose switch reads them.
	 */
	public static final int GETTYPE = 3;
	public static final int GETTYPECLASS = 4;
	public static final int GETLENGTH = 5;
	public static final int GETPRECISION = 6;
	public static final int GETNULLABLE = 7;
	public static final int GETVALUE = 8;
	public static final int IS_PRIMARY_KEY = 9;
	public static final int GETSCALE = 10;
	public static final int GETDEFAULTVALUE = 11;
}
