/*
 * Holds the style and running number of one HTML list and stamps them onto each new BoxListItem.
 * Type stays -1 until init or setType is called, and init resets to an unordered disc list
 * numbered from 1.
 */
package ice.htmlbrowser;

class ListInfo {
    private int type = -1;
    private int subtype;
    private int count = 1;

    // List types
    public final static int UNORDERED = 0;
    public final static int ORDERED = 1;
    public final static int MENU = 2;
    public final static int DIRECTORY = 3;

    // Unordered list subTypes
    public final static int UL_DISC = 0;
    public final static int UL_CIRCLE = 1;
    public final static int UL_SQUARE = 2;

    // Ordered list subTypes
    public final static int OL_NUM = 0;
    public final static int OL_A = 1;
    public final static int OL_a = 2;
    public final static int OL_I = 3;
    public final static int OL_i = 4;

    ListInfo() {
    }

    public void init() {
        type = UNORDERED;
        subtype = UL_DISC;
        count = 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSubType(int subtype) {
        this.subtype = subtype;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Passes the current count and then increments it, so after setCount(5) the items are numbered
     * 5, 6, 7 and so on.
     */
    public BoxListItem newBoxListItem(DocContainer docContainer, int offset) {
        BoxListItem bli = new BoxListItem(docContainer, offset, type, subtype, count);
        count++;
        return bli;
    }
}
