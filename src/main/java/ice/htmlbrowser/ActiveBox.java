package ice.htmlbrowser;

/*
 * A box with live state (applet, loading image, table holding them):
 * the document forwards show, hide and interrupt to it.
 */
interface ActiveBox {
    void activeShow();
    void activeHide();
    void activeInterrupt();
}
