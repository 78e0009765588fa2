/*
 * Fetches a URL's body, content object or image over a lazily opened URLConnection that the loader
 * owns and can reopen. getInputStream is the hub: loadURL, getContent and getContentType all go
 * through it. It loops over HTTP responses, asking BrowserTools for Basic credentials on 401 or
 * 407 replies and resending them until another status arrives or too many attempts fail. The
 * connected flag and urlConnection field are the shared state, and disconnect clears both so the
 * next getConnection opens a fresh connection. getImage either hands the URL to the AWT Toolkit
 * or, after an authenticated fetch has succeeded, decodes the content itself and caches it.
 */
package ice.htmlbrowser;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Hashtable;

class BrowserURLLoader  {
    /**
     * Shared by every loader and keyed by URL; getImage stores into it only on the getContent
     * path.
     */
    private static Hashtable imageCache = new Hashtable();
    private URL url, baseUrl;
    private URLConnection urlConnection;
    private boolean connected;
    /**
     * Byte count of the last loadURL, reset to zero at its start.
     */
    private int size;
    private InputStream inputStream;
    /**
     * Parent component handed to BrowserTools when the user is asked for credentials; null with
     * the constructors that take no component.
     */
    private Component component;
    /**
     * Static, so once getInputStream sets it after a successful authenticated request, every later
     * getImage in the JVM decodes images through getContent.
     */
    private static boolean useContent = false;

    BrowserURLLoader() {
    }

    public BrowserURLLoader(URL url)  {
        this.url = url;
    }

    public BrowserURLLoader(URL url, Component c)  {
        this (url);
        component = c;
    }

    public BrowserURLLoader(URL url, URL baseUrl)  {
        this (url);
        this.baseUrl = baseUrl;
    }

    /**
     * Reads the whole stream in 4096-byte chunks and reallocates data to size plus the new chunk
     * each time. Example: chunks of 4096 and 100 bytes give a 4196-byte array and size 4196. An
     * empty stream, or an IOException inside the read loop, yields null.
     */
    public byte[] loadURL() throws IOException  {
        if (urlConnection == null)
            getConnection();
        byte[] data = null;
        byte[] buf = new byte[4096];
        size = 0;
        try  {
            InputStream in = getInputStream();
            DataInputStream Din = new DataInputStream(in);
            while (true)  {
                int i = 0;
                do  {
                    // A zero-length read is retried; a negative count marks end of stream and ends
                    // the outer loop after any copy.
                    i = Din.read(buf);
                } while (i == 0);
                if (i > 0)  {
                    byte[] tmp = data;
                    data = new byte[size + i];
                    int n = 0;
                    for (; n < size; n++)
                        data[n] = tmp[n];
                    n = 0;
                    for (; n < i; n++)
                        data[n + size] = buf[n];
                    size += i;
                }
                if (i < 0)
                    break;
            }
            // Closing the DataInputStream also closes the connection's stream beneath it.
            Din.close();
        } catch (IOException e)  {
            data = null;
        }
        return data;
    }

    /**
     * With useContent off, the Toolkit loads the URL itself and nothing is cached here. With it
     * on, the content must be an ImageProducer, otherwise null is returned.
     */
    public Image getImage()  {
        Image i = null;

        Toolkit t = Toolkit.getDefaultToolkit();

        i = (Image) imageCache.get(url);

        if (i == null)  {
            if (useContent)  {
                try  {
                    Object obj = getContent();
                    if (obj instanceof ImageProducer)  {
                        i = t.createImage((ImageProducer) obj);
                        imageCache.put(url, i);
                    }
                } catch (IOException e)  {
                }

            }  else
                i = t.getImage(url);
        }

        return i;
    }

    public int getSize()  {
        return size;
    }

    /**
     * Idempotent: repeat calls return at once until disconnect clears the flag.
     */
    public void connect() throws IOException  {
        if (connected == true)
            return;
        getConnection().connect();
        connected = true;
    }

    public void disconnect() throws IOException  {
        if (connected == false)
            return;

        // Only HTTP connections have a disconnect call; other kinds are simply dropped.
        if (urlConnection instanceof HttpURLConnection)
            ((HttpURLConnection) urlConnection).disconnect();
        connected = false;
        urlConnection = null;
        inputStream = null;
    }

    /**
     * Forces the request through getInputStream first so the headers exist; a failure is printed,
     * and null is returned if no connection was opened.
     */
    public String getContentType()  {
        try  {
            getInputStream();
        } catch (IOException e)  {
            e.printStackTrace();
        }
        if (urlConnection == null)
            return null;
        return urlConnection.getContentType();
    }

    public Object getContent() throws IOException  {
        getInputStream();
        return urlConnection.getContent();
    }

    public String getContentEncoding()  {
        if (urlConnection == null)
            return null;
        return urlConnection.getContentType();
    }

    /**
     * Each 401 or 407 pass disconnects, asks BrowserTools for a header for the realm, sets it on a
     * new connection and reconnects. A 404 becomes an IOException. A cancelled 401 prompt or a
     * sixth failed attempt becomes a BrowserAuthException. A cancelled 407 prompt leaves the loop
     * and returns whatever in holds.
     */
    public InputStream getInputStream() throws IOException, UnknownHostException  {

        if (inputStream != null)
            return inputStream;

        InputStream in = null;

        int numTries = 0;
        boolean b = false;

        connect();

        URLConnection u = getConnection();

        try  {
            String basicEncodedString = "";

            if (u instanceof HttpURLConnection)
                try  {
                    HttpURLConnection hu = (HttpURLConnection) u;
                    // setFollowRedirects is a static switch for all HttpURLConnections; a
                    // SecurityException leaves the setting unchanged.
                    HttpURLConnection.setFollowRedirects(true);
                } catch (SecurityException e)  {
                }

            outer:
            do  {

                // An IOException here leaves in null and falls through to the status check, which
                // can still read the error response code.
                try  {
                    in = u.getInputStream();
                } catch (IOException e)  {
                } catch (NullPointerException e)  {
                    // reopen the connection and try again
                    disconnect();
                    connect();

                    if (u instanceof HttpURLConnection)
                        try  {
                            HttpURLConnection hu = (HttpURLConnection) u;
                            HttpURLConnection.setFollowRedirects(true);
                        } catch (SecurityException e1)  {
                        }

                    // continue jumps to the while test, which repeats because b is still false.
                    continue outer;
                }
 
				if (u instanceof HttpURLConnection)  {
                    HttpURLConnection http = (HttpURLConnection) u;
                    String u2;
                    String u3;

                    if (http.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)  {
                        BrowserTools aui = new BrowserTools(component);
                        disconnect();
                        numTries++;

                        // Expects a header with a quoted realm. For Basic realm="Members", realm
                        // ends at index 11, the quote sits at 12, and u3 becomes Members.
                        u2 = http.getHeaderField("WWW-Authenticate");


                        int j, theIndex;

                        j = 0;

                        theIndex = u2.indexOf("realm", j);
                        if (theIndex != -1)
                            j = theIndex + "realm".length();

                        theIndex = u2.indexOf("\"", j);

                        u3 = u2.substring(theIndex + 1, u2.indexOf("\"", theIndex + 1));

                        // Credentials the server has just refused are dropped, so the user is
                        // asked again. A null result from authInfo means the request was cancelled.
                        if (numTries > 1)
                            aui.nukeAuthCache(u3);
                        basicEncodedString = aui.authInfo(u3);

                        if (basicEncodedString == null)  {
                            aui.nukeAuthCache(u3);
                            throw new BrowserAuthException("<HEAD><TITLE>Authorization Required</TITLE></HEAD> <BODY><H1>Authorization Required</H1> This server could not verify that you are authorized to access the document you requested. You cancelled the authorization request.</BODY>");
                        }

                        // disconnect cleared urlConnection, so getConnection opens a new
                        // connection to carry the header.
                        u = getConnection();
                        ((HttpURLConnection) u).setRequestProperty("Authorization", basicEncodedString);

                        try  {
                            HttpURLConnection.setFollowRedirects(true);
                        } catch (SecurityException e)  {
                        }

                        // Opens the connection with the new header through connect, so the next
                        // pass reads the response to it and a refusal can disconnect it again.
                        connect();

                        // On the sixth refusal the realm's cached credentials are dropped, and the
                        // check after the branches then throws.
                        if (numTries > 5)
                            aui.nukeAuthCache(u3);
                    }
                    else if (http.getResponseCode() == HttpURLConnection.HTTP_PROXY_AUTH)  {
                        BrowserTools aui = new BrowserTools(component);
                        disconnect();
                        numTries++;
                        u2 = http.getHeaderField("Proxy-Authenticate");

                        int j, theIndex;

                        j = 0;

                        theIndex = u2.indexOf("realm", j);
                        if (theIndex != -1)
                            j = theIndex + "realm".length();

                        theIndex = u2.indexOf("\"", j);

                        u3 = u2.substring(theIndex + 1, u2.indexOf("\"", theIndex + 1));

                        if (numTries > 1)
                            aui.nukeAuthCache(u3);
                        basicEncodedString = aui.authInfo(u3);

                        if (basicEncodedString == null)  {
                            aui.nukeAuthCache(u3);
                            // Unlike the 401 case, cancelling proxy credentials leaves the loop
                            // without throwing.
                            break;
                        }

                        u = getConnection();
                        ((HttpURLConnection) u).setRequestProperty("Proxy-Authorization", basicEncodedString);

                        try  {
                            HttpURLConnection.setFollowRedirects(true);
                        } catch (SecurityException e)  {
                        }

                        connect();

                        if (numTries > 5)
                            aui.nukeAuthCache(u3);
                    }
                    else if (http.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
                        throw new IOException("URL Not Found");
                    else  {
                        // Any other status ends the loop. Success after one to five credential
                        // attempts switches getImage to the getContent path.
                        b = true;
						if (numTries <= 5)
							if (numTries > 0)
								useContent = true;
					}
                }  else
                    b = true;

                // Reached on the pass where numTries became 6, so no further request is read.
                if (numTries > 5)  {
                    throw new BrowserAuthException("<HEAD><TITLE>Authorization Required</TITLE></HEAD><BODY><H1>Authorization Required</H1>This server could not verify that you are authorized to access the document you requested.  Either you supplied the wrong credentials (e.g., bad password), or your browser doesn't understand how to supply the credentials required.<P></BODY>");
                }

            }  while (!b);

            return in;
        }
                catch (BrowserAuthException e)  {
            throw e;
        }
                catch (IOException e)  {
            throw e;
        }
    }

    /**
     * The connection's URL can differ from the requested one once redirects are followed; null
     * before a connection is opened.
     */
    public URL getURL()  {
        if (urlConnection == null)
            return null;
        return urlConnection.getURL();
    }

    /**
     * Drops any live connection and returns the current or newly opened one unconnected, so the
     * caller can set request properties before connecting.
     */
    public URLConnection openConnection() throws IOException  {
        if (connected)
            disconnect();

        URLConnection u = getConnection();

        if (u instanceof HttpURLConnection)
            try  {
                HttpURLConnection hu = (HttpURLConnection) u;
                HttpURLConnection.setFollowRedirects(true);
            } catch (SecurityException e)  {
            }

        return u;
    }

    /**
     * Opens the connection on first use and reuses it until disconnect clears it. rethrow lets a
     * checked IOException from openConnection escape unwrapped although this method declares none.
     */
    private URLConnection getConnection()  {
        if (urlConnection == null)  {
            try  {
                urlConnection = url.openConnection();
            } catch (Throwable t)  {
                throw rethrow(t);
            }
        }
        return urlConnection;
    }

    /**
     * The cast to T is erased, so t is thrown as it is; the RuntimeException return type only lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T  {
        throw (T) t;
    }
}
