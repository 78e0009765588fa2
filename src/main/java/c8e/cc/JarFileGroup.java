package c8e.cc;

public class JarFileGroup extends PublicationObject  {

	public JarFileGroup(_a parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_JarFile_122"));
	}
	public c8e.ca.PopupMenuBase getMenu() {
		return new c8e.ca.PubJarFileGroupMenu(this);
	}


	/**
	 * The parent must be an s (publication), or the cast throws ClassCastException.
	 */
	public Database getDatabase() {
		return ((s)parent).getDatabase();
	}

}
