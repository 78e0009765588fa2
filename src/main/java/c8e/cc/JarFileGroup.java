package c8e.cc;

public class JarFileGroup extends FileObject  {

	public JarFileGroup(TreeNode parent) {
		super(parent, c8e.e.p_.getTextMessage("CV_JarFile_122"));
	}
	public c8e.ca.p_ getMenu() {
		return new c8e.ca.m(this);
	}


	/**
	 * The parent must be a Schema, or the cast throws ClassCastException.
	 */
	public Database getDatabase() {
		return ((Schema)parent).getDatabase();
	}

}
