/*
 * A SecurityException whose message is the subject, optionally followed by ": " and a detail.
 */
package ice.htmlbrowser;

class BrowserSecurityException extends SecurityException {
    BrowserSecurityException(String what) {
        super(what);
    }

    BrowserSecurityException(String what, String detail) {
        super(what + ": " + detail);
    }
}
