/*
 * Loads classes, images and resources for code fetched relative to a base URL, trying system
 * classes first, then bytes unpacked from jar archives held in memory, then a direct network
 * fetch. loadJars resolves each jar name against the base URL, and loadJar stores every zip entry
 * in resourceBytes under the entry's name resolved against that same base. findCachedClassBytes,
 * getImage and findCachedResourceStream look up those keys, so they only find anything after the
 * jars are loaded. loadClass resets classUrl on each call through setClassUrl, and that field
 * doubles as the security context and the name shown by toString.
 */
package ice.htmlbrowser;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BrowserClassLoader extends ClassLoader
{
	// this classURL is a complete url of the .class file.  It is kept
	// around for use as this loaders "security context"
	URL classUrl;
	private URL baseUrl;

	/**
	 * Static, so defined classes are shared by every loader; keys are class URLs resolved against
	 * each loader's base, so equal names from different bases stay apart.
	 */
	private static Hashtable classCache = new Hashtable();
	/**
	 * Caller-chosen key to loader, so repeated requests with one key reuse a single loader.
	 */
	private static Hashtable loaders = new Hashtable();
	/**
	 * Holds jar URLs whose entries were all read, so loadJar skips them next time.
	 */
	private Hashtable loadedJars = new Hashtable();
	/**
	 * Entry bytes from loaded jars, keyed by entry name resolved against baseUrl.
	 */
	private Hashtable resourceBytes = new Hashtable ();
	/**
	 * Set by loadJars; while null, loadClass skips the jar lookup.
	 */
	private String jars[];


	/**
	 * A null or malformed url leaves baseUrl null, so setClassUrl then treats the class path as a
	 * complete URL.
	 */
	BrowserClassLoader (String url) {
		if (url != null) {
			try {
				baseUrl = new URL (url);
			} catch (MalformedURLException e) {
			}
		}
	}

	BrowserClassLoader (URL url) {
		baseUrl = url;
	}

	/**
	 * When the key already exists, url is ignored and the existing loader is returned.
	 */
	public static synchronized BrowserClassLoader getBrowserClassLoader (
				String key, String url)
	{
		Object loader = loaders.get(key);
		if (loader != null)
			return (BrowserClassLoader)loader;
		loader = new BrowserClassLoader (url);
		loaders.put (key, loader);
		return (BrowserClassLoader)loader;
	}

	// load the class
	public synchronized Class loadClass(String name, boolean resolve)
		throws ClassNotFoundException
	{
		Class cl = null;

		String key;
		// Besides building the key, this overwrites classUrl, which the network step below fetches
		// from.
		if (setClassUrl(name))
			key = new String(classUrl.toString());
		else {
			key = new String(name);
		}
		/*
		 * See if this class was a system class, else we scan through cached
		 * jar files
		 */
		cl = (Class)classCache.get (key);
		// A cache hit skips every later step; a class found by the system loader is returned at
		// once, neither cached nor resolved.
		if (cl == null) {
			try {
				cl = findSystemClass(name);
				return cl;
			} catch (ClassNotFoundException e) {
				// OK
			}
		}
		/*
		 * Now to find jar files
		 */

	 	if (cl == null && jars != null) {
			byte b[] = findCachedClassBytes (name);
			if (b != null) {
				cl = defineClass(name, b, 0, b.length);
				if (cl != null) {
					classCache.put (key, cl);
				}
			}
		}
		/*
		 * If no cache pull from the network (if a URL is found)
		 */
	 	if (cl == null && classUrl != null) {
			byte b[] = loadClassBytes (name);
			if (b != null) {
				cl = defineClass(name, b, 0, b.length);
				if (cl != null) {
					classCache.put (key, cl);
				}
			}
		}
		if (cl == null)
			throw new ClassNotFoundException("Class <"+name+"> not found anywhere");

		if (resolve)
			resolveClass(cl);
		return cl;
	}

	/*
	 * Load named class from within cached jar files
	 */
	private synchronized byte[] findCachedClassBytes (String name) {
		// For example, "a.b.C" becomes "a/b/C.class", the same key loadJar stores for a jar entry
		// of that name.
		String fixname = new String (name);
		char separator = '/';

		if (fixname.indexOf(".") >= 0)
			fixname = fixname.replace('.', separator);
		fixname += ".class";
		URL url;
		try {
			url = new URL(baseUrl, fixname);
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			return null;
		}

		// Null when no loaded jar held this entry.
		byte bytes[] = (byte [])resourceBytes.get (url);
		return (bytes);
	}


	private synchronized byte[] loadClassBytes(String name)
		throws ClassNotFoundException
	{
		BrowserURLLoader url = new BrowserURLLoader(classUrl);
		try {
			return url.loadURL();
		}
		catch (IOException e) {
			// An I/O failure surfaces as the usual class-not-found failure.
			throw new ClassNotFoundException(e.getMessage());
		}
	}

	Image getImage (URL url) {
		String protocol = url.getProtocol();
		String str = url.getFile();
		Toolkit tkit = Toolkit.getDefaultToolkit();
		
		// Jar-held bytes come first; the URL is only fetched when they are absent or no image
		// could be made from them.
		byte b[] = (byte [])resourceBytes.get (url);
		
		 
		 if (b != null) {
			 Image newImage = tkit.createImage (b);
			 if (newImage != null) {
				 return (newImage);
				 
			 }
			 
		 }
		 
		 return (new BrowserURLLoader(url).getImage());
	}


	public void loadJar (URL url) {
		if ((loadedJars.get (url)) != null)
			return;
		ZipInputStream jar = null;
		byte buff [] = new byte [1024];
		BrowserURLLoader loader;
		BufferedInputStream is;
		try {
			loader = new BrowserURLLoader (url);
			is = new BufferedInputStream (loader.getInputStream());
		} catch (Exception e) {
			// An unreachable jar is not marked loaded, so a later call tries again.
			return;
		}

		try {	
			jar = new ZipInputStream (is);
			ZipEntry ze = null;
			for (ze = ((ZipInputStream)jar).getNextEntry();
				ze != null; ze = jar.getNextEntry()) {
				String name = ze.getName();
				URL cacheurl;
				try {
					// Resolved against baseUrl, not the jar's own URL, so keys match later class
					// and resource lookups.
					cacheurl = new URL (baseUrl, name);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// One bad entry name abandons the rest of the jar, which then stays unmarked.
					return;
				}
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int nread;
				// read returns -1 at the end of the current entry, not the whole archive.
				for (;;) {
					nread = jar.read (buff);
					if (nread < 0)
						break;
					else
						bos.write(buff, 0, nread);
				}
				byte bytes[] = bos.toByteArray ();
				resourceBytes.put (cacheurl, bytes);
			}
		} catch (Throwable e) {
			// a jar that fails to read is not marked as loaded
			return;
		} finally {
			if (jar != null) {
				try {
					jar.close();
				} catch (Exception e) {
				}
			}
		}
		// Reached only after every entry was read.
		loadedJars.put (url, url);
	}

	private boolean setClassUrl (String name) {
		char separator = '/';
		if (name.indexOf(".") >= 0)
			name = name.replace('.', separator);

		if (baseUrl == null) {	// no base, use straight name
			try {
				classUrl = new URL (name + ".class");
			} catch (MalformedURLException ex) {
				classUrl = null;
				return false;
			}
		} else {
			try {
				classUrl = new URL (baseUrl, name + ".class");
			} catch (MalformedURLException ex) {
				classUrl = null;
				return false;
			}
		}
		return true;
	}

	void loadJars (String jars[]) {
		this.jars = jars;
		for (int ii = 0; ii < jars.length; ii++) {
			try {
				URL url = new URL (baseUrl, jars[ii]);
				loadJar (url);
			} catch (MalformedURLException e) {
			}
		}
	}

	/*
	 * Return the thread group for the applets that's created here
	 */
	BrowserAppletThreadGroup threadGroup;

	synchronized ThreadGroup getThreadGroup () {
		// A new daemon group named after the base URL replaces one that was never made or is
		// already destroyed.
		if (threadGroup == null || threadGroup.isDestroyed()) {
			threadGroup = new BrowserAppletThreadGroup(
							baseUrl + "-threadGroup");
			threadGroup.setDaemon(true);
		}
		return threadGroup;
	}

	public static Object getSecurityContext (ClassLoader loader) {
		if (loader instanceof BrowserClassLoader)
			return (((BrowserClassLoader)loader).classUrl);

		return (null);
	}

	public InputStream
	getResourceAsStream (String name) {
		// System resources win over jar bytes, which win over a network fetch.
		InputStream is = ClassLoader.getSystemResourceAsStream (name);
		if (is != null)
			return (is);

		is = findCachedResourceStream (name);
		if (is == null) {
			is = openResourceStream (name);
		}
		return (is);
	}

	private InputStream
	findCachedResourceStream (String name) {
		String fixname = new String (name);

		URL url;
		try {
			url = new URL(baseUrl, fixname);
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			return null;
		}

		byte bytes[] = (byte [])resourceBytes.get (url);
		if (bytes != null)
			return (new BufferedInputStream (
				new ByteArrayInputStream(bytes)));
		return (null);
	}

	private InputStream
	openResourceStream (String name) {
		InputStream is = null;
		String fixname = new String (name);

		URL url;
		try {
			url = new URL(baseUrl, fixname);
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			return null;
		}

		try {
			BrowserURLLoader bu = new BrowserURLLoader (url);
			URLConnection uc = bu.openConnection();
			// For HTTP only status 200 yields a stream; any other code disconnects and gives null,
			// as does any exception.
			if (uc instanceof HttpURLConnection) {
				int response = ((HttpURLConnection) uc).getResponseCode ();
				if (response == 200)
					is = bu.getInputStream();
				else
					((HttpURLConnection) uc).disconnect();
				if (response >= 400)
					is = null;
			} else {
				is = bu.getInputStream();
			}
			return is;
		} catch (Exception e) {
		}
		return null;
	}

	public String
	toString () {
		if (classUrl == null) {
			return super.toString () + "<null>";
		}
		String name =  super.toString () + "<" + classUrl.toString() + ">";
		return name;
	}
}
