/*
 * Alias models an alias read from a result row or created new, and turns it into CREATE and DROP
 * statement text. The row constructor fills the Java and target class/method fields and then calls
 * setAliasType(), which picks METHOD when no target class is given and WORK otherwise. That type
 * is spliced into both statement texts. addSaveStrings uses the inherited status to choose which
 * statement to emit, and getStatements joins the create and drop texts.
 */
package c8e.cc;

import c8e.ca.co;

import java.util.Vector;

/**
 * Defines a METHOD or WORK alias.
 */
public class Alias extends z {
	String javaClassName;
    String javaMethodName;
    String targetClassName;
    String targetMethodName;
    String aliasType;

	/**
	 * New aliases start with id "0" and a name taken from the message catalog.
	 */
	public Alias() {
		this.id = "0";
		this.name = c8e.e.p_.getTextMessage("CV_NewAlia");
	}

	public Alias(String name) {
		this.id = "0";
		this.name = name;
	}

	/**
	 * Set all the properties from the result row
	 * @param row a row of alias properties
	 */ 
	public Alias(c8e.ci.l row) {
		setId((String)row.getObject("aliasid"));
		setName((String)row.getObject("aliasname"));
        javaClassName = (String)row.getObject("JAVACLASSNAME");
        javaMethodName = (String)row.getObject("METHODNAME");
        targetClassName = (String)row.getObject("TARGETCLASSNAME");
        targetMethodName = (String)row.getObject("TARGETMETHODNAME");
        // This must run after targetClassName is read, because the type is derived from it. For
        // example, a row with TARGETCLASSNAME "" yields METHOD.
        setAliasType();
	}

    public c8e.ca.PopupMenuBase getMenu()
    {
        return new co(this);
    }

    public String getJavaClassName() { return javaClassName; }

    public String getMethodName() { return javaMethodName; }

    public String getTargetClassName() { return targetClassName; }

    public String getTargetMethodName() { return targetMethodName; }

    public String getAliasType() { return aliasType; }

    public void setJavaClassName( String javaClassName ) { this.javaClassName = javaClassName; }

    public void setMethodName( String javaMethodName ) { this.javaMethodName = javaMethodName; }

    public void setTargetClassName( String targetClassName ) { this.targetClassName = targetClassName; }

    public void setTargetMethodName( String targetMethodName ) { this.targetMethodName = targetMethodName; }

    /**
     * Derives the type from the target class: null or empty gives METHOD, and any other value
     * gives WORK.
     */
    public void setAliasType()
    {
        if ( targetClassName == null ) { aliasType = "METHOD"; }
        else if ( targetClassName.length() == 0 ) { aliasType = "METHOD"; }
        else { aliasType = "WORK"; }
    }

    public void setAliasType( String newAliasType ) { aliasType = newAliasType; }

    /**
     * Status 2 emits a CREATE and status 4 a DROP; any other status adds nothing to buff.
     */
    public void addSaveStrings(Vector buff) {
        switch (status) {
        	case 2 :
        		addCreateString(buff);
        		break;
        	case 4 :
        		addDropString(buff);
        		break;
        }
    }


    public String getDropString() {
        StringBuffer buff = new StringBuffer("DROP ");
        buff.append( aliasType );
        buff.append(" ALIAS ");
        buff.append(getDelimitedName());
        return buff.toString();
    }

    /**
     * Builds text such as "CREATE METHOD ALIAS name FOR Cls.meth". For a WORK alias with a
     * non-empty target class, a second line ", Target.meth" is appended.
     */
    public String getCreateString() {
        StringBuffer buff = new StringBuffer("CREATE ");
        buff.append(aliasType);
        buff.append(" ALIAS ");
        buff.append(getDelimitedName());
        buff.append("\n   FOR ");
        buff.append(javaClassName);
        buff.append(".");
        buff.append(javaMethodName);
        if ( ( aliasType == "WORK" ) && ( targetClassName.length() != 0 ) ) {
            buff.append(",\n   ");
            buff.append(targetClassName);
            buff.append( "." );
            buff.append(targetMethodName);
        }

        return buff.toString();
    }

    public _a getTreeGroup() {
        return getDatabase();
    }

    public String getStatements() {
        StringBuffer sql = new StringBuffer();
        sql.append(getCreateString());
        sql.append('\n');
        sql.append('\n');
        sql.append(getDropString());
        return sql.toString();
    }

    /**
     * Delimits the name through the owning database's connection, so the database must be set
     * before this is called.
     */
    public String getDelimitedName() { return getDelimitedName( getDatabase().getDomainConnection() ); }

}
