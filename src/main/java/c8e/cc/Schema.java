package c8e.cc;

public class Schema extends _a {

	public Database database;
public Schema() {
}

public Schema(c8e.ci.l row) {
	// The row must hold schemaid and schemaname as strings.
	setId((String)row.getObject("schemaid"));
	setName((String)row.getObject("schemaname"));
}

/**
 * Return the database that this schema is under.
 * @return c8e.cc.Database - Returns the database that this schema is under.
 */
public Database getDatabase() {
	return database;
}
/**
 * Set the database that this schema is under.
 * @param database The database to put this schema under.
 */
public void setDatabase(Database database) {
	this.database = database;
}

/**
 * Returns the name, or null if it is unset.
 */
public String toString() {
	return getName();
}
}
