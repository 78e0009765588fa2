/*
 * Provides dialog-driven helpers for a browser frame: asking for a host's credentials, saving a
 * stream to a file the user picks, and finding a component's enclosing Frame. authInfo builds a
 * "Basic " authorization string and caches it per host in a static table, so every instance shares
 * it, and nukeAuthCache drops one entry so the next request asks again.
 */
package ice.htmlbrowser;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

class BrowserTools implements FilenameFilter {
	private Frame frame;

public BrowserTools (Frame frame) {
	this.frame = frame;
}

public BrowserTools (Component c) {
	// frame stays null when c has no Frame ancestor.
	this.frame = findFrame (c);
}

private FileDialog fileDialog;

public synchronized
String authInfo (String host) {
	String authString = (String) authCache.get (host);
	if (authString == null) {
		AuthDialog ad = new AuthDialog (frame, host);
		String user = ad.getName ();
		String password = ad.getPassword ();
		// A missing name or password returns null and caches nothing.
		if (user != null && password != null) {
			authString = "Basic " + Htuu.encode (
					user + ":" + password);
			authCache.put (host, authString);
		} else {
			authString = null;
		}
	}
	return authString;	
}

/*
 * Facilities for saving a file
 */
public void
saveFromStream (InputStream is) throws IOException {
	InputStream isct = new BufferedInputStream (is);

	fileDialog = new FileDialog (frame, "Save to file", FileDialog.SAVE);
	// The first save starts in the working directory; later ones start where the last save went.
	if (lastDirectory == null)
		setLastDirectory (System.getProperty ("user.dir"));
	fileDialog.setDirectory (lastDirectory);
	fileDialog.setFilenameFilter (this);
	fileDialog.show ();
	// check lifetime of Filename Filter
	if (fileDialog.getFilenameFilter() != this) {
		throw new RuntimeException ("Internal Error");
	}

	// On cancel the method returns before the copy, leaving the input stream open.
	if (fileDialog.getFile () == null) {
		// Cancel was hit
		return;
	}
	setLastDirectory (fileDialog.getDirectory());

	File f = new File (fileDialog.getDirectory ());
	f = new File (f, fileDialog.getFile ());
	FileOutputStream os = null;
	try {
		os = new FileOutputStream (f);
			
		int val;
		// Copies byte by byte; the buffered input keeps this from hitting the source per byte.
		while ((val = isct.read()) != -1) {
			os.write (val);
		}
		os.close ();
	} catch (IOException e) {
		// a partly written file is removed; the caller reports the failure
		if (os != null) {
			try { os.close (); } catch (IOException ex) {}
			f.delete ();
		}
		throw e;
	} finally {
		isct.close ();
	}
}

public boolean
accept (File dir, String name) {
	// Every file is offered in the dialog.
	return true;
}

/*
 * Look up the Frame chain to find the frame I reside in
 */
public static Frame findFrame (Component elem) {
	Component container = elem;

	while (container != null) {
		if (container instanceof Frame) {
			return ((Frame)container);
		}
		container = container.getParent ();
	}
	return null;
}

/*
 * Keep the realm/host -> authinfo mapping
 */
private transient static Hashtable authCache = new Hashtable ();

public static void
nukeAuthCache (String key) {
	authCache.remove (key);
}

private static String lastDirectory;

private synchronized void setLastDirectory (String dir) {
	lastDirectory = dir;
}
}
