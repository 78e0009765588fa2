package COM.telvarel.ui.panel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts jar and zip files in the file dialog of the jar path.
 */
class JarFileFilter implements FilenameFilter
{
	public boolean accept(File dir, String name)
	{
		String lower = name.toLowerCase();
		return lower.endsWith(".jar") || lower.endsWith(".zip");
	}
}
