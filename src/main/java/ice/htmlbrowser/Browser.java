package ice.htmlbrowser;

import java.util.Stack;

/** Browser interface for ICE-Browser.
 * Maintains history and the document cache.
 */
public class Browser extends Document {
    private Stack backStack = new Stack();
    private Stack forwardStack = new Stack();

    /**
     * The field is static, so every Browser shares one cache and setCacheSize on any instance
     * replaces it for all of them.
     */
    private static LexCache cache = null;

    public static void main(String args[]) {
        ICEBrowser.main(args);
    }

    public Browser() {
        // Only a Browser created while no cache exists makes the default 1000000-byte cache. After
        // setCacheSize(0), the next new Browser makes one again.
        if (cache == null) {
            setCacheSize(1000000);
        }
    }

    static LexCache getCache() {
        return cache;
    }

    /** sets cache size in bytes.  set to 0 for no cache.  by default,
     * it is set to 1 Megs. (1000000 bytes)
     */
    public void setCacheSize(int bytes) {
        if (bytes <= 0) {
            cache = null;
        } else {
            cache = new LexCache(bytes);
        }
    }

    public int getCacheSize() {
        if (cache != null) {
            return cache.getSize();
        } else {
            return 0;
        }
    }

    /** records the current state in history, then goes to location.
     * @see Document#gotoLocation
     */
    public void gotoLocation(String location, String target, String body) {
        pushHistory();
        super.gotoLocation(location, target, body);
    }

    /** sets current location.
     * intercepts flag to see if necessary to change history
     * @see Document#setCurrentLocation
     */
    public void setCurrentLocation(String location) {
        // While locChangeFlag is set, nothing is recorded and super is not called.
        if (locChangeFlag)
            return;

        pushHistory();
        super.setCurrentLocation(location);
    }

    private void pushHistory() {
        // Nothing is recorded until a document base exists.
        if (mainFrameInfo.getDocumentBaseString().length() < 1)
            return;

        Queue state = new Queue();
        mainFrameInfo.saveHistory(state);
        backStack.push(state);

        // A new step in history drops all forward entries.
        if (!forwardStack.empty()) {
            forwardStack.removeAllElements();
        }

        updateHistory();
    }

    /** go back one step in history. */
    public void goBack() {
        if (backStack.isEmpty()) return;

        // The current state goes onto the forward stack before the restore, so goForward can
        // return to it.
        Queue current = new Queue();
        mainFrameInfo.saveHistory(current);
        forwardStack.push(current);
        Queue previous = (Queue)backStack.pop();
        mainFrameInfo.restoreHistory(previous);
        updateHistory();
    }

    /** go forward in history */
    public void goForward() {
        if (forwardStack.isEmpty()) return;

        Queue current = new Queue();
        mainFrameInfo.saveHistory(current);
        backStack.push(current);
        Queue forward = (Queue)forwardStack.pop();
        mainFrameInfo.restoreHistory(forward);
        updateHistory();
    }

    /**  reloads document from location */
    public void reload() {
        // Reload always acts on the top frame. Its cache entry is removed before super.reload.
        setCurrentFrame("_top");
        String loc = getCurrentLocation();
        if (loc.length() < 1)
            return;

        if (cache != null)
            cache.removeCell(loc);
        super.reload();
    }

    public void clearCache() {
        // This swaps in a new cache of the same size. When there is no cache the size is 0, so the
        // cache stays null.
        setCacheSize(getCacheSize());
        super.clearCache();
    }

    private void updateHistory() {
    }
}
