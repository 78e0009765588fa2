package c8e.ce;

/**
 * The application: opens a window on the databases named in the arguments. File > New > Window
 * calls it again for each further window.
 */
public class i_
{
	public static void main(String[] databaseNames)
	{
		u window = new u(new m());
		window.setVisible(true);
		window.openDatabases(databaseNames);
	}
}
