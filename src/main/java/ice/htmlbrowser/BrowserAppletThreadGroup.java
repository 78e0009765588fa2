package ice.htmlbrowser;

/*
 * Thread group holding the applet threads of one code base.
 */
class BrowserAppletThreadGroup extends ThreadGroup {
    BrowserAppletThreadGroup(String name) {
        super(name);
    }
}
