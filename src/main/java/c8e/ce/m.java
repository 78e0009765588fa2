package c8e.ce;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Connection source: the URL parts and the driver class used to reach databases, first taken
 * from SysVisualConfig. Each database gets its own copy (getConnectionSource), so settings
 * changed later apply to databases opened later.
 */
public class m
{
	String urlPrefix;
	String host;
	String port;
	String attributes;
	String driverClassName;

	public m()
	{
		setURLValues(SysVisualConfig.getURLPrefix(), SysVisualConfig.getHost(),
			SysVisualConfig.getPort(), SysVisualConfig.getAttributes(), SysVisualConfig.getDriverClass());
	}

	public m getConnectionSource(String databaseName)
	{
		m source = new m();
		source.setURLValues(urlPrefix, host, port, attributes, driverClassName);
		return source;
	}

	public void setURLValues(String prefix, String host, String port, String attributes, String driverClass)
	{
		this.urlPrefix = prefix;
		this.host = host;
		this.port = port;
		this.attributes = attributes;
		this.driverClassName = driverClass;
	}

	public String getURLPrefix() { return urlPrefix; }
	public String getHost() { return host; }
	public String getPort() { return port; }
	public String getAttributes() { return attributes; }
	public String getDriverClassName() { return driverClassName; }

	/**
	 * Loads the driver class and opens the URL with the user name and password of the session.
	 * The Connection panel hands on an empty class for the built-in prefixes, whose driver
	 * SysVisualConfig knows.
	 */
	public Connection getConnection(String url) throws Exception
	{
		Class.forName(driverClassName.equals("") ? SysVisualConfig.getDriverClass() : driverClassName);
		return DriverManager.getConnection(url, SysVisualConfig.getUserName(), SysVisualConfig.getPassword());
	}
}
