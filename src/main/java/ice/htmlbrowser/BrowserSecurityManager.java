package ice.htmlbrowser;

import java.io.FileDescriptor;
import java.lang.reflect.Member;
import java.net.InetAddress;
import java.net.URL;

class BrowserSecurityManager extends SecurityManager {
	// class of the loader that loaded the browser itself
	private Class loaderClass;
	// true while a check runs that asks for checks itself (name lookups, class loading)
	protected boolean inCheck;

public BrowserSecurityManager () {
	ClassLoader classLoader = getClass().getClassLoader();
	if (classLoader != null) {
		loaderClass = classLoader.getClass();
	}
}

public Object getSecurityContext () {
	if (currentClassLoader() instanceof BrowserClassLoader) {
		return BrowserClassLoader.getSecurityContext
								(currentClassLoader());
	} else {
		return null;
	}
}

/*
 * Return true if the calling class can be trusted
 */
private boolean isTrustedCaller () {
	if (classLoaderDepth () == -1)		// system call
		return true;
	Object sJureq = getSecurityContext ();
	if (sJureq != null && sJureq instanceof java.net.URL &&
			((URL)sJureq).getProtocol().equals("file"))
		return true;
	return false;
}


public synchronized void checkCreateClassLoader() {
	if (classLoaderDepth() != 2) {
		return;
	}
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("classloader");
	}
}

public synchronized void checkAccess(Thread t) {
}

public synchronized void checkAccess(ThreadGroup g) {
}

public synchronized void checkExit(int status) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("exit", String.valueOf(status));
	}
}

public synchronized void checkExec(String cmd) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("exec", cmd);
	}
}

public synchronized void checkLink(String lib) {
	switch (classLoaderDepth()) {
	  case 2:		// calling class is a Browser class
	  case 3:		// calling class called by a Browser class
		throw new BrowserSecurityException("link", lib);
	}
}

public synchronized void checkPropertiesAccess() {
	if (classLoaderDepth() == 2) {
		throw new BrowserSecurityException("properties");
	}
}

public synchronized void checkPropertyAccess (String key) {
	if (isTrustedCaller())
		return;
	if (classLoaderDepth() == 2) {		// class loaded by applet
		if ("true".equalsIgnoreCase (
				System.getProperty ("ice." + key))) {
			return;
		}
	}
	if (key.equals( "ice.htmlbrowser.verbose")) {
		return;
	}
	if (key.equals ("java.home") || 
		key.equals ("java.class.path") || 
		key.equals ("user.name") || 
		key.equals ("user.home") || 
		key.equals ("user.dir")) {
			throw new BrowserSecurityException("properties attempt to access " + key);
	}

}

public synchronized void checkRead(String file) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("file.read", file);
	}
}

public void checkRead(String file, Object context) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("file.read", file);
	}
}

public synchronized void checkWrite(String file) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("file.write", file);
	}
}

public void checkDelete(String file) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("file.delete", file);
	}
}

/*
 * Deny reading of file descriptors from untrusted sources
 */
public synchronized void checkRead(FileDescriptor fd) {
	if (isTrustedCaller() || inClass("java.net.SocketInputStream")) {
		if (fd.valid())
			return;
	}
	throw new BrowserSecurityException("fd.read");
}

/*
 * Deny writing to file descriptors from untrusted sources
 */
public synchronized void checkWrite(FileDescriptor fd) {
	if (isTrustedCaller() || inClass("java.net.SocketOutputStream")) {
		if (fd.valid())
			return;
	}
	throw new BrowserSecurityException("fd.write");
}

public synchronized void checkListen(int port) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("socket.listen", String.valueOf(port));
	}
}

public synchronized void checkAccept(String host, int port) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("socket.accept", host + ":" + port);
	}
}

public void checkMulticast(InetAddress maddr) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("checkmulticast");
	}
}

public void checkMulticast(InetAddress maddr, byte ttl) {
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("checkmulticast");
	}
}

/**
 * Check if the currently executing code may open a connection
 * to the given host and port.
 *
 * Trusted callers may always connect. Otherwise the target host must
 * resolve to the same address as the host the code was loaded from.
 */
public synchronized void checkConnect(String host, int port) {
	if (inCheck || isTrustedCaller())
		return;

	Object sJureq = getSecurityContext();
	if (sJureq != null && sJureq instanceof URL) {
		String origin = ((URL) sJureq).getHost();
		checkConnect(origin, host);
		return;
	}
	throw new BrowserSecurityException("checkConnect", "To " + host + ":" + port);
}

/**
 * Throw a BrowserSecurityException unless both hosts are equal or
 * resolve to the same address.
 */
private synchronized void checkConnect(String x, String h) {
	inCheck = true;
	try {
		if (x.equals(h))
			return;
		InetAddress addr = InetAddress.getByName (h);
		if (! InetAddress.getByName (x).equals (addr))
			throw (new BrowserSecurityException("checkConnect", "To " + h));
	} catch (java.net.UnknownHostException e) {
		throw (new BrowserSecurityException("checkConnect", "To " + h));
	} finally {
		inCheck = false;
	}
}

public void checkConnect (String host, int port, Object jureq) {
	checkConnect (host, port);
	if (jureq != null) {
		if (jureq instanceof URL) {
			String origin = ((URL) jureq).getHost();
			checkConnect (origin, host);
		} else {
			throw new BrowserSecurityException(
				"checkConnect (unknown context)", "To " + host);
		}
	}
}

public synchronized boolean checkTopLevelWindow(java.lang.Object window) {
	if (!isTrustedCaller()) {
		return false;
	}
	return true;
}


public synchronized void checkPackageAccess (String pkg)
{
	// classes this check loads for itself ask for it again
	if (inCheck)
		return;
	inCheck = true;
	try {
	if (isTrustedCaller ())
		return;

	int p = pkg.indexOf (46 /*.*/);
	for(;p > 0; p = pkg.indexOf (46 /*.*/, p + 1)) {
		String restrictName = pkg.substring (0, p);

		if (Boolean.getBoolean (
			"package.restrict.access." + restrictName)) {
			throw new BrowserSecurityException(
					"checkpackageaccess",pkg);
		}
	}
	} finally {
		inCheck = false;
	}
}

public synchronized void checkPackageDefinition (String pkg)
{
	if (isTrustedCaller ())
		return;
	int p = pkg.indexOf (46 /*.*/);
	for(;p > 0; p = pkg.indexOf (46 /*.*/, p + 1)) {
		String restrictName = pkg.substring (0, p);

		if (Boolean.getBoolean (
			"package.restrict.definition." + restrictName)) {
			throw new BrowserSecurityException(
					"checkpackagedefinition",pkg);
		}
	}

}

public synchronized void checkSetFactory ()
{
	if (classLoaderDepth() != 2) {
		return;
	}
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("cannotsetfactory");
	}
}

public void checkPrintJobAccess ()
{
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("getPrintJob");
	}
}

public void checkSystemClipboardAccess ()
{
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("checksystemclipboardaccess");
	}
}

public void checkAwtEventQueueAccess ()
{
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException("checkawteventqueueaccess");
	}
}

public void checkMemberAccess (Class clazz, int which)
{
	if (which == Member.PUBLIC) {
		return;				// this is ok
	}
	ClassLoader cLoader = currentClassLoader ();
	if (cLoader == null ||
		cLoader == clazz.getClassLoader ())
		return;			// same class loader is ok

	throw new BrowserSecurityException("checkmemberaccess");
}

/*
 * Permissions the JDK asks for without one of the checks above: this manager's checks are its
 * whole policy, so these are granted (as before such permissions existed).
 */
public void checkPermission (java.security.Permission perm)
{
}

public void checkPermission (java.security.Permission perm, Object context)
{
}

private boolean inClass (String name) {
	Class classContext[] = getClassContext ();
	for (int i = 0; i < classContext.length; i++) {
		if (classContext[i].getName().equals(name))
			return true;
	}
	return false;
}

public void checkSecurityAccess (String perm)
{
	if (!isTrustedCaller()) {
		throw new BrowserSecurityException ("checksecurityaccess", perm);
	}
}

public ThreadGroup getThreadGroup ()
{
	ThreadGroup g;
	ClassLoader l = currentClassLoader();
	if (l != null && (l instanceof BrowserClassLoader)) {
		g = ((BrowserClassLoader)l).getThreadGroup ();
	} else {
		g = super.getThreadGroup ();
	}
	return g;
}

/*
 * Loader of the innermost applet class (loaded by a BrowserClassLoader other than the browser's own loader)
 */
public ClassLoader
currentClassLoader () {
	Class cl = currentLoadedClass();
	if (cl == null) {
		return null;
	} else {
		return cl.getClassLoader();
	}
}

public Class currentLoadedClass () {
	Class classContext[] = getClassContext ();
	for (int i = 0; i < classContext.length; i++) {
		ClassLoader cLoader = classContext[i].getClassLoader ();
		if (cLoader instanceof BrowserClassLoader && cLoader.getClass() != loaderClass) {
			return classContext [i];
		}
	}
	return null;
}

public int classLoaderDepth () {
	Class classContext[] = getClassContext ();
	for (int i = 0; i < classContext.length; i++) {
		ClassLoader cLoader = classContext[i].getClassLoader ();
		if (cLoader instanceof BrowserClassLoader && cLoader.getClass() != loaderClass) {
			return (i - 1);
		}
	}
	return -1;
}
}
