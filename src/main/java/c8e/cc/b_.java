/*
 * Models a foreign key as a PubKey: it is built either with placeholder defaults or from one row
 * of a catalog query, and it carries the name and schema of the key it references. The row
 * constructor fills in the identity and column positions first. Only when a table is given does it
 * link the database and table and resolve the column objects. copyTo pushes the same fields into
 * another instance.
 */
package c8e.cc;

import COM.telvarel.types.IndexDescriptor;

import java.util.Vector;

public class b_ extends PubKey {

    public String schema;
    public String keyName;
    public String keySchema;

    public b_() {
        super();
        // A new key starts with id "0" and schema APP for both itself and the key it refers to;
        // both names come from localized messages.
        id = "0";
        name = c8e.e.p_.getTextMessage ("CV_NewFore");
        schema = "APP";
        keyName = c8e.e.p_.getTextMessage ("CV_AKey");
        keySchema = "APP";
    }

    public b_(String str) {
	this();
        name = str;
    }

    public b_(c8e.ci.l r, c8e.cc.t_ t) {
        this.setId((String) r.getObject("tableid"));
        this.setName((String) r.getObject("constraintName"));
        this.setConglomerateName((String) r.getObject("conglomerateName"));
        this.setType("Foreign Key");
        IndexDescriptor cols = (IndexDescriptor) r.getObject("descriptor");
        // The key's columns are the base column positions of the row's index descriptor.
        this.setColumnNumbers(cols.baseColumnPositions());
        // Column objects are resolved only once the table is known, so they are skipped when no
        // table is passed.
        if (t != null) { // need to find back to table
            this.setDatabase(t.getDatabase());
            this.setTableFromKey(t);
            this.getColumnObjects();
        }
        setSchemaId((String) r.getObject("schemaid"));
        setSchemaName((String) r.getObject("schemaName"));
        setKeyName((String) r.getObject("keyName"));
        setKeySchema((String) r.getObject("keySchema"));
    }

    public void copyTo(b_ k) {
        k.setStatus(this.getStatus());
        k.setId(this.getId());
        k.setName(this.getName());
        k.setType("Foreign Key");
        k.setColumnNumbers(this.getColumnNumbers());
        k.setColumnObjects(this.getColumnObjects());
        k.setSchemaId(this.getSchemaId());
        k.setSchemaName(this.getSchemaName());
        k.setDatabase(this.getDatabase());
        k.setParent(this.getTable());
        k.setKeyName(this.getKeyName());
        k.setKeySchema(this.getKeySchema());
    }

    public static b_ EXAMPLEFOREIGNKEY(int num) {
	b_ k = new b_();
	k.setName("ForeignKey " + num);
	return k;
    }

    public Vector getChildren() {
        Vector k = new Vector();
        return k;
    }

    public c8e.cc.t_ getTable() {
        return table;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String s) {
        schema = s;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * Also passes the name to setReferencedKey, so setting keyName, here or through copyTo, keeps
     * the referenced key in step.
     */
    public void setKeyName(String keyName) {
        this.keyName = keyName;
        setReferencedKey(keyName);
    }

    public String getKeySchema() {
        return keySchema;
    }

    public void setKeySchema(String keySchema) {
        this.keySchema = keySchema;
    }
}
