package ice.htmlbrowser;

import java.net.URL;
import java.util.Vector;

/**
 * A fixed pool of 8192-char blocks in one shared array. Each cell owns a chain of blocks linked
 * through nextBlock, and -1 ends a chain.
 */
class LexCache {
    char blocks[];
    int nextBlock[];
    int used[];             // 0=unused, 1=used, 2=allocated
    private Vector cells;
    private int numBlocks;
    private int size;
    private int start;

    LexCache(int size) {
        this.size = size;
        // The size is rounded down to whole blocks. For example, 20000 gives 2 blocks (16384
        // chars), and any size below 8192 gives no blocks.
        numBlocks = size / 8192;        // number of 8KB blocks
        blocks = new char[numBlocks * 8192]; // allocate in 8KB increments
        nextBlock = new int[numBlocks];
        used = new int[numBlocks];

        // initialize the block info
        for(int j = 0; j < numBlocks; j++) {
            nextBlock[j] = -1;
            used[j] = 0;
        }

        // vector of cache cells in use
        cells = new Vector();
    }

    int getSize() { return size; }

    void scanCells() {
        for(int j = 0; j < cells.size(); j++) {
            LexCacheCell cell = (LexCacheCell)cells.elementAt(j);
        }
    }

    /**
     * Removes only the first cell for the same file that is not being read. A reading match is
     * skipped and the search goes on. A string that is not a valid URL is ignored through the
     * catch.
     */
    synchronized void removeCell(String urlString) {
        try {
            URL url = new URL(urlString);

            // don't cache file: or jam: protocols
            String protocol = url.getProtocol();
            if(protocol.equals("file") || protocol.equals("jam")) {
                return;
            }

            for(int j = 0; j < cells.size(); j++) {
                LexCacheCell cell = (LexCacheCell)cells.elementAt(j);
                if(cell.url.sameFile(url)) {

                    // don't remove cells we are reading
                    if(!cell.reading) {
                        // Freeing happens under the same lock as allocBlock, so a chain is never
                        // handed out while it is half freed.
                        synchronized (this) {
                            cells.removeElementAt(j);

                            // free the blocks used by this cell
                            freeBlocks(cell.firstBlock);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Returns the first cell for the same file, rewound for reading. startReading sets reading, so
     * the cell cannot be evicted or removed until its reader finishes or closes.
     */
    synchronized LexCacheCell getCell(URL url) {

        scanCells();

        // don't cache file: or jam: protocols
        String protocol = url.getProtocol();
        if(protocol.equals("file") || protocol.equals("jam")) {
            return null;
        }

        for(int j = 0; j < cells.size(); j++) {
            LexCacheCell cell = (LexCacheCell)cells.elementAt(j);
            if(cell.url.sameFile(url)) {
                cell.startReading();
                return cell;
            }
        }
        return null;
    }

    /**
     * The first block is marked before any other allocBlock call can return it again. reading is
     * set after the constructor because startWriting clears it. The flag keeps the cell from
     * eviction while it is being filled.
     */
    synchronized LexCacheCell newCell(URL url, String type) {

        // don't cache file: or jam: protocols
        String protocol = url.getProtocol();
        if(protocol.equals("file") || protocol.equals("jam")) {
            return null;
        }

        int firstBlock = allocBlock();
        if (firstBlock < 0)
            return null;                // every block is in a cell being read
        used[firstBlock] = 2;           // this block is used by a Reader
        LexCacheCell cell = new LexCacheCell(this, url, type, firstBlock);
        synchronized(this) {
            cells.addElement(cell);
        }
        cell.reading = true;            // this is a Reader
        scanCells();
        return cell;
    }

    /**
     * Searches from the last returned position to the end, then wraps from 0. A free block is
     * returned unmarked, so the caller must set used. With no free block, the first cell not being
     * read is evicted and its first block is reused; if every cell is being read, -1 is returned.
     */
    private synchronized int allocBlock() {
        int startSave = start;
        while(start < numBlocks) {
            if(used[start] == 0) {
                return start;
            }
            start++;
        }

        // start over at beginning of cache
        start = 0;
        while(start < startSave) {
            if(used[start] == 0) {
                return start;
            }
            start++;
        }

        // didn't find a free block.. take one
        LexCacheCell cell = null;
        int k = 0;
        for(int j = 0; j < cells.size(); j++) {
            LexCacheCell candidate = (LexCacheCell)cells.elementAt(j);
            if(!candidate.reading) {
                cell = candidate;
                cells.removeElementAt(j);
                break;
            }
        }

        // every cell is being read or written: no block can be taken
        if (cell == null)
            return -1;

        // free the blocks of the cell we just removed
        start = cell.firstBlock;
        freeBlocks(start);
        return start;
    }

    /**
     * Walks the chain from its head on every call, so each append costs the current chain length.
     * The new block is marked 1 only after linking.
     */
    synchronized int appendBlock(int firstBlock) {

        // allocate a new block and add it to firstBlock list of blocks
        int newBlock = allocBlock();
        if (newBlock < 0)
            return -1;

        // find end of firstBlock list
        int current = firstBlock;
        while(nextBlock[current] >= 0) {
            current = nextBlock[current];
        }

        nextBlock[current] = newBlock;
        used[newBlock] = 1;
        return newBlock;
    }

    /**
     * Takes a cell that could not grow out of the list and frees its blocks.
     */
    synchronized void dropCell(LexCacheCell cell) {
        if (cells.removeElement(cell))
            freeBlocks(cell.firstBlock);
    }

    /**
     * Marks each block of the chain from firstBlock unused and unlinks it.
     */
    private void freeBlocks(int firstBlock) {
        int current = firstBlock;
        while(current >= 0) {
            used[current] = 0;
            int next = nextBlock[current];
            nextBlock[current] = -1;
            current = next;
        }
    }

    /**
     * Returns the chain length. A firstBlock of -1 gives 0.
     */
    int countBlocks(int firstBlock) {
        int total = 0;
        int current = firstBlock;
        while(current != -1) {
            total++;
            current = nextBlock[current];
        }
        return total;
    }


}
