/*
 * Loads one URL on its own thread and sends the result into a FrameInfo. run opens a connection
 * through BrowserURLLoader, writes any form data, then picks a path by content type: GIF and JPEG
 * images are wrapped in an IMG page, application types are saved to disk, and everything else goes
 * to the Parser, through a LexCache cell when caching applies. Errors are shown by appending
 * escaped HTML to the frame rather than thrown. A .jar URL is rewritten to a jam: URL and the
 * whole sequence runs again.
 */
package ice.htmlbrowser;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

class ProcessURL implements Runnable {
    
    private URL url;
    private FrameInfo frame;
    private Parser parser;
    private Component component;
    /**
     * Form body for a POST; null or empty means no request body is written.
     */
    private String postData;

    ProcessURL(FrameInfo f, Component c, Parser p, URL u, String pD) {
		frame = f;
		component = c;
		parser = p;
		url = u;
        postData = pD;
    }

    public void run() {

        // Read once before the loop, so a rerun after a jar rewrite sends the same Referer as the
        // first request.
        URL referer = frame.getPreviousBase();
        URL u = null;
        BrowserURLLoader urlLoader = null;
        
        // The loop repeats only through the continue after a .jar rewrite; every other path ends
        // in a return.
        while(true) {

            urlLoader = new BrowserURLLoader(url, component);
            URLConnection uc = null;

            //first step is to open connection
            try {
                uc = urlLoader.openConnection();
                if(uc == null) {
                    throw new IOException();
                }

                // set the referer value
                if(referer != null){
                    uc.setRequestProperty("Referer",referer.toExternalForm());
                }
                
                // doOutput must be set before getOutputStream for URLConnection to send a body;
                // the writer is closed in finally even when writing fails, and that failure lands
                // in the catch below.
                if (postData != null && postData.length() > 0) {
                    uc.setDoOutput(true);
                    uc.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                    OutputStream os = uc.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
                    try {
                        writer.write(postData);
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                }

            } catch (IOException e) {
                    String temp = new String("<H4>" + escapeHtml(url.toString()) + "<BR>"
                                        + "Cannot open connection "
                                        + "</H4>");
                    frame.htmlAppend(temp);
                    return;
            }

            // The returned stream is not kept here; each exception kind is turned into its own
            // error page before returning.
            try {
                urlLoader.getInputStream();
            }catch (UnknownHostException uhe){
                    String temp = "<H4>Unknown host : " + escapeHtml(uhe.getMessage()) + "<BR>"
                                  + "</H4>";
                    frame.htmlAppend(temp);
                    return;
            }catch (NoRouteToHostException nrthe){
                    String temp = "<hr>\n"
                    + "An error occurred while connecting to " + escapeHtml(url.toString())
                    + "<dl><dt>The server responded with:</dt><dd>"
                    + escapeHtml(nrthe.getMessage())
                    + "</dd></dl><hr>";
                    frame.htmlAppend(temp);
                    return;
            } catch (BrowserAuthException bae) {
                    String temp = bae.getMessage();
                    frame.htmlAppend(temp);
                    return;
            } catch (IOException e) {
                    String temp = "<H4>Cannot connect to " + escapeHtml(url.toString()) + "</H4>";

        frame.htmlAppend(temp
   + "<p>" + escapeHtml(e.getMessage()));
            // need to indicate exact reason for failure here.
                    return;
            }

            // A null type becomes "unknown", which matches neither test below and so goes to the
            // Parser.
            String mimeType = urlLoader.getContentType();
            if (mimeType == null) {
                mimeType = "unknown";
            }

            // The loader's URL replaces the requested one, so the frame's document base and the
            // cache cell both use the URL the loader reports.
            url = urlLoader.getURL();
            frame.updateDocumentBase(url);

            // don't use the page processor on jar files
            String fileName = new String(url.getFile());
            // Both spellings are tested because endsWith is case-sensitive; a mixed-case name such
            // as .Jar goes on to the type checks.
            if(fileName.endsWith(".jar") || fileName.endsWith(".JAR")) {
        // convert the URL to a jam URL and load that one instead
                try {
                    url = toJamUrl(url);
                }
                catch (MalformedURLException mue) {
                    String temp = "An malformed URL was encountered while connecting to "
            + escapeHtml(url.toString())
                + "<dl><dt>The response was :</dt>"
                + "<dd>" + escapeHtml(mue.getMessage()) + "</dd></dl><hr>";
        frame.htmlAppend(temp);
                    return;
                }
                // With the default target the new URL's file is /index.html, so the rerun does not
                // take this branch again.
                continue;
            }

            // Only these two exact types are shown inline; other image types fall through to the
            // Parser.
            if(mimeType.equals("image/gif") || mimeType.equals("image/jpeg")){
                String temp =
                    "<H4>" + escapeHtml(url.toString()) + "</H4>"
                    + "<P> <CENTER><HR><IMG SRC=\"" + escapeHtml(url.toString()) 
                    + "\"> <HR> </CENTER>";
                frame.htmlAppend(temp);
            } else if(mimeType.startsWith("application")) {
                saveFromStream(urlLoader);
            } else {
                try {
                    LexCache cache = Browser.getCache();
                    // POST results and a missing cache skip caching; newCell itself returns null
                    // for file: and jam: URLs or when no block can be freed, and that null is
                    // passed on to the Parser.
                    if (postData == null && cache != null) {
                        LexCacheCell cacheCell = cache.newCell(url, mimeType);
                        parser.load(urlLoader, mimeType, cacheCell);
                    } else {
                        parser.load(urlLoader, mimeType, null);
                    }
                }catch (IOException e) {
                    String temp = "<H4>Cannot connect to " + escapeHtml(url.toString()) + "<BR>"
                    + "</H4>";

                    frame.htmlAppend(temp + escapeHtml(e.getMessage()));
                }
            }
            
            return;
        }
    }

    // jar files get launched by a jam url
    private URL toJamUrl(URL web) throws MalformedURLException {

        // convert the web URL to a jam URL
        String jamUrl = web.getProtocol() + "://" + web.getHost()
            + (web.getPort() != -1 ? ":" + web.getPort() : "") +  web.getFile();
        // The fragment becomes the path after the encoded web URL, defaulting to index.html when
        // absent or empty.
        String target = web.getRef();
        if((target == null) || target.equals("")) {
            target = "index.html";
        }

        String encodedUrl = URLEncoder.encode(jamUrl);
        String fullUrl = "jam://" + encodedUrl + "/" + target;
        URL jam = new URL(fullUrl);
        return jam;
    }

    /**
     * Takes the loader's input stream again and hands it to BrowserTools to write out, then
     * appends a success or failure notice to the frame.
     */
    private void saveFromStream(BrowserURLLoader urlLoader){

        BrowserTools tools = new BrowserTools(component);

        try{
            tools.saveFromStream(  urlLoader.getInputStream()  );
        } catch (IOException e) {
            String temp = "<H4>Could not save "
                    + escapeHtml(url.toString())
                    + "</H4>";
            frame.htmlAppend(temp);
            return;
        }
        String temp = "<H4>" + escapeHtml(url.toString()) + "<BR>"
                        + "File download complete "
                        + "</H4>";
        frame.htmlAppend(temp);
    }

    /**
     * URLs and exception messages spliced into the notices pass through here so they show as
     * literal text instead of being read as markup.
     */
    private static String escapeHtml(String s) {
        // A null input becomes "null". For example, a<"b" becomes a&lt;&quot;b&quot;.
        String text = String.valueOf(s);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
