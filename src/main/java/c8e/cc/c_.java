/*
 * Supplies a keyword group for auto-text, titled by the CV_KeyWord message, whose children are a
 * fixed list of conditional keywords and comparison operators, each wrapped in an _a node.
 */
package c8e.cc;

import java.util.Vector;

public class c_ extends h_ {

    public c_ (_a parent) {
        super(parent, c8e.e.p_.getTextMessage ("CV_KeyWord"));
    }

    /**
     * Builds a new Vector on every call, so a caller may change the list without affecting later
     * calls.
     */
    public Vector getAutoTextChildren () {
	Vector children = new Vector();
	// conditional keywords and operators
	children.addElement(new _a("AND"));
	children.addElement(new _a("OR"));
	children.addElement(new _a("NOT"));
	children.addElement(new _a("<"));
	children.addElement(new _a("="));
	children.addElement(new _a(">"));
	children.addElement(new _a("<="));
	children.addElement(new _a(">="));
	children.addElement(new _a("<>"));
	children.addElement(new _a("IS NULL"));
	children.addElement(new _a("IS NOT NULL"));
	children.addElement(new _a("LIKE"));
	children.addElement(new _a("BETWEEN"));
	children.addElement(new _a("IN"));
	children.addElement(new _a("EXISTS"));
	children.addElement(new _a("IS"));
	children.addElement(new _a("ALL"));
	children.addElement(new _a("ANY"));
	children.addElement(new _a("SOME"));
	children.addElement(new _a("INSTANCEOF"));
	return children;
    }

}
