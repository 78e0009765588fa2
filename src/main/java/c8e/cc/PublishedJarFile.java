/*
 * Wraps a jar file c as an entry in a publication, takes its display name from the wrapped jar,
 * and builds the DDL fragments that add or drop it. setJarFile must come first, since the name and
 * both DDL strings depend on jarFile.
 */
package c8e.cc;

import c8e.ca.di;

import java.util.Vector;

public class PublishedJarFile extends w_ {
	c jarFile;

	//Get the jarFile
	public c getJarFile() {
		return jarFile;
	}

	//Set the jarFile
	public void setJarFile( c newVal ) {
		jarFile = newVal; }

	public Vector getAvailableJarFiles() {
		// Once saved, only this entry's own jar file is offered; before that, the publication's
		// available jar files are offered.
		if ( isSaved() ) {
			Vector list = new Vector();
			list.addElement( getJarFile() );
			return list;
		}
		else { return getPublication().getAvailableJarFiles(); }
	}
	
	public c8e.ca.PopupMenuBase getMenu() {
		return new di( this );
	}

	public _a getTreeGroup() {
		return getPublication().getJarFilesGroup();
	}

	public String getName() {
		return jarFile.getName();
	}

	public String toString() {
		return getName();
	}
	
	//Gets the short drop string for the JarFile
    public String getShortDropString()
    {
        // Produces a line break, then the DROP JAR FILE clause with the delimited schema-qualified
        // name.
        return new StringBuffer("\n   DROP JAR FILE ").append( getDelimitedNameWithSchema() ).toString();
    }

    public String getShortCreateString()
    {
		return new StringBuffer("\n   ADD JAR FILE ").append( getDelimitedNameWithSchema() ).toString();
	}

    public z getPublishedObject() { return getJarFile(); }
 
}
