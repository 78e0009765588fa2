package ice.htmlbrowser;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;

///////////////////////////////////////////////////////////////////////
// A LexCacheCell is a cell in a cache of HTML documents for the lexer
//

class LexCacheCell extends Reader {
    URL url;
    int firstBlock;
    int length;
    /**
     * While this is true, LexCache never evicts or removes the cell.
     */
    boolean reading;

    private LexCache cache;
    // write position and end of the current write block
    private int writePos;
    private int writeEnd;
    /**
     * Shares the cache's array. Positions are absolute: block n spans n*8192 up to n*8192+8191.
     */
    private char blocks[];

    private String contentType;

    // fields for accessing data through the Reader interface
    private int readPos;
    private int readEnd;
    private int currentBlock;
    private int left;

    LexCacheCell(LexCache cache, URL url, String type, int firstBlock) {
        this.cache = cache;
        this.url = url;
        this.contentType = type;
        this.firstBlock = firstBlock;
        this.blocks = cache.blocks;
        startWriting();
    }

    ////////////////////////////////////////////////////////////////////////
    // Methods to write data to the cache

    void write(int b) {
        if (cache == null)
            return;                     // dropped: the cache was full

        // if we hit the end of the current 8K buffer, allocate another
        if(writePos >= writeEnd) {
            // Growing may evict another cell that is not being read, in order to reclaim its
            // blocks.
            int next = cache.appendBlock(firstBlock);
            if (next < 0) {
                cache.dropCell(this);
                cache = null;
                return;
            }
            writePos = next * 8192;
            writeEnd = writePos + 8192;
        }
        blocks[writePos] = (char)b;
        writePos++;
    }

    // prime the cell to be written to the cache
    void startWriting() {
        this.reading = false;
        this.length = 0;
        writePos = firstBlock * 8192;
        writeEnd = writePos + 8192;
    }
    
    // compute the length of the data written to the cell
    void finishWriting() {
        if (cache == null) {
            reading = false;
            return;
        }
        length = cache.countBlocks(firstBlock);
        // Full blocks minus the unused tail of the last one. For example, 3 blocks with 100 chars
        // in the last give 24576 - 8092 = 16484.
        length = (length * 8192)  - writeEnd + writePos;
        // Clearing the flag makes the finished cell evictable.
        this.reading = false;
    }

    ////////////////////////////////////////////////////////////////////////
    // Methods to read data from the cache

    void startReading() {
        currentBlock = firstBlock;
        readPos = currentBlock * 8192;
        readEnd = readPos + 8192;
        // left, not the chain, bounds reading, so the next-block step never runs past the last
        // written block.
        left = length;
        this.reading = true;
    }

    String getContentType() {
        return contentType;
    }

    ////////////////////////////////////////////////////////////////////////
    // Implement Reader interface to read data from the cache

    public int read() throws IOException {

        // at end of data?
        if(left <= 0) {
            // Reaching the end releases the cell for eviction, just as close does.
            reading = false;
            return -1;
        }

        // at end of the current block?
        if(readPos >= readEnd) {
            currentBlock = cache.nextBlock[currentBlock];
            readPos = currentBlock * 8192;
            readEnd = readPos + 8192;
        }

        char c = blocks[readPos];
        readPos++;
        left--;
        return (int)c;
    }

    public int read(char b[], int off, int len) throws IOException {
        return -1;
    }

    public void close() {
        reading = false;
    }
}
