/*
 * Domain table whose rows show each domain's name and its where clause.
 */
package c8e.cd;

import c8e.cc._a;
import c8e.e.p_;

import java.util.Vector;

public class k extends DomainTable {

	public k() {

	}

	public void initialize() {
		super.initialize();
	}

	public Vector getColumnNames() {
		Vector columnNames = super.getColumnNames();
		columnNames.addElement(p_.getTextMessage("CV_Wher_1104"));
		return columnNames;
	}

	/**
	 * Values are in the same order as the headers from getColumnNames: name, then where clause.
	 */
	public Object[] getNewRow(_a domain) {
		c8e.cc.PubTable indexObj = (c8e.cc.PubTable)domain;
		Object[] result = new Object[] {indexObj.getName(), indexObj.getWhere()};
		return result;
	}

}
