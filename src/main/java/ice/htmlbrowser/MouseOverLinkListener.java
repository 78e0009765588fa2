package ice.htmlbrowser;

/**
 * Listener for the link events of a Document.
 */
public interface MouseOverLinkListener extends java.util.EventListener {
    void mouseOverLinkClicked(MouseOverLinkEvent e);
    void mouseOverLinkMoved(MouseOverLinkEvent e);
    void mouseOverLinkEntered(MouseOverLinkEvent e);
    void mouseOverLinkExited(MouseOverLinkEvent e);
}
