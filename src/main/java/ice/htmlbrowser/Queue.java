/*
 * A first-in first-out queue on top of Vector: enqueue appends at the end and dequeue removes
 * element 0.
 */
package ice.htmlbrowser;

import java.util.Vector;

//////////////////////////////////////////////////////////////////////////
// A simple Queue (FIFO)
//

class Queue extends Vector {

    synchronized Object enqueue(Object item) {
        addElement(item);
        return item;
    }

    /**
     * Returns null when empty, so a queued null item looks the same as an empty queue.
     */
    synchronized Object dequeue() {
        Object item = null;
        if(size() == 0) {
            return null;
        }

        item = firstElement();
        removeElementAt(0);
        return item;
    }

    Object peek() {
        if(size() == 0) {
            return null;
        }
        return firstElement();
    }

    boolean isQueueEmpty() {
        if(size() != 0) {
            return false;
        }
        return true;
    }
}
