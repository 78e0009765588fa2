package c8e.ci;

import java.io.InputStream;

public class ResourceLoader
{
	private static final String CLASS_NAME = "c8e.ci.ResourceLoader";

	public ResourceLoader()
	{
	}

	/**
	 * Get a stream for the specified resource name.
	 * @param name the resource name to look for
	 * @return a stream or null
	 */
	public static InputStream getProperties(String name)
	{
		Class theClass = null;
		try {
			// Resolving through this class makes name relative to package c8e.ci unless it starts
			// with '/'. A missing resource yields null.
			theClass = Class.forName(CLASS_NAME);
		} catch (ClassNotFoundException cnfe) {
 /* The class used to locate the resource is not available. */
			return null;
		}
		return theClass.getResourceAsStream(name);
	}
}
