package c8e.bx;

import c8e.e.p_;

/**
 * Makes the SQL command-line tool's own errors, with their messages.
 */
public class a {

	public static q forwardOnlyCursor(String operation) {
		return new q(p_.getTextMessage("IJ_ForwOnlyCurs", operation));
	}

	public static q zeroInvalidForAbsolute() {
		return new q(p_.getTextMessage("IJ_ZeroInvaForAbso"));
	}

	public static q noSuchCursor(String name) {
		return new q(p_.getTextMessage("IJ_NoSuchCurs", name));
	}

	public static q noConnection() {
		return new q(p_.getTextMessage("IJ_NoConn"));
	}
}
