package c8e.cc;

import c8e.ca.br;

public class x_ extends _d {

	/**
	 * Group under an s parent. The parent must be an s.
	 */
	public x_(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_Alias"));
	}

	public c8e.ca.p_ getMenu() {
		return(new br(this));
	}
	public j_ getDatabase() {
		return ((s)parent).getDatabase();
	}
}
