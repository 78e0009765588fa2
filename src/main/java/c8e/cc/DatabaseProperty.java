/*
 * Describes one database property: its key, passed to the superclass constructor, a short display
 * name, a category type, a dynamic flag held as a string, and the values it may take. The value is
 * fetched from the owning Database on the first getValue and cached until initialize clears it; a
 * fetched non-null value marks the property saved, while setValue marks it changed. getValueString
 * and getQueryString turn the value into a CALL statement that sets it, and getDefaultProperties
 * builds the sorted catalog of known properties for a database.
 */
package c8e.cc;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Vector;

/**
 Database Property details for the database.
 */
public class DatabaseProperty extends _a {

    Database database;
    String shortName;
    String type = "";
    String value;
    /**
     * Separates "not fetched yet" from "fetched and null", which value alone cannot tell apart.
     */
    boolean isValueCached = false;
    String isDynamic = "";
    Vector validValues = new Vector();
    String validValuesArray[];

    public DatabaseProperty() {
    }

    public DatabaseProperty(Database database, String key, String shortName,
            String type, String isDynamic, String validValuesArray[]) {
        super(key);
        this.database = database;
        this.shortName = shortName;
        this.type = type;
        this.isDynamic = isDynamic;
        this.validValuesArray = validValuesArray;
        // With a choice list, validValues gets "[default]" followed by the choices while
        // validValuesArray keeps only the choices; the provider property, for example, ends with
        // four entries: "[default]", "LDAP", "NIS+" and "CLOUDSCAPE". Without a list, validValues
        // stays empty.
        if (this.validValuesArray != null) {
            validValues.addElement("[default]");
            for (int index = 0; index < this.validValuesArray.length; index++) {
                validValues.addElement(this.validValuesArray[index]);
            }
        }
    }

    public void initialize() {
        // Drops the cached value so the next getValue reads from the database again.
        this.value = null;
        this.isValueCached = false;
    }

    public String getValue() {
        // The flag is set even when the database returns null, so a missing value is not requested
        // again until initialize; only a non-null result marks the property saved.
        if (!isValueCached) {
            value = database.getDatabasePropValue(this);
            if (value != null) {
                setStatusSaved();
            }
            isValueCached = true;
        }
        return value;
    }

    public void setValue(String value) {
        // Stores the value without any database call and marks the property changed.
        this.value = value;
        setStatusChanged();
    }

    public Vector getValidValues() {
        // Returns the field itself, so addValidValue and callers share one list.
        return validValues;
    }

    public String[] getValidValuesArray() {
        return validValuesArray;
    }

    public void addValidValue(String newValidValue) {
        validValues.addElement(newValidValue);
    }

    /**
     @return a Vector of default system DatabaseProperty objects.
     */
    public static Vector getDefaultProperties(Database database) {
        // Every entry is bound to the given database, so getValue on it fetches from that
        // database.
        Vector properties = new Vector();
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.ldap.searchAuthDN", "searchAuthDN", "authentication", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.ldap.searchAuthPW", "searchAuthPW", "authentication", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.ldap.searchBase", "searchBase", "authentication", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.ldap.searchFilter", "searchFilter", "authentication", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.provider", "provider", "authentication", "false", new String[]{"LDAP", "NIS+", "CLOUDSCAPE"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.authentication.server", "server", "authentication", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.connection.requireAuthentication", "requireAuthentication", "other", "false", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.classpath", "classpath", "database", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.defaultConnectionMode", "defaultConnectionMode", "database", "true", new String[]{"noAccess", "readOnlyAccess", "fullAccess"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.fullAccessUsers", "fullAccessUsers", "database", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.noAutoBoot", "noAutoBoot", "database", "false", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.propertiesOnly", "propertiesOnly", "database", "true", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.database.readOnlyAccessUsers", "readOnlyAccessUsers", "database", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.bulkFetchDefault", "bulkFetchDefault", "language", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.defaultIsolationLevel", "defaultIsolationLevel", "language", "false", new String[]{"SERIALIZABLE", "READ_COMMITTED"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.logStatementText", "logStatementText", "language", "false", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.preloadClasses", "preloadClasses", "language", "true", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.spsCacheSize", "spsCacheSize", "language", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.stalePlanCheckInterval", "stalePlanCheckInterval", "language", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.statementCacheSize", "statementCacheSize", "language", "false", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.language.triggerMaximumRecursionLevel", "triggerMaximumRecursionLevel", "language", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.locks.deadlockTimeout", "deadlockTimeout", "locks", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.locks.deadlockTrace", "deadlockTrace", "locks", "false", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.locks.escalationThreshold", "escalationThreshold", "locks", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.locks.monitor", "monitor", "locks", "true", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.locks.waitTimeout", "waitTimeout", "locks", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.storage.minimumRecordSize", "minimumRecordSize", "storage", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.storage.pageReservedSpace", "pageReservedSpace", "storage", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.storage.pageSize", "pageSize", "storage", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.storage.rowLocking", "rowLocking", "storage", "false", new String[]{"true", "false"}));
        properties.addElement(new DatabaseProperty(database, "cloudscape.storage.tempDirectory", "tempDirectory", "storage", "true", null));
        properties.addElement(new DatabaseProperty(database, "cloudscape.user.UserName", "UserName", "other", "true", null));
        // Source entries are added only for a source database and target entries only for a target
        // database; a database that is both gets both sets.
        if (database.isSourceDatabase()) {
            properties.addElement(new DatabaseProperty(database, "cloudscape.database.refresh", "refresh", "source", "false", new String[]{"true", "false"}));
            properties.addElement(new DatabaseProperty(database, "cloudscape.database.synchronizationCleanup", "synchronizationCleanup", "source", "false", new String[]{"true", "false"}));
            properties.addElement(new DatabaseProperty(database, "cloudscape.DataComm.listenType", "listenType", "source", "false", null));
            properties.addElement(new DatabaseProperty(database, "cloudscape.DataComm.port", "port", "source", "false", null));
            properties.addElement(new DatabaseProperty(database, "cloudscape.listener.synchronization.address", "synchronization.address", "source", "false", null));
            properties.addElement(new DatabaseProperty(database, "cloudscape.refresh.guaranteedRefreshInterval", "guaranteedRefreshInterval", "source", "false", null));
        }
        if (database.isTargetDatabase()) {
            Vector targetProperties = TargetProperty.getTargetProperties(database, null);
            Enumeration enumeration = targetProperties.elements();
            while (enumeration.hasMoreElements()) {
                // Each target property is copied into a new DatabaseProperty bound to this
                // database, keeping its key, short name, type, dynamic flag and choices.
                DatabaseProperty property = (DatabaseProperty) (enumeration.nextElement());
                properties.addElement(new DatabaseProperty(database, property.getName(), property.getShortName(), property.getType(), property.isDynamic, property.getValidValuesArray()));
            }
        }
        Vector seedEntries = properties;
        // VectorArray wraps the vector for the JGL sort, and LessString orders entries by their
        // string form, which toString makes the uppercased short name; DEADLOCKTIMEOUT therefore
        // comes before PAGESIZE.
        VectorArray entries = new VectorArray(seedEntries);
        Sorting.sort(entries, new LessString());
        seedEntries = (Vector) entries.get();
        return seedEntries;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     Returns the value as a quoted SQL string literal, or "null" if no value is set.
     */
    public String getValueString() {
        String valueString;
        // A missing value gives the bare word null in the SQL; a value O'Neil becomes 'O''Neil'.
        if (getValue() == null) {
            valueString = "null";
        } else {
            // Double embedded quotes so the value stays a single literal.
            valueString = new StringBuffer().append('\'').append(getValue().replace("'", "''")).append('\'').toString();
        }
        return valueString;
    }

    public String getQueryString() {
        // Calls getValueString, which may fetch from the database. Example: key k with value v
        // gives "CALL PropertyInfo.setDatabaseProperty(\n   'k', \n   'v')\n", with the key placed
        // between quotes as it stands.
        String statementString = new StringBuffer().append("CALL PropertyInfo.setDatabaseProperty(")
                .append('\n').append("   ").append('\'').append(getName()).append('\'').append(", ")
                .append('\n').append("   ").append(getValueString()).append(")").append('\n').toString();
        return statementString;
    }

    public String toString() {
        // Serves as the display text and, through LessString, as the sort key in
        // getDefaultProperties.
        return getShortName().toUpperCase();
    }

    /**
     * Returns the flag string as given, such as "true" or "false" in the defaults, not a boolean.
     */
    public String isDynamic() {
        return isDynamic;
    }

    public String getType() {
        return type;
    }

    /**
     * Properties have no DROP form: needsDrop is false and the drop text is empty.
     */
    public boolean needsDrop() {
        return false;
    }

    public String getDropString() {
        return "";
    }
}
