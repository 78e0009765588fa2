package c8e.cc;

import c8e.ca.cm;

/**
 * A jar file stored in the database. It builds the addJar, replaceJar and removeJar calls and
 * updates the database classpath property.
 */
public class c extends ColumnContainer {

    String path;

    // path can be NULL in this object.
    public c(String name, String path, String schema) {
	this.setName(name);
	this.setPath(path);
	this.setSchemaName(schema);
    }

    /**
     * The path is not read from the query. setStatusSaved would clear it anyway.
     */
    public c(c8e.ci.l query, c8e.cc.Database database) {
	this.setDatabase(database);
	this.setId((String) query.getObject("fileid"));
	this.setName((String) query.getObject("filename"));
	this.setSchemaId((String) query.getObject("schemaId"));
	this.setSchemaName((String) query.getObject("schemaName"));
	this.setStatusSaved();
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public String getPath() {
	return path;
    }

    public void setPath(String path) {
	this.path = path;
    }

    public c8e.ca.PopupMenuBase getMenu () {
	return new cm(this);
    }

    public _a getTreeGroup () {
	return database;
    }

    /**
     * Clears the path once saved; the file name is kept.
     */
    public void setStatusSaved () {
	// Once saved, the path is null, so create and replace fall back to the CV_FileName placeholder
	// text.
	super.setStatusSaved();
	setPath(null);
    }
	

    /**
     * Files that were never added count as deleted too.
     */
    public boolean isDeleted () {
	return ((super.isDeleted()) || (super.isUnadded()));
    }

    public String getStatements() {
	StringBuffer string = new StringBuffer();
	// The parts are joined with no separator. Each part ends in its own newlines, and empty parts
	// simply vanish.
	string.append(getCreateString() + getReplaceString() + getDropString() + "\n");
	return string.toString();
    }

    /**
     * Makes strings installing jars that have a path to a file.
     * The REPLACE statement is built the same way.
     */
    public String getCreateString () {
	// An added file needs a real path to produce anything. Otherwise a missing path is written as
	// placeholder text.
	if ((getName() == null)
	    || (getName().trim().length() == 0)
	    || (isAdded() && ((getPath() == null) || (getPath().trim().length() == 0)))) {
	    return "";
	}

	String string = "CALL (CLASS COM.telvarel.tools.dbclasses).\n";
	string += "addJar('" + getSchemaName() + "', '" + getDelimitedName() + "', '";
	if ((getPath() == null) || (getPath().trim().length() == 0)) {
	    string += c8e.e.p_.getTextMessage ("CV_FileName");
	} else {
	    string += getPath();
	}
	string += "');" + "\n\n";
	return string;
    }

    public String getReplaceString () {
	if ((getName() == null)
	    || (getName().trim().length() == 0)
	    || (isAdded() && ((getPath() == null) || (getPath().trim().length() == 0)))) {
	    return "";
	}

	String string = "CALL (CLASS COM.telvarel.tools.dbclasses).\n";
	string += "replaceJar('" + getSchemaName() + "', '" + getDelimitedName() + "', '";
	if ((getPath() == null) || (getPath().trim().length() == 0)) {
	    string += c8e.e.p_.getTextMessage ("CV_FileName");
	} else {
	    string += getPath();
	}
	string += "');" + "\n\n";
	return string;
    }

    public String getDropString () {
	if ((getName() == null) || (getName().trim().length() == 0)) {
	    return "";
	}
	String string = "CALL (CLASS COM.telvarel.tools.dbclasses).\n";
	string += "removeJar('" + getSchemaName() + "', '" + getDelimitedName() + "');" + "\n";
	return string;
    }

    // Wrapper for the standard method having to change
    // its arguments for this invocation
    public String getDelimitedName () {
	// This requires the database to be set.
	return getDelimitedName(getDatabase().getDomainConnection());
    }


    /**
     * Creates sample text for starting a class with the
     * DBClassLoad utility, from the command-line or a program.
     */
    public String getDBClassLoadStr (String classname) {
	// A blank class name is replaced by a placeholder message. The other string helpers do the
	// same.
	if ((classname == null) || (classname.trim().length() == 0)) {
	    classname = c8e.e.p_.getTextMessage ("CV_ClasName");
	}
	String string = "";
	string += c8e.e.p_.getTextMessage ("CV_CommLine")
	    + "\n";
	string += "java COM.telvarel.util.DBClassLoad " + getDatabase().connectionURL
	    + " " + classname + " [arguments]" + "\n\n";
	string += c8e.e.p_.getTextMessage ("CV_Prog")
	    + "\n";
	string += "COM.telvarel.util.DBClassLoad.invokeMain("
	    + "\n";
	string += "   theConnection," + "\n";
	string += "   \"" + classname + "\"," + "\n";
	string += "   { /*[arguments array]*/ });" + "\n";
		    
	return string;
    }

    /**
     * Very simple one, basically "VALUES (CLASS java.lang.Class)..."
     * like all the rest.
     */
    public String getClassLoaderStr (String classname) {
	if ((classname == null) || (classname.trim().length() == 0)) {
	    classname = c8e.e.p_.getTextMessage ("CV_ClasName");
	}
	String string = "VALUES (CLASS java.lang.Class)." + "\n";
	string += "   forName('" + classname + "')." + "\n";
	string += "   getClassLoader()";
        
	return string;
    }

    public String getNewClassInstanceStr (String classname) {
	if ((classname == null) || (classname.trim().length() == 0)) {
	    classname = c8e.e.p_.getTextMessage ("CV_ClasName");
	}
	StringBuffer string = new StringBuffer();
	string.append("VALUES (CLASS java.lang.Class)." + "\n");
	string.append("   forName('" + classname + "')." + "\n");
	string.append("   newInstance()");

	return string.toString();
    }

    public String getStaticMethodCallStr (String classname) {
	if ((classname == null) || (classname.trim().length() == 0)) {
	    classname = c8e.e.p_.getTextMessage ("CV_ClasName");
	}
	StringBuffer string = new StringBuffer();
	string.append(c8e.e.p_.getTextMessage ("CV_VoidRetuType") + "\n");
	string.append("CALL (CLASS " + classname + ")." + "\n");
	string.append(c8e.e.p_.getTextMessage ("CV_MethNameArgs") + "\n");
	string.append("\n");
	string.append(c8e.e.p_.getTextMessage ("CV_NonVoidRetuType") + "\n");
	string.append("VALUES (CLASS " + classname + ")." + "\n");
	string.append(c8e.e.p_.getTextMessage ("CV_MethNameArgs") + "\n");
	string.append("\n");
	return string.toString();
    }

    public String getNonStaticMethodCallStr () {
	StringBuffer string = new StringBuffer();
	string.append("");
	return string.toString();
    }


    /**
     * Starting up an application
     */
    public String getExecuteStrings () {
	StringBuffer string = new StringBuffer();
	string.append(c8e.e.p_.getTextMessage ("CV_ExecOpti") + "\n");
	string.append("\n");
	string.append(c8e.e.p_.getTextMessage ("CV_StarAnApplUsinDbcl") + "\n");
	string.append("\n");
	string.append(getDBClassLoadStr(null) + "\n");
	string.append(c8e.e.p_.getTextMessage ("CV_JarFile_83") + "\n");
	string.append("\n");
	return string.toString();
    }



    /**
     * Statements for reading and writing the database classpath property.
     */
    public static final String GET_CLASSPATH = "VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.classpath')";

    public static final String SET_CLASSPATH = "CALL (CLASS COM.telvarel.database.PropertyInfo).setDatabaseProperty('cloudscape.database.classpath',";


    /** 
     * Handles both adding and removing needs for the processing.
     */
    public void processClasspath (boolean add) {
	// Nothing is read or written for a file whose status is added.
	if (isAdded()) {
	    return;
	}

	// Get the raw thing directly from the database
	String rawCP = (String) getDatabase().getDomainConnection().executeForObject(GET_CLASSPATH);
	if (rawCP == null) {
	    rawCP = "";
	}
	String thisPath = getSchemaName() + "." + getDelimitedName();
	// Entries are joined by ":" and only a whole entry matches.
	int thisPathPos = (":" + rawCP + ":").indexOf(":" + thisPath + ":");
	boolean doIt = false;
	if (add && (thisPathPos < 0)) { // it is not in the cp string
	    // A separator goes only between entries, so the first add gives "APP.X" with no colon.
	    if (rawCP.length() > 0) {
		rawCP += ":";
	    }
	    rawCP += thisPath;
	    doIt = true;
	} else if ((!add) && (thisPathPos >= 0)) {
	    // cut this entry out along with its separator
	    String pre = rawCP.substring(0, thisPathPos);
	    // Removing APP.A from "APP.A:APP.B" gives "APP.B". Removing APP.B gives "APP.A:", and the
	    // trailing colon is trimmed below.
	    String post = rawCP.substring(thisPathPos + thisPath.length());
	    if (post.startsWith(":")) {
		post = post.substring(1);
	    }
	    rawCP = pre + post;
	    if (rawCP.startsWith(":")) {
		rawCP = rawCP.substring(1);
	    }
	    if (rawCP.endsWith(":")) {
		rawCP = rawCP.substring(0, rawCP.length()-1);
	    }
	    doIt = true;
	}

	// rawCP is placed inside the quotes unchanged.
	String cpString = SET_CLASSPATH + "'" + rawCP + "')";
	
	// Nothing is sent when adding an entry already present or removing one that is absent.
	if (doIt) {
	    getDatabase().executeQuery(cpString);
	}
    }

    /**
     * Removes this file from the database classpath.
     */
    public void removeFromClasspath () {
	processClasspath(false);
    }

}
