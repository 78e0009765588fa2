package c8e.cc;

import c8e.ca.StoredStatementPopup;

/**
 Class to represent a StoredStatement in CloudView.
 */
public class StoredStatement extends ColumnContainer {

    String text;

    /**
     Creates a new StoredStatement with the given name.
     */
    public StoredStatement(String name) {
        setName(name);
    }

    /**
     Creates a StoredStatement from a row.
     @param row is a row containing the information on the StoredStatement
     from the statements table.
     @param database is the database of the StoredStatement.
     */
    public StoredStatement(c8e.ci.l row, Database database) {
        // Keys are column names of the statements table row. Each value is cast to String.
        setId((String) row.getObject("stmtid"));
        setName((String) row.getObject("stmtname"));
        setText((String) row.getObject("text"));
        setSchemaName((String) row.getObject("schemaName"));
        setSchemaId((String) row.getObject("schemaId"));
        setDatabase(database);
        // Marked saved last, because the object mirrors a stored row rather than a new edit.
        setStatusSaved();
    }

    /**
     @return returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     @param newName is set to the name
     */
    public void setName(String newName) {
        name = newName;
    }

    /**
     @return returns the text.
     */
    public String getText() {
        return text;
    }

    /**
     @return returns the query text.
     */
    public String getQueryText() {
        return getText();
    }

    /**
     @param newtext is set to the text.
     */
    public void setText(String newtext) {
        text = newtext;
    }

    /**
     Returns the menu for right-clicking on this StoredStatement.
     @return new bz (this);
     */
    public c8e.ca.PopupMenuBase getMenu() {
        return new StoredStatementPopup(this);
    }

    /**
     Returns the database as the tree group.
     */
    public _a getTreeGroup() {
        // Statements are shown directly under the database node.
        return database;
    }

    /**
     * @return the CREATE, DROP and RECOMPILE SQL strings.
     */
    public String getStatements() {
        StringBuffer statements = new StringBuffer();
        // Each part may be empty when its guard fails, but the blank-line separators are still
        // written.
        statements.append(getCreateString())
                .append("\n\n").append(getDropString())
                .append("\n\n").append(getRecompileString());
        return statements.toString();
    }

    /**
     Gets a CREATE StoredStatement string or "" if the name or Text aren't set yet.
     Returns something similar to
     "CREATE STATEMENT schema.statementName
     AS queryText"
     */
    public String getCreateString() {
        // A name or text that is only whitespace counts as unset, so no statement is produced.
        if (getName() == null || getText() == null
                || getName().trim().length() == 0
                || getText().trim().length() == 0) {
            return "";
        }
        // Only the query text is trimmed; the name goes through getDelimitedNameWithSchema.
        return new StringBuffer("CREATE STATEMENT")
                .append(" ").append(getDelimitedNameWithSchema())
                .append("\n   AS ").append(getQueryText().trim()).toString();
    }

    /**
     Gets a DROP StoredStatement string or "" if the name or Text aren't set yet.
     Returns something similar to
     "DROP STATEMENT schema.statementName "
     */
    public String getDropString() {
        if (getName() == null || getText() == null
                || getName().trim().length() == 0
                || getText().trim().length() == 0) {
            return "";
        }
        return new StringBuffer("DROP STATEMENT").append(" ").append(getDelimitedNameWithSchema()).toString();
    }

    /**
     Returns a RECOMPILE StoredStatement string or "" if the name isn't set yet.
     Returns something similar to
     "ALTER STATEMENT schema.statementName
     RECOMPILE"
     */
    public String getRecompileString() {
        // Unlike CREATE and DROP, RECOMPILE needs only a name, not text.
        if (getName() == null || getName().trim().length() == 0) {
            return "";
        }
        return new StringBuffer("ALTER STATEMENT").append(" ").append(getDelimitedNameWithSchema()).append("\n   RECOMPILE").toString();
    }

    /**
     Returns if this StoredStatement takes user-entered parameters.
     @return true.
     */
    public boolean takesParameters() {
        // Always true for every stored statement.
        return true;
    }
}
