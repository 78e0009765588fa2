package ice.htmlbrowser;

/*
 * Failed HTTP login; the message is a ready HTML error page.
 */
class BrowserAuthException extends java.io.IOException {
    BrowserAuthException(String htmlMessage) {
        super(htmlMessage);
    }
}
