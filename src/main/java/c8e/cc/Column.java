/*
 * Models a table column or routine parameter for a visual editor. It holds the type, size
 * attributes, nullability, default value and position, and turns them into DDL text. setType is
 * the central mutator. It clears length, precision and scale, and it maps any name missing from
 * the shared, sorted columnTypes list to SERIALIZE, using that name as the class. If the list is
 * empty, every name other than SERIALIZE becomes a class name. The row-based constructors and
 * copyTo therefore set the type before the size attributes. getCreateString combines
 * getSaveString, which needs a holder that has a database, with default clauses chosen by change
 * status and the parameter flag.
 */
package c8e.cc;

import COM.telvarel.types.TypeDescriptor;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Vector;

public class Column extends _a {

	public ColumnContainer columnHolder;
	public String type;
	public String typeClass;
	public int length;
	public int precision;
	/**
	 * Values below 1 count as unset: getScaleString renders them as an empty string, and
	 * getTypeOptions omits the scale.
	 */
	int scale;
	/**
	 * getNullableOptions adds NOT NULL only when this is false.
	 */
	public boolean nullable = true;
	public boolean isPrimaryKey = false;
	public String value;
	public int columnNumber;
	/**
	 * An empty string means getDefaultValueOptions adds no DEFAULT clause.
	 */
	String defaultValue = "";

	public boolean isParameter = false;
public Column() {
	id = "0";
	// The initial name comes from a different message key depending on whether DDL is case
	// insensitive.
	if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
		name = c8e.e.p_.getTextMessage("CV_NewColu");
	else
		name = c8e.e.p_.getTextMessage("CV_NewColu1");
	// When CHAR is a known type, this also sets the length to 1.
	setType("CHAR");
}

public static boolean needsColumnTypes() {
	// While this is true, setType treats every name except SERIALIZE as a Java class name.
	return columnTypes.size() == 0;
}

public Column(String name) {
	this();
	this.name = name;
}

/**
 * The type stays null here, so the has* methods and getTypeOptions throw NullPointerException
 * until setType is called.
 */
public Column(ColumnContainer holder) {
	columnHolder = holder;
}

	/**
	 * This list is shared by all columns and is sorted only when set through setColumnTypes.
	 * setType searches it by exact string match.
	 */
	public static VectorArray columnTypes = new VectorArray();

public static VectorArray getColumnTypes() {
	return columnTypes;
}

public static void setColumnTypes(Vector types) {
	columnTypes = new VectorArray(types);
	// Sorts the copy in ascending string order.
	Sorting.sort(columnTypes, new LessString());
}

/**
 * Reads a catalog row that describes either a column or a parameter. Each column* key falls back
 * to its parameter* key when the column* key is absent.
 */
public Column(c8e.ci.l v) {
	Object o = v.getObject("columnNumber");
	if (o == null)
		o = v.getObject("parameterNumber");
	// If neither number key is present, the cast yields null and intValue throws
	// NullPointerException.
	setColumnNumber(((Integer) o).intValue());

	Object dv = v.getObject("columnDefault");
	// A missing default leaves the empty string, so no DEFAULT clause is produced.
	if (dv != null)
		setDefaultValue(dv.toString());

	o = v.getObject("columnName");
	if (o == null)
		o = v.getObject("parameterName");

	name = (String) o;

	o = v.getObject("columnDataType");
	if (o == null)
		o = v.getObject("parameterDataType");
	TypeDescriptor td = (TypeDescriptor) o;
	// The type must be set first because setType zeroes length, precision and scale.
	setType(td.getTypeName());
	// setLength keeps the width only for types that take a length and only when it is positive.
	setLength(td.getMaximumWidth());
	setPrecision(td.getPrecision());
	setScale(td.getScale());
	setNullable(td.isNullable());
}

public Column(c8e.ci.l v, ColumnContainer holder) {
	// Unlike the other row constructor, this one reads only the column* keys, with no parameter
	// fallback.
	setColumnNumber(((Integer) v.getObject("columnNumber")).intValue());

	name = (String) v.getObject("columnName");

	TypeDescriptor td = (TypeDescriptor) v.getObject("columnDataType");
	setType(td.getTypeName());
	setLength(td.getMaximumWidth());
	setPrecision(td.getPrecision());
	setScale(td.getScale());
	setNullable(td.isNullable());
	Object o = v.getObject("columnDefault");
	// The default is taken only when it is a c8e.i_.p, and its text is trimmed. Any other object
	// leaves the default empty.
	if (o instanceof c8e.i_.p)
		setDefaultValue(((c8e.i_.p) o).getDefaultText().trim());

	setColumnHolder(holder);

}

/**
 * A parent that is not a ColumnContainer is ignored, and the current holder stays as it was.
 */
public void setParent(_a p) {
	if (p instanceof ColumnContainer)
		setColumnHolder((ColumnContainer) p);
}

/**
 * Sets the columnHolder.
 * @param columnHolder The columnHolder to set
 */
public void setColumnHolder(ColumnContainer columnHolder) {
	this.columnHolder = columnHolder;
}
/**
 * Returns the defaultValue.
 * @return String
 */
public String getDefaultValue() {
	return defaultValue;
}

public Vector getDefaultValues() {
	Vector v = new Vector(2);
	v.addElement("None");
	v.addElement("NULL");
	return v;
}

/**
 * Sets the defaultValue.
 * @param defaultValue The defaultValue to set
 */
public void setDefaultValue(String defaultValue) {
	this.defaultValue = defaultValue;
}

/**
 * Returns the nullable.
 * @return boolean
 */
public boolean getNullable() {
	return nullable;
}

/**
 * Sets the nullable.
 * @param nullable The nullable to set
 */
public void setNullable(boolean nullable) {
	this.nullable = nullable;
}

public String getNullableString() {

	if (nullable)
		return c8e.e.p_.getTextMessage("CV_Yes");
	else
		return c8e.e.p_.getTextMessage("CV_No");

}

public Vector getNullableStrings() {

	Vector v = new Vector(2);
	v.addElement(c8e.e.p_.getTextMessage("CV_Yes"));
	v.addElement(c8e.e.p_.getTextMessage("CV_No"));
	return v;

}

/**
 * Any string other than the localized Yes, including the English word in another locale, sets
 * nullable to false.
 */
public void setNullableString(String s) {

	if (s.equals(c8e.e.p_.getTextMessage("CV_Yes")))
		nullable = true;
	else
		nullable = false;

}
public String isPrimaryKeyString() {
	if (isPrimaryKey)
		return c8e.e.p_.getTextMessage("CV_Yes");
	else
		return "";
}

/**
 * This setter shares its name with the getter above. The same rule applies: only the localized Yes
 * marks the column as a primary key.
 */
public void isPrimaryKeyString(String val) {
	if (val.equals(c8e.e.p_.getTextMessage("CV_Yes")))
		isPrimaryKey = true;
	else
		isPrimaryKey = false;
}

/**
 * Like the other has* checks, this throws NullPointerException while the type is null.
 */
public boolean hasPrecision() {

	return type.equals("FLOAT") || type.equals("DECIMAL") || type.equals("NUMERIC");

}

public boolean hasScale() {

	return type.equals("DECIMAL") || type.equals("NUMERIC");

}

public boolean hasLength() {

	// setType and setLength use this list to decide whether a length is allowed.
	return type.equals("BIT") || type.equals("BIT VARYING") || type.equals("CHAR") || type.equals("NATIONAL CHAR") || type.equals("NATIONAL CHAR VARYING") || type.equals("VARCHAR");

}

public boolean hasQuotedDefault() {
	return type.equals("CHAR") || type.equals("DATE") || type.equals("LONG VARCHAR") || type.equals("TIME") || type.equals("TIMESTAMP") || type.equals("VARCHAR");
}

public boolean hasTime() {
	return type.equals("TIME");
}

public boolean hasTimestamp() {
	return type.equals("TIMESTAMP");
}

public boolean hasTypeClass() {

	return type.equals("SERIALIZE");

}

public boolean hasBitOrBitVarying() {
	return type.equals("BIT VARYING") || type.equals("BIT");
}

public boolean hasDate() {
	return type.equals("DATE");
}
/**
 * Returns the typeClass.
 * @return String
 */
public String getTypeClass() {
	return typeClass;
}

/**
 * Sets the typeClass.
 * @param typeClass The typeClass to set
 */
public void setTypeClass(String typeClass) {
	this.typeClass = typeClass;
}

public int getColumnNumber() {
	return columnNumber;
}

public void setColumnNumber(int i) {
	columnNumber = i;
}

/**
 * Worked cases: VARCHAR with length 20 gives "(20)"; DECIMAL with precision 5 and scale 0 gives
 * "(5)"; DECIMAL with precision 10 and scale 2 gives "(10,2)"; SERIALIZE with class java.util.Date
 * gives "serialize(java.util.Date)". A length or precision of 0 gives "".
 */
public String getTypeOptions() {
	if ((type.equals("CHAR") || type.equals("BIT") || type.equals("BIT VARYING") || type.equals("NATIONAL CHAR") || type.equals("NATIONAL CHAR VARYING") || type.equals("VARCHAR")) && length != 0)
		return "(" + length + ")";
	else
		if (type.equals("FLOAT") && precision != 0)
			return "(" + precision + ")";
		else
			if ((type.equals("DECIMAL") || type.equals("NUMERIC")) && precision != 0 && scale == 0)
				return "(" + precision + ")";
			else
				if ((type.equals("DECIMAL") || type.equals("NUMERIC")) && scale != 0)
					return "(" + precision + "," + scale + ")";
				else
					if ((type.equals("DECIMAL") || type.equals("NUMERIC")) && scale != 0)
						return "(" + scale + ")";
					else
						if (type.equals("SERIALIZE"))
							return "serialize(" + typeClass + ")";
						else
							return "";
}

public String getNullableOptions() {
	if (nullable)
		return "";
	else
		return "NOT NULL";
}

/**
 * A space always separates the two parts, so a nullable VARCHAR(20) gives "(20) " and a non-null
 * one gives "(20) NOT NULL".
 */
public String getSaveOptions() {
	StringBuffer sb = new StringBuffer();

	sb.append(getTypeOptions());
	sb.append(" ");
	sb.append(getNullableOptions());

	return sb.toString();
}

	public static Column EXAMPLECOLUMN(  int i ) {
		// The name passes through setName, so an unsaved column is upper-cased when DDL is case
		// insensitive.
		Column c  =  new Column();
		c.setName( "Column " + i );
		return c;
	}
/**
 * Returns the columnHolder.
 * @return ColumnContainer
 */
public ColumnContainer getColumnHolder() {
	return columnHolder;
}

/**
 * Returns the columnHolder.
 * @return _a
 */
public _a getParent() {
	return columnHolder;
}
/**
 * Returns the value.
 * @return String
 */
public String getValue() {
	return value;
}

/**
 * Sets the value.
 * @param value The value to set
 */
public void setValue(String value) {
	this.value = value;
}

public String getType() {
	return type;
}

public void setType(String type) {
	// Setting the same type again returns early and keeps the size attributes. For example,
	// calling setType("DECIMAL") a second time keeps the precision.
	if (type.equals(this.type))
		return;
	typeClass = null;
	length = 0;
	precision = 0;
	scale = 0;
	if (type.equals("SERIALIZE")) {
		this.type = type;
		typeClass = "java.io.Serializable";
	} else {
		// a type missing from the known column types is taken as a Java class name
		boolean isJavaClass = true;
		Enumeration e = getColumnTypes().elements();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			if (s.equals(type)) {
				isJavaClass = false;
				break;
			}
		}
		// For example, setType("java.util.Date") with that name absent from the list stores type
		// SERIALIZE and typeClass java.util.Date.
		if (isJavaClass) {
			this.type = "SERIALIZE";
			typeClass = type;
		} else {
			this.type = type;
			// Length types start at 1, so getTypeOptions immediately yields "(1)".
			if (hasLength())
				setLength(1);
		}
	}
}

/**
 * The width is the length, then the precision, then a fixed 10 for DATE or 8 for TIME. For
 * example, DECIMAL with precision 7 gives "7", and INTEGER gives "".
 */
public String getWidthString() {
	String s = getLengthString();
	if (s.equals(""))
		s = getPrecisionString();
	if (s.equals("") && type.equals("DATE"))
		s = "10";

	if (s.equals("") && type.equals("TIME"))
		s = "8";

	return s;
}

public String getLengthString() {
	return getStringWhenZero(length);
}
/**
 * Returns the length.
 * @return int
 */
public int getLength() {
	return length;
}

/**
 * Sets the length.
 * @param length The length to set
 */
public void setLength(int length) {
	// A non-positive value, or a type without a length, leaves the current length unchanged.
	if (hasLength())
		if (length > 0)
			this.length = length;
}

public void setLength(String s) {
	// An empty string becomes 0, which the int overload then ignores. Non-numeric text throws
	// NumberFormatException.
	if (s.equals(""))
		s = "0";
	setLength(new Integer(s).intValue());
}

public String getStringWhenZero(int i) {
	return (i < 1) ? "" : String.valueOf(i);

}

public String getPrecisionString() {
	return getStringWhenZero(precision);
}
/**
 * Returns the precision.
 * @return int
 */
public int getPrecision() {
	return precision;
}

/**
 * Sets the precision.
 * @param precision The precision to set
 */
public void setPrecision(int precision) {
	this.precision = precision;
}

public void setPrecision(String s) {
	// An empty string stores 0. Non-numeric text throws NumberFormatException.
	if (s.equals(""))
		s = "0";
	setPrecision(new Integer(s).intValue());
}

public String getScaleString() {
	return getStringWhenZero(scale);
}
/**
 * Returns the scale.
 * @return int
 */
public int getScale() {
	return scale;
}

/**
 * Sets the scale.
 * @param scale The scale to set
 */
public void setScale(int scale) {
	this.scale = scale;
}

public void setScale(String s) {
	// An empty string stores 0. Non-numeric text throws NumberFormatException.
	if (s.equals(""))
		s = "0";
	setScale(new Integer(s).intValue());
}

public String getSaveString() {
	// This needs a holder with a database, otherwise it throws NullPointerException. For a
	// non-null VARCHAR(20), the text after the name is "VARCHAR(20) NOT NULL".
	String dcs = getDelimitedName(getColumnHolder().getDatabase().getDomainConnection());
	return dcs + " " + getTypeForSave() + getSaveOptions();
}

// unsaved columns are upper-cased when DDL is case insensitive
public void setName(String name) {
	// Names are upper-cased only for unsaved columns while DDL is case insensitive. Saved names
	// are kept exactly.
	if (isSaved() || !c8e.ce.SysVisualConfig.getDDLCaseInsensitivity())
		super.setName(name);
	else
		super.setName(name.toUpperCase());
}

public String getTypeForSave() {
	// SERIALIZE produces no type word here because getTypeOptions already supplies
	// "serialize(class)".
	if (type.equals("SERIALIZE"))
		return "";
	else
		return getType();

}

/**
 * Copies the properties of this column to the given column.
 */
public void copyTo(Column c) {
	c.setStatus(getStatus());
	c.setId(getId());
	c.setName(getName());
	// setType must come before the size and class setters because it resets them. setTypeClass
	// then restores a SERIALIZE source's class over the java.io.Serializable that setType assigns.
	c.setType(getType());
	// The target keeps its own length when the copied type takes no length or the value is not
	// positive.
	c.setLength(getLength());
	c.setPrecision(getPrecision());
	c.setScale(getScale());
	c.setTypeClass(getTypeClass());
	c.setNullable(getNullable());
	c.setDefaultValue(getDefaultValue());
	c.setColumnNumber(getColumnNumber());
	c.setParent(getColumnHolder());
}

/**
 * Returns the isParameter.
 * @return boolean
 */
public boolean isParameter() {
	return isParameter;
}

/**
 * Sets the isParameter.
 * @param isParameter The isParameter to set
 */
public void isParameter(boolean isParameter) {
	this.isParameter = isParameter;
	if (isParameter) {
		// Turning the flag off again does not restore the previous default.
		defaultValue = "None";
	}
}

public String getAutoTextAction() {
	// A parameter name is given a leading "?".
	if (isParameter)
		return "?" + getName();
	else
		return getName();
}

/**
 * A changed item gives an ADD COLUMN or ADD PARAMETER clause. A deleted parameter gives DROP
 * PARAMETER, and a deleted column gives "". Anything else gives the bare definition used when
 * creating the table. A parameter gets only DEFAULT NULL, matched case-insensitively; a column
 * gets whatever default text it holds.
 */
public String getCreateString() {
	StringBuffer sb = new StringBuffer("");
	if (isChanged()) {
		// It is a new or changed column.
		if (isParameter()) {
			sb.append("ADD PARAMETER " + getSaveString());
			if (getDefaultValue().toUpperCase().equals("NULL"))
				sb.append(" DEFAULT NULL");
		} else {
		sb.append("ADD COLUMN "+getSaveString()+getDefaultValueOptions());
	}
	} else
		if (isDeleted()) {
			if (isParameter()) {
				sb.append("DROP PARAMETER " + getSaveString());
			} 
		} else {
			// Create string used to create the table
			if (isParameter()) {
				sb.append(getSaveString());
				if (getDefaultValue().toUpperCase().equals("NULL"))
					sb.append(" DEFAULT NULL");
			} else {
			sb.append(getSaveString() + getDefaultValueOptions());
		}
	}
	return sb.toString();
}

public String getDefaultValueOptions() {
	StringBuffer sb = new StringBuffer();
	// For example, a default of "0" gives " DEFAULT 0".
	if (!defaultValue.equals("")) {
		sb.append(" DEFAULT ");
		sb.append(defaultValue);
	}
	return sb.toString();
}

/**
 * This overloads equals(Column) rather than overriding Object.equals. Two different instances
 * match only when both names are non-null and equal. A null argument throws NullPointerException.
 */
public boolean equals(Column c) {
	if (this == c) {
		return true;
	}
	String thisName = getName();
	String thatName = c.getName();
	if (thisName != null && thatName != null && thisName.equals(thatName)) {
		return true;
	}
	return false;
}
}
