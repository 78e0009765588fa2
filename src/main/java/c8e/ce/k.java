package c8e.ce;

import c8e.ci.ResourceLoader;

import java.io.InputStream;
import java.util.Properties;

/**
 * Access to the resources next to this class: the help-context table (help key to help file
 * name) and the SQL properties of the SYSVISUAL statements.
 */
public class k
{
	static Properties helpContext;

	/**
	 * @return the help file for the key, or null when the table has no entry for it.
	 */
	public static String getHelpContextProperty(String key)
	{
		if (helpContext == null)
		{
			helpContext = new Properties();
			try
			{
				InputStream stream = ResourceLoader.getProperties("/c8e/ce/helpContext.properties");
				helpContext.load(stream);
				stream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return helpContext.getProperty(key);
	}

	public static InputStream getSQLProperties()
	{
		return ResourceLoader.getProperties("/c8e/ce/sysVisualSQL.properties");
	}

	public static InputStream getRepSQLProperties()
	{
		return ResourceLoader.getProperties("/c8e/ce/sysVisualRepSQL.properties");
	}
}
