/*
 * Keeps the tool's settings in a properties file named relative to the working directory. The file
 * is loaded once into a static Properties cache that every getter and saver shares. Each save
 * method changes the cache and then rewrites the whole file. Several getters write a default value
 * back to the file when their key is missing. The class also keeps a list of recently opened names
 * and derives help-document locations from the class path. It caches product version holders and
 * holds the last path and the user credentials in static fields.
 */
package c8e.ce;

import COM.telvarel.info.ProductGenusNames;
import COM.telvarel.info.ProductVersionHolder;

import c8e.e.p_;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Helper program that supplies configuration info for
 * SysVisual.java to use.
 */

public class SysVisualConfig {

	/**
	 * A relative name, so it resolves against the user.dir working directory both when loaded and
	 * when saved.
	 */
	final static String PROPERTIES_FILE_NAME = "SysVisual.properties";
	final static String LOG_FILE_NAME = "SysVisual.LOG";
	/**
	 * The value under this key lists names, each followed by '^', for example "A^B^". joinNames
	 * writes it and restoreState parses it.
	 */
	final static String START_NAMES_KEY = "SysVisual.startNames";
	final static String URL_PREFIX_KEY = "SysVisual.urlPrefix";
	final static String HOST_KEY = "SysVisual.host";
	final static String PORT_KEY = "SysVisual.port";
	final static String ATTRIBUTES_KEY = "SysVisual.attributes";
	final static String DRIVER_KEY = "SysVisual.driver";
	final static String QUERY_HISTORY_LIMIT_KEY = "SysVisual.queryHistoryLimit";
	final static String AUTO_SAVE_KEY = "SysVisual.autoSave";
	final static String CASE_INSENSITIVE_DDL_KEY = "SysVisual.caseInsensitiveDDL";
	final static String DRIVES_KEY = "SysVisual.drives";  //not currently written
	final static String HELP_LOCATION_KEY = "SysVisual.helpLocation";
	final static String BROWSER_PATH_KEY = "SysVisual.browserPath";
	/**
	 * Must stay the same character as PATH_MARK_CHAR: joinNames writes the char, and restoreState
	 * searches for this String.
	 */
	final static String PATH_MARK = "^";
	final static char PATH_MARK_CHAR = '^';

	/**
	 * Null until the first getCurrentProperties call. After that, the same object is returned and
	 * changed in place, and it is never reloaded, so later edits to the file on disk are not seen.
	 */
	static Properties cachedProperties;
    final static String DEFAULT_QUERY_HISTORY_LIMIT = "100";
    public final static String JDBC_PREFIX = "jdbc:cloudscape:";
    /**
     * This prefix begins with JDBC_PREFIX, so the code tells the two apart by equality and not by
     * startsWith.
     */
    public final static String WEBLOGIC_JDBC_PREFIX = "jdbc:cloudscape:weblogic:";
	final static String DEFAULT_AUTO_SAVE = "true";
	final static String DEFAULT_CASE_INSENSITIVE_DDL = "true";
	final static String EMPTY = "";

	/**
	 * In getDocHome, DOC_INDEX_PAGE selects index.html. Any other value, DOC_ONLINE_PAGE included,
	 * selects the online help frame page.
	 */
	final static int DOC_INDEX_PAGE = 1;
	final static int DOC_ONLINE_PAGE= 2;

	public static String logFileName() { return LOG_FILE_NAME; }
	public static String getPropertiesFile(){ return PROPERTIES_FILE_NAME; }

	//The saveOpenName method saves the windowTitle parameter to
	//the Properties file. Up to 5 of the most recently opened
	//names are kept, separated by a '^' character.
	public static void saveOpenName(String windowTitle) {
		//first, remove the name if it happens to already be in the list
		Vector names = vectorWithoutName(windowTitle);

		//put the new name at the start of the list
		names.insertElementAt(windowTitle, 0);
		//drop the last element so that at most 5 names are saved
		if (names.size() > 5) { names.removeElementAt(names.size() - 1); }
		// Example: the stored list "A^B^C^D^E^" with "F" saved becomes [F,A,B,C,D,E], and E is
		// dropped. With "c" saved instead, "C" is removed first, giving "c^A^B^D^E^".
		setProperty(START_NAMES_KEY, joinNames(names));
	}

	public static void removeOpenName(String windowTitle) {
		// The remaining names keep their order, and the file is rewritten even when nothing
		// matched.
		setProperty(START_NAMES_KEY, joinNames(vectorWithoutName(windowTitle)));
	}

	/**
	 * Compares by uppercasing both sides, so "mydb" matches a stored "MyDB". windowTitle must be
	 * non-null whenever the list is non-empty. The Vector comes fresh from restoreState, so
	 * changing it affects neither the cache nor the file until the caller saves it.
	 */
	static Vector vectorWithoutName(String windowTitle) {
		Vector names = restoreState();
		for (Enumeration e = names.elements(); e.hasMoreElements();) {
			String name = (String)e.nextElement();
			if (name.toUpperCase().equals(windowTitle.toUpperCase()))
			{ names.removeElement(name); }
		}
		return names;
	}

	public static void saveUserNamePassword(String name, String pwd){
		// Held only in these static fields in memory; nothing here writes them to the properties
		// file.
		userName = name;
		password = pwd;
	}

	public static String getUserName(){ return userName; }

	public static String getPassword(){ return password; }

	public static String getLastPath() {
		// Lazy default: cloudscape.system.home first, then user.dir, then made canonical. If
		// getCanonicalPath fails, the stack trace is printed and the raw path is kept. Calling
		// setLastPath(null) makes the next call derive it again.
		if (SysVisualConfig.lastPath == null){
			setLastPath( System.getProperty( "cloudscape.system.home" ) );

			if (SysVisualConfig.lastPath == null){
				setLastPath( System.getProperty( "user.dir" ) );
			}

			try{
				setLastPath( (new File( SysVisualConfig.lastPath)).getCanonicalPath() );
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		return SysVisualConfig.lastPath;
	}

	public static void setLastPath(String path) {
		SysVisualConfig.lastPath = path;
	}

	public static void saveConnection(String url, String host, 
									  String port, String attributes, String driver) {
		// Properties is a Hashtable, so a null argument here throws NullPointerException before
		// anything is saved.
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, url);
		props.put(HOST_KEY, host);
		props.put(PORT_KEY, port);
		props.put(ATTRIBUTES_KEY, attributes);
		props.put(DRIVER_KEY, driver);
		saveProperties(props);
	}

	public static void saveDriver(String name) {
		Properties props = getCurrentProperties();
		props.put(DRIVER_KEY, name);
		saveProperties(props);
	}

	public static void saveUrlPrefix(String name) {
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, name);
		saveProperties(props);
	}

	public static void saveAttributes(String attributes) {
		Properties props = getCurrentProperties();
		props.put(ATTRIBUTES_KEY, attributes);
		saveProperties(props);
	}

	public static void savePreferences(boolean autoSave) {
		Properties props = getCurrentProperties();
		// Stored as "true" or "false", the form getAutoSave parses back.
		props.put(AUTO_SAVE_KEY, (new Boolean(autoSave)).toString());
		saveProperties(props);
	}

	public static void saveBrowserPath(String browserPath) {
		Properties props = getCurrentProperties();
		props.put(BROWSER_PATH_KEY, browserPath);
		saveProperties(props);
	}

	public static void saveDDLCaseInsensitivity(boolean caseInsensitiveDDL) {
		Properties props = getCurrentProperties();
		props.put(CASE_INSENSITIVE_DDL_KEY, (new Boolean(caseInsensitiveDDL)).toString());
		saveProperties(props);
	}

	/**
	 * Failures are printed, not thrown. The cache keeps the new values even when the file could
	 * not be written, so the in-memory settings and the disk can differ.
	 */
	static void saveProperties(Properties props){
		try {
			FileOutputStream f = new FileOutputStream(getPropertiesFile());
			props.save(f, "SysVisual Properties");
			f.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void setProperty(String key, String value) {
		Properties props = getCurrentProperties();
		props.put(key, value);
		saveProperties(props);
	}

	static String joinNames(Vector names) {
		StringBuffer sb = new StringBuffer();
		// Example: [A,B] gives "A^B^", with a mark after the last name as well, which restoreState
		// needs. An empty Vector gives "". A name that contains '^' is read back as two names.
		if (names == null) { return EMPTY; }

		for (Enumeration e = names.elements(); e.hasMoreElements();) {
			sb.append((String)e.nextElement());
			sb.append(PATH_MARK_CHAR);
		}
		return sb.toString();
	}

	public static Properties getCurrentProperties(){

        // A missing file leaves an empty Properties in the cache. A read error is printed and
        // keeps whatever was loaded before the error. In both cases the file is not tried again.
        if(cachedProperties == null)
        {
            cachedProperties = new Properties();

            File sysVisualProperties = new File(getPropertiesFile());
            try{
                if (sysVisualProperties.exists()){
                    FileInputStream packagedProperties =
                        new FileInputStream(sysVisualProperties);

                    try {
                        cachedProperties.load(packagedProperties);
                    } finally {
                        packagedProperties.close();
                    }
                }
            }catch(Exception e){
				e.printStackTrace();
            }
        }

        return cachedProperties;
    }

	public static String getURLPrefix()
	{
		String urlPrefix = getCurrentProperties().getProperty(URL_PREFIX_KEY);
		// A missing key makes defaultUrlPrefix store JDBC_PREFIX in the cache and the file, so the
		// first read persists the default.
		if (urlPrefix == null) { return defaultUrlPrefix(); }
		else return urlPrefix;
	}

	public static String getDriverFromFile() {
		String driver = getCurrentProperties().getProperty(DRIVER_KEY);
		// Returns "" instead of null, so callers such as getDriverClass can return it directly.
		if (driver == null) { return EMPTY; }
		else return driver;
	}

	public static String setURLPrefix(String urlPrefix) {
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, urlPrefix);
		saveProperties(props);

		// Read back from the cache, so it equals the argument just stored.
		return getCurrentProperties().getProperty(URL_PREFIX_KEY);
    }

	public static String getFullURLPrefix() {
		String name = SysVisualConfig.getURLPrefix();

		if (name.equals(WEBLOGIC_JDBC_PREFIX)){
			name = name + "//" + getHost() + ":" + getPort() + "/";
		}
		return name;
	}

	public static String getDriverClass() {
		String name = getURLPrefix();

		// The two known prefixes map to fixed driver class names. Any other prefix uses the saved
		// DRIVER_KEY value, or "" when none is saved.
		if (name.equals(SysVisualConfig.JDBC_PREFIX)){
			name = "COM.telvarel.core.JDBCDriver";
		}else if (name.equals(SysVisualConfig.WEBLOGIC_JDBC_PREFIX)){
			name = "COM.telvarel.core.WebLogicDriver";
		}else{
			name = getDriverFromFile();
		}

		return name;
	}

	//Switches the saved URL prefix to the WebLogic one and returns
	//the WebLogic driver class.
	public static String getAlternateDriverClass() {
		// Persisted, so later getURLPrefix, getFullURLPrefix and getDriverClass calls see the
		// WebLogic prefix too.
		setURLPrefix(WEBLOGIC_JDBC_PREFIX);
		return "COM.telvarel.core.WebLogicDriver";
	}

	//sysvisual stands for system visual
	public static String	getSysVisualProductName () {return "Cloudview" ;}

	public static String getProductName() {return "Cloudscape"; }

	public static String getHost() {

		String host = getCurrentProperties().getProperty(HOST_KEY);

		// A saved host wins, even an empty one. The "localhost" default applies only under the
		// WebLogic prefix and is not written to the file.
		if (host != null) { return host; }

		if (getURLPrefix().equals(WEBLOGIC_JDBC_PREFIX)){
			return "localhost";
		}

		return "";
	}

	public static String getPort() {
		String port = getCurrentProperties().getProperty(PORT_KEY);

		// A saved port wins. "7001" is the default only under the WebLogic prefix; otherwise a
		// missing port gives "".
		if (port != null) { return port; }

		if (getURLPrefix().equals(WEBLOGIC_JDBC_PREFIX)){
			return "7001";
		}

		return "";
	}

	public static String getDrives(){
		// Returns null when unset, and unlike the getters below it writes no default.
		return getCurrentProperties().getProperty(DRIVES_KEY);
	}

	public static String getHelpLocationProp() {
		return getCurrentProperties().getProperty(HELP_LOCATION_KEY);
	}

	public static String getBrowserPath() {
		return getCurrentProperties().getProperty(BROWSER_PATH_KEY);
	}

	public static String getAttributes(){
		String attributes =  getCurrentProperties().getProperty(ATTRIBUTES_KEY);

		if (attributes == null){
			return EMPTY;
		}else{
			return attributes;
		}
	}

	public static String getQueryHistoryLimit() {
		String limit =  getCurrentProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);

		if (limit == null){
			return defaultQueryHistoryLimit();
		}else{
			return limit;
		}
	}

	public static boolean getAutoSave() {
		String auto =  getCurrentProperties().getProperty(AUTO_SAVE_KEY);

		if (auto == null){ auto = defaultAutoSave(); }

		// new Boolean(String) is true only for "true" in any letter case, so a stored "yes" or "1"
		// reads as false. A missing key writes "true" to the file first.
		return (new Boolean(auto)).booleanValue();
	}

	public static boolean getDDLCaseInsensitivity() {
		String csens =  getCurrentProperties().getProperty(CASE_INSENSITIVE_DDL_KEY);

		if (csens == null){ csens = defaultCaseInsensitiveDDL(); }

		// Parsed the same way as getAutoSave: only "true", ignoring case, gives true, and a
		// missing key persists the "true" default.
		return (new Boolean(csens)).booleanValue();
	}

	static String defaultQueryHistoryLimit() {
		Properties props = getCurrentProperties();
		// Each default method stores its value in the cache, rewrites the file, and returns the
		// value read back from the cache.
		props.put(QUERY_HISTORY_LIMIT_KEY, DEFAULT_QUERY_HISTORY_LIMIT);
		saveProperties(props);

		return getCurrentProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);
	}

	static String defaultAutoSave(){
		Properties props = getCurrentProperties();
		props.put(AUTO_SAVE_KEY, DEFAULT_AUTO_SAVE);
		saveProperties(props);

		return getCurrentProperties().getProperty(AUTO_SAVE_KEY);
	}

	static String defaultBrowserPath() {
		Properties props = getCurrentProperties();
		props.put(BROWSER_PATH_KEY, EMPTY);
		saveProperties(props);

		return getCurrentProperties().getProperty(BROWSER_PATH_KEY);
	}

	static String defaultCaseInsensitiveDDL(){
		Properties props = getCurrentProperties();
		props.put(CASE_INSENSITIVE_DDL_KEY, DEFAULT_CASE_INSENSITIVE_DDL);
		saveProperties(props);

		return getCurrentProperties().getProperty(CASE_INSENSITIVE_DDL_KEY);
	}

	static String defaultUrlPrefix(){
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, JDBC_PREFIX);
		saveProperties(props);

		return getCurrentProperties().getProperty(URL_PREFIX_KEY);
	}


	//Inverse of saveOpenName
	public static Vector restoreState() {
		Vector restored = new Vector();
		Properties props = getCurrentProperties();
		// Splits on '^' and keeps only text that is followed by a mark. Example: "A^B^" gives
		// [A,B], "A^B" gives [A], and "^" gives [""]. An empty file or a missing key gives an
		// empty Vector.
		if (props.size() > 0) {
			String keyNames = props.getProperty(START_NAMES_KEY);
			if (keyNames != null && keyNames.length() > 0) {

				int curIndex = 0;
				int newIndex = keyNames.indexOf(PATH_MARK);
				while (newIndex != -1) {
					restored.addElement(keyNames.substring(curIndex, newIndex));
					curIndex = newIndex + 1;
					newIndex = keyNames.indexOf(PATH_MARK, curIndex);
				}
			}
		}

		return restored;
	}

	public static String getCodePath()
	{
		/*
		* derive the userdocs directory from the class path entry
		* that holds icebrowserbean.jar
		*/
		String classPath = System.getProperty("java.class.path");


		int retVal = classPath.indexOf("icebrowserbean.jar");
		//jar file not in class path
		if (retVal == -1)
		{
			return null;
		}

		// end points at the character just before the jar name, so the directory separator before
		// it is left out of the substring.
		int end = retVal-1;
		int begin = classPath.lastIndexOf(System.getProperty("path.separator"),end);
		if (begin == -1) { begin = 0; }
		else { begin++; }

		String codePath = classPath.substring(begin,end);

		String userPath = codePath.substring(0, codePath.indexOf("tools") );

		return userPath + "userdocs" + '\\';
	}

	public static String getSysVisualPath()
	{
		String classPath = System.getProperty("java.class.path");

		// Example: the entry "C:\cs\lib\tools.jar" gives "C:\cs\lib", which is then made absolute.
		int retVal = classPath.indexOf("tools.jar");

		if (retVal == -1) { return null; }

		int end = retVal -1;

		// "tools.jar" at the very start of the class path has no directory in front of it, so the
		// working directory is used.
		if (end == -1) { return System.getProperty("user.dir"); }

		int begin = classPath.lastIndexOf(System.getProperty("path.separator"),end);

		//no path separators
		if (begin == -1) { begin = 0; }
		else { begin++; }  //not beginning of string - move up one char

		String path = classPath.substring( begin,end );

		File file = new File(path);

		return file.getAbsolutePath();
	}


	public static URL getDocHome(int which)
	{
		String docHome = "";
		String sp = "/";

		// Both results are relative to getHelpLocation. The online page is built from the "CV_Doc"
		// text message followed by "/onlinehelp/olhfrm.htm".
		if (which == DOC_INDEX_PAGE)
		{
			docHome += "index.html";
		}
		else
		{
			docHome += (p_.getTextMessage("CV_Doc")+sp+"onlinehelp"+sp+"olhfrm.htm");
		}

			return getHelpURL(docHome);
	}

	public static URL getHelpURL(String helpPart)
	{
			String helpLocation = getHelpLocation();

			URL url = null;
			// Without a help location there is no help, and the caller says so.
			if (helpLocation == null) { return null; }
			try
			{
				// helpLocation ends with '/', so helpPart should not begin with one. If the URL is
				// malformed, a message is printed and null is returned.
				url = new URL("file", null, helpLocation + helpPart);
			}
			catch (MalformedURLException mfe) {System.out.print("MalformedURLException");}

			return url;
	}

	public static URL getOnlineHelpURL(String helpPart)
	{
			String sp = "/";
			// Builds the same "CV_Doc"/onlinehelp/ prefix that getDocHome uses, with the caller's
			// file name after it.
			return getHelpURL(p_.getTextMessage("CV_Doc")+sp+"onlinehelp"+sp+helpPart);
	}

	public static String getHelpLocation()
	{
		String docHome = null;
		String sp = "/";

		/*
		* get doc path from the help location property or the class path
		*/
			docHome = getHelpLocationProp();
			// The help location property is tried first, then the directory of tools.jar, then the
			// userdocs directory derived from icebrowserbean.jar. Null results when none of them
			// is found.
			if (docHome != null) { docHome += File.separator; }
			else
			{
				docHome = getSysVisualPath();
				if (docHome == null)
				{
					docHome = getCodePath();
				}
				if (docHome == null) { return null; }
			}
			// Backslashes become '/', and the result is cut after the last '/'. Example:
			// "C:\docs\" stays "C:/docs/", but "C:\cs\lib" from getSysVisualPath becomes "C:/cs/",
			// the parent directory.
			docHome = docHome.replace('\\','/');
			int index = docHome.lastIndexOf(sp, docHome.length()-1);
			if (index < 0) { return null; }
			else  { docHome = docHome.substring(0,index+1); }

		return docHome;
	}

	static ProductVersionHolder productVersion;

	/*
	 * return major.minor.maint version string
	 */
	public static String getProductVersion()
	{
		// Fetched once and cached. Example: major 3, minor 5 and maint 1 give "3.5.1".
		if(productVersion == null)
			productVersion =
				ProductVersionHolder.getProductVersionHolderFromMyEnv(ProductGenusNames.TOOLS);

		return new StringBuffer(String.valueOf(productVersion.getMajorVersion())).append(".").
		       append(productVersion.getMinorVersion()).append(".").
		       append(productVersion.getMaintVersion()).toString();
	}

	static ProductVersionHolder dbmsVersion;
	
	/*
	 * get the product version holder
	 */
	public static ProductVersionHolder getDbmsPVH()
	{
		// The null check reruns the lookup on each call until it returns a holder.
		if(dbmsVersion == null)
			dbmsVersion =
				ProductVersionHolder.getProductVersionHolderFromMyEnv(ProductGenusNames.DBMS);

		return dbmsVersion;
	}

	public static boolean hasSynchronization()
	{
		// Called for its side effect of filling dbmsVersion before the field is read.
		getDbmsPVH();
		if(dbmsVersion == null)
			//couldn't find the dbms, cannot assume safely it does not support sync...
			return true;
		else
		{
			String prodName = dbmsVersion.getProductName();
			prodName = prodName.toUpperCase();

			// true when the DBMS product name does not contain "CLOUDSCAPE" ignoring case. A name
			// such as "Cloudscape" gives false.
			return (prodName.indexOf(SysVisualConfig.getProductName().toUpperCase()) == -1);
		}
	}
	
	/**
	 * Null until getLastPath first derives it or setLastPath sets it.
	 */
	private static String lastPath;

	/**
	 * Empty strings until saveUserNamePassword is called.
	 */
	static String userName = "";
	static String password = "";

}
