package c8e.cc;

import c8e.ca.ch;

public class v extends _d{

	/**
	 * Group under an s parent.
	 */
	public v(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_StorStat_119"));
	}

	public c8e.ca.p_ getMenu() {
		return (new ch(this));
	}

	/**
	 * The parent must be an s.
	 */
	public j_ getDatabase() {
		return ((s)parent).getDatabase();
	}


}
