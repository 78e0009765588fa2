/*
 * Base for schema-scoped items. It stores the owning database, schema id and schema name, with the
 * schema defaulting to APP, and builds delimited names through the database's domain connection.
 */
package c8e.cc;

public class z extends _a {

  public Database database;
  public String schemaId;
  public String schemaName;
  public static final String APP_SCHEMA = "APP";
  public static final String SYS_SCHEMA = "SYS";
  public static final String SYSVISUAL_SCHEMA = "SYSVISUAL";

  public z() {
    schemaName = APP_SCHEMA;
  }


  public Database getDatabase() {
    return database;
  }
  public void setDatabase(Database db) {
    database = db;
  }

  public String getSchemaId() {
    return schemaId;
  }

  public void setSchemaId(String id) {
    schemaId = id;
  }


  public String getSchemaName() {
    return schemaName;
  }
  public void setSchemaName(String name) {
    schemaName = name;
  }

  /**
   * Leaves out the schema prefix when the schema is APP or empty. An item T in APP gives just the
   * delimited T, while in schema S it gives the delimited S, a dot, then T.
   */
  public String getDelimitedNameWithSchema() {
    StringBuffer result = new StringBuffer();
    if(!schemaName.equals(APP_SCHEMA) && !schemaName.equals("")) {
      result.append(getDelimitedSchemaName());
      result.append('.');
    }
    result.append(getDelimitedName());
    return result.toString();
  }
  /**
   * Always adds the schema prefix, even for APP.
   */
  public String getSchemaAndDelimitedName() {
	StringBuffer result = new StringBuffer();
	result.append(getDelimitedSchemaName());
	result.append('.');
	result.append(getDelimitedName());
	return result.toString();
  }

  public String getDelimitedSchemaName() {
	return getDelimitedName(schemaName, database.getDomainConnection());
  }
  
  public String getDelimitedName() {
    return getDelimitedName(database.getDomainConnection());
  }

}
