/*
 * Splits HTML read from a Reader into tokens one call at a time: text, a single decoded entity
 * character, a tag, or a comment. start must come first; each nextToken then returns a type code
 * (2 for text, 3 for a tag body, 4 for a comment, -1 at end), and getText gives that token's
 * characters from a shared buffer that the next call overwrites. Every consumed character is also
 * copied to the optional cache, which is finished when the lexer closes. Preserving whitespace
 * makes spaces, tabs and line breaks tokens of their own, and ignoring tags treats '<' and '&' as
 * plain text.
 */
package ice.htmlbrowser;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

class Lex
{
    /**
     * Receives a copy of each character as it is consumed; may be null.
     */
    private LexCacheCell cache;
    private Reader reader;
    private boolean preserveWhitespace;
    private boolean ignoreTags;
    private char[] buffer;
    private int bufferLength;
    /**
     * Lookahead character, or -1 after end of input; loops inspect it before deciding whether to
     * consume it with advance.
     */
    private int current;
    private int tokenType;
    /**
     * Set when whitespace was skipped before the current token in the normal mode.
     */
    private boolean leadingSpace;
    /**
     * Counts how many of the three characters '!', '-', '-' appeared right after '<'; 3 marks a
     * comment.
     */
    private int commentMarks;
    /**
     * Case-sensitive map from entity name to character code, shared by all instances and filled
     * once in the static block.
     */
    static Hashtable entities;

    /**
     * Writes the character being left behind before reading the next one, so the cache sees the
     * input in order and without gaps.
     */
    private void advance() throws IOException {
        if (cache != null) {
            cache.write(current);
        }
        current = reader.read();
    }

    /**
     * Primes the lookahead with the first character; must run before nextToken, which returns -1
     * while no reader is set.
     */
    void start(Reader reader, LexCacheCell cache) throws IOException {
        try {
            this.reader = reader;
            this.cache = cache;
            current = this.reader.read();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    void setPreserveWhitespace(boolean flag) {
        preserveWhitespace = flag;
    }

    boolean isPreserveWhitespace() {
        return preserveWhitespace;
    }

    void setIgnoreTags(boolean flag) {
        ignoreTags = flag;
    }

    /**
     * Returns -1 once the reader is closed or exhausted, closing it on first reaching the end. In
     * preserve mode a run of spaces is returned as its own token; otherwise it only sets the
     * leading-space flag and the following token is read.
     */
    int nextToken() {
        if (reader == null) {
            return -1;
        }
        if (current < 0) {
            close();
            return -1;
        }
        try {
            leadingSpace = false;
            bufferLength = 0;
            if (skipWhitespace() > 0) {
                if (preserveWhitespace) {
                    tokenType = 2;
                    return tokenType;
                }
                leadingSpace = true;
            }
            // Line breaks are tokens only in preserve mode; in the normal mode they were already
            // skipped as whitespace.
            if (!preserveWhitespace || (current != 10 && current != 13)) {
                // A tab in preserve mode becomes a one-space token; buffer always holds at least
                // 1024 chars, so index 0 can be written directly.
                if (preserveWhitespace && current == 9) {
                    tokenType = 2;
                    advance();
                    buffer[0] = ' ';
                    bufferLength = 1;
                } else if (ignoreTags || current != 60) {
                    // '&' starts an entity unless tags are ignored, in which case readText keeps
                    // it as text.
                    if (!ignoreTags && current == 38) {
                        readEntity();
                        decodeEntity();
                        tokenType = 2;
                    } else {
                        // At end of input after skipped whitespace this yields a text token with
                        // empty text; the next call then returns -1.
                        readText();
                        tokenType = 2;
                    }
                } else {
                    // The '<' itself is dropped, so getText on a tag token starts with the tag
                    // name, for example "b" for "<b>" and "!--" for a comment opener.
                    advance();
                    commentMarks = 0;
                    readComment();
                    if (commentMarks == 3) {
                        tokenType = 4;
                    } else {
                        tokenType = 3;
                    }
                }
            } else {
                // Collapses a CR LF or LF CR pair into one newline token; two identical breaks
                // such as LF LF stay two tokens.
                tokenType = 2;
                final int previous = current;
                advance();
                if ((previous == 10 && current == 13) || (previous == 13 && current == 10)) {
                    advance();
                }
                buffer[0] = '\n';
                bufferLength = 1;
            }
        }
        catch (IOException ex) {
            // A read error ends the stream: close sets tokenType to -1, which is then returned.
            close();
        }
        return tokenType;
    }

    /**
     * Copies the current token's characters into a new String.
     */
    String getText() {
        return new String(buffer, 0, bufferLength);
    }

    boolean isLeadingSpace() {
        if (leadingSpace && !preserveWhitespace) {
            return true;
        }
        return false;
    }

    /**
     * Close errors are ignored; clearing reader makes every later nextToken return -1.
     */
    void close() {
        try {
            if (reader != null) {
                reader.close();
            }
        }
        catch (IOException ex) {}
        reader = null;
        tokenType = -1;
        if (cache != null) {
            cache.finishWriting();
        }
    }

    /**
     * Returns how many characters were skipped. In preserve mode only spaces count, and they are
     * also put into buffer; otherwise spaces, tabs, CR and LF are all skipped and discarded.
     */
    private int skipWhitespace() throws IOException {
        int n = 0;
        if (preserveWhitespace) {
            while (current > 0 && current == 32) {
                if (preserveWhitespace) {
                    appendChar((char)current);
                }
                advance();
                ++n;
            }
        }
        else {
            while (current > 0 && (current == 32 || current == 10 || current == 13 || current == 9)) {
                advance();
                ++n;
            }
        }
        return n;
    }

    /**
     * Reads a tag body after '<' up to and including '>', storing it in buffer but dropping the
     * '>'. If the first three characters are "!--", storing stops and the rest is skipped up to a
     * '>' preceded by "--" or "-!", so a comment's contents are never buffered. Carriage returns
     * right after the tag are skipped too.
     */
    private int readComment() throws IOException {
        int n = 0;
        while (current > 0 && commentMarks < 3) {
            if (current == 62) {
                advance();
                break;
            }
            if (n == 0 && current == 33) {
                ++commentMarks;
            }
            else if (n == 1 && current == 45) {
                ++commentMarks;
            }
            else if (n == 2 && current == 45) {
                ++commentMarks;
            }
            try {
                buffer[bufferLength] = (char)current;
            }
            catch (ArrayIndexOutOfBoundsException ex) {
                final int length = buffer.length;
                final char[] oldBuffer = this.buffer;
                final int n2 = length + 1024;
                this.buffer = new char[n2];
                System.arraycopy(oldBuffer, 0, this.buffer, 0, n2 - 1024);
                this.buffer[bufferLength] = (char)current;
            }
            ++bufferLength;
            advance();
            ++n;
        }
        // n3 and n4 hold the previous and second-previous characters, starting at 0 so that
        // "<!-->" does not close at its own '>'.
        if (commentMarks == 3) {
            int n3 = 0;
            int n4 = 0;
            while (current > 0) {
                if (current == 62 && (n3 == 45 || n3 == 33) && n4 == 45) {
                    advance();
                    break;
                }
                n4 = n3;
                n3 = current;
                advance();
                ++n;
            }
        }
        while (current > 0 && current == 13) {
            advance();
        }
        return n;
    }

    /**
     * Collects characters up to the next space (unless preserving), tab, CR, LF, or '<' or '&'
     * (unless tags are ignored); the stop character is left for the next token.
     */
    private int readText() throws IOException {
        int n = 0;
        while (current > 0 && ((current != 32 || preserveWhitespace) && (current != 60 && current != 38 || ignoreTags) && current != 10 && current != 13 && current != 9)) {
            appendChar((char)current);
            advance();
            ++n;
        }
        return n;
    }

    /**
     * Called with current on '&', which is stored too, so buffer holds '&' plus the name. Stops
     * after consuming ';' or before a space, '<', tab or line break; for "&amp;" buffer becomes
     * "&amp".
     */
    private int readEntity() throws IOException {
        int n = 0;
        while (current > 0) {
            if (current == 59) {
                advance();
                break;
            }
            if (current == 32 || current == 60 || current == 10 || current == 13 || current == 9) {
                break;
            }
            appendChar((char)current);
            advance();
            ++n;
        }
        return n;
    }

    /**
     * Replaces buffer with the single decoded character when the name is known; an unknown name
     * leaves "&name" as plain text with any ';' already dropped, and a lone '&' stays as is. The
     * six names checked first match without regard to case, while the table lookup is
     * case-sensitive; '#' plus digits goes through Tag.parseDecimal, so "&#65;" passes "65".
     */
    void decodeEntity() {
        if (bufferLength < 2) {
            return;
        }
        final String s = new String(buffer, 1, bufferLength - 1);
        char c = ' ';
        final Integer n = (Integer)Lex.entities.get(s);
        if (s.equalsIgnoreCase("LT")) {
            c = '<';
        }
        else if (s.equalsIgnoreCase("GT")) {
            c = '>';
        }
        else if (s.equalsIgnoreCase("AMP")) {
            c = '&';
        }
        else if (s.equalsIgnoreCase("QUOT")) {
            c = '\"';
        }
        else if (s.equalsIgnoreCase("COPY")) {
            c = '©';
        }
        else if (s.equalsIgnoreCase("REG")) {
            c = '®';
        }
        else if (s.length() > 1 && s.charAt(0) == '#') {
            c = (char)Tag.parseDecimal(s.substring(1));
        }
        else {
            if (n == null) {
                return;
            }
            c = (char)n.intValue();
        }
        buffer[0] = c;
        bufferLength = 1;
    }

    /**
     * Doubles the buffer when full, so long text runs are copied only a logarithmic number of
     * times.
     */
    private void appendChar(char c) {
        if (bufferLength >= buffer.length) {
            final char[] grown = new char[buffer.length * 2];
            System.arraycopy(buffer, 0, grown, 0, bufferLength);
            buffer = grown;
        }
        buffer[bufferLength++] = c;
    }

    // Lets a checked exception pass through a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Starts with a 1024-character buffer and tokenType -1 until the first token is read.
     */
    Lex() {
        preserveWhitespace = false;
        ignoreTags = false;
        buffer = new char[1024];
        tokenType = -1;
    }

    static {
        // Fills the name table with one entry per code from 160 to 255.
        entities = new Hashtable();
        Lex.entities.put("nbsp", new Integer(160));
        Lex.entities.put("iexcl", new Integer(161));
        Lex.entities.put("cent", new Integer(162));
        Lex.entities.put("pound", new Integer(163));
        Lex.entities.put("curren", new Integer(164));
        Lex.entities.put("yen", new Integer(165));
        Lex.entities.put("brvbar", new Integer(166));
        Lex.entities.put("sect", new Integer(167));
        Lex.entities.put("uml", new Integer(168));
        Lex.entities.put("copy", new Integer(169));
        Lex.entities.put("ordf", new Integer(170));
        Lex.entities.put("laquo", new Integer(171));
        Lex.entities.put("not", new Integer(172));
        Lex.entities.put("shy", new Integer(173));
        Lex.entities.put("reg", new Integer(174));
        Lex.entities.put("macr", new Integer(175));
        Lex.entities.put("deg", new Integer(176));
        Lex.entities.put("plusmn", new Integer(177));
        Lex.entities.put("sup2", new Integer(178));
        Lex.entities.put("sup3", new Integer(179));
        Lex.entities.put("acute", new Integer(180));
        Lex.entities.put("micro", new Integer(181));
        Lex.entities.put("para", new Integer(182));
        Lex.entities.put("middot", new Integer(183));
        Lex.entities.put("cedil", new Integer(184));
        Lex.entities.put("sup1", new Integer(185));
        Lex.entities.put("ordm", new Integer(186));
        Lex.entities.put("raquo", new Integer(187));
        Lex.entities.put("frac14", new Integer(188));
        Lex.entities.put("frac12", new Integer(189));
        Lex.entities.put("frac34", new Integer(190));
        Lex.entities.put("iquest", new Integer(191));
        Lex.entities.put("Agrave", new Integer(192));
        Lex.entities.put("Aacute", new Integer(193));
        Lex.entities.put("Acirc", new Integer(194));
        Lex.entities.put("Atilde", new Integer(195));
        Lex.entities.put("Auml", new Integer(196));
        Lex.entities.put("Aring", new Integer(197));
        Lex.entities.put("AElig", new Integer(198));
        Lex.entities.put("Ccedil", new Integer(199));
        Lex.entities.put("Egrave", new Integer(200));
        Lex.entities.put("Eacute", new Integer(201));
        Lex.entities.put("Ecirc", new Integer(202));
        Lex.entities.put("Euml", new Integer(203));
        Lex.entities.put("Igrave", new Integer(204));
        Lex.entities.put("Iacute", new Integer(205));
        Lex.entities.put("Icirc", new Integer(206));
        Lex.entities.put("Iuml", new Integer(207));
        Lex.entities.put("ETH", new Integer(208));
        Lex.entities.put("Ntilde", new Integer(209));
        Lex.entities.put("Ograve", new Integer(210));
        Lex.entities.put("Oacute", new Integer(211));
        Lex.entities.put("Ocirc", new Integer(212));
        Lex.entities.put("Otilde", new Integer(213));
        Lex.entities.put("Ouml", new Integer(214));
        Lex.entities.put("times", new Integer(215));
        Lex.entities.put("Oslash", new Integer(216));
        Lex.entities.put("Ugrave", new Integer(217));
        Lex.entities.put("Uacute", new Integer(218));
        Lex.entities.put("Ucirc", new Integer(219));
        Lex.entities.put("Uuml", new Integer(220));
        Lex.entities.put("Yacute", new Integer(221));
        Lex.entities.put("THORN", new Integer(222));
        Lex.entities.put("szlig", new Integer(223));
        Lex.entities.put("agrave", new Integer(224));
        Lex.entities.put("aacute", new Integer(225));
        Lex.entities.put("acirc", new Integer(226));
        Lex.entities.put("atilde", new Integer(227));
        Lex.entities.put("auml", new Integer(228));
        Lex.entities.put("aring", new Integer(229));
        Lex.entities.put("aelig", new Integer(230));
        Lex.entities.put("ccedil", new Integer(231));
        Lex.entities.put("egrave", new Integer(232));
        Lex.entities.put("eacute", new Integer(233));
        Lex.entities.put("ecirc", new Integer(234));
        Lex.entities.put("euml", new Integer(235));
        Lex.entities.put("igrave", new Integer(236));
        Lex.entities.put("iacute", new Integer(237));
        Lex.entities.put("icirc", new Integer(238));
        Lex.entities.put("iuml", new Integer(239));
        Lex.entities.put("eth", new Integer(240));
        Lex.entities.put("ntilde", new Integer(241));
        Lex.entities.put("ograve", new Integer(242));
        Lex.entities.put("oacute", new Integer(243));
        Lex.entities.put("ocirc", new Integer(244));
        Lex.entities.put("otilde", new Integer(245));
        Lex.entities.put("ouml", new Integer(246));
        Lex.entities.put("divide", new Integer(247));
        Lex.entities.put("oslash", new Integer(248));
        Lex.entities.put("ugrave", new Integer(249));
        Lex.entities.put("uacute", new Integer(250));
        Lex.entities.put("ucirc", new Integer(251));
        Lex.entities.put("uuml", new Integer(252));
        Lex.entities.put("yacute", new Integer(253));
        Lex.entities.put("thorn", new Integer(254));
        Lex.entities.put("yuml", new Integer(255));
    }
}
