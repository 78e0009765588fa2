/*
 * Parses one HTML tag's text and answers queries on it: the tag name, whether a word occurs, and
 * attribute values as strings, ints or colors. The constructor trims the source and keeps an
 * uppercased copy of the same length, so searches run case-insensitively on the copy while their
 * indexes still pick text out of the original. A word counts only where it is bounded by a
 * delimiter (whitespace, = or a quote) or by either end. parseHex and parseDecimal are static
 * helpers behind getColor and getInt.
 */
package ice.htmlbrowser;

import java.awt.Color;

/**
* A Tag class to represent an html tag.
* For example:
* Tag tag = new Tag("port quebec" );
* boolean result = tag.contains("quebec") -> true;
* */
class Tag {
    
    private String source;
    private String upper;
    
    Tag(String source) {
        this.source = source;
        this.source = this.source.trim();
        // Uppercasing char by char keeps one char per position, which getAttr relies on when it
        // uses indexes from upper on source.
        char[] chars = this.source.toCharArray();
        for (int k = 0; k < chars.length; k++)
            chars[k] = Character.toUpperCase(chars[k]);
        this.upper = new String(chars);
    }
    
    /**
     * Returns the uppercased run before the first delimiter, e.g. "a href=x" gives "A".
     */
    String getValue() {
    
        int cursor = 0;
        while(cursor<upper.length() && (!isDelimiter( upper.charAt(cursor))))
            cursor++;
        return upper.substring(0, cursor);
    }
    
    boolean contains(String s) {
    
        String search = s.toUpperCase();
        int i = 0;
        // Tries each occurrence in turn, stepping one past a hit that touches a non-delimiter;
        // e.g. in "port quebec", "que" is found at 5 but fails because b follows, and the next
        // search finds nothing, giving false.
        while(i>=0) {
            i = upper.indexOf(search, i);
            if(i>=0) {
                char preceeding = i-1 >= 0 ? upper.charAt(i-1) : ' ';
                char following = i + search.length() < upper.length() ? upper.charAt(i + search.length()) : ' ';
                if (isDelimiter(preceeding) && isDelimiter(following))
                    break;
                else
                    i++;
            }
        }
        
        if(i < 0) return false;
        
        return true;
    }

    /**
    * returns null when none...
    *
    * */
    Color getColor(String s) {
    
        // Fetched uppercased, so named colors match in any case; a missing or empty value gives
        // null.
        String value = getAttr(s, true);
        if(value==null || value.length()==0) return null;
        
        int red = 0;
        int green = 0;
        int blue = 0;
        if (value.equals("BLACK")) {
            red = 0;
            green = 0;
            blue = 0;
        }
        else if (value.equals("GREEN")) {
            red = 0;
            green = 128;
            blue = 0;
        }
        else if (value.equals("SILVER")) {
            red = 192;
            green = 192;
            blue = 192;
        }
        else if (value.equals("LIME")) {
            red = 0;
            green = 255;
            blue = 0;
        }
        else if (value.equals("GRAY")) {
            red = 128;
            green = 128;
            blue = 128;
        }
        else if (value.equals("OLIVE")) {
            red = 128;
            green = 128;
            blue = 0;
        }
        else if (value.equals("WHITE")) {
            red = 255;
            green = 255;
            blue = 255;
        }
        else if (value.equals("YELLOW")) {
            red = 255;
            green = 255;
            blue = 0;
        }
        else if (value.equals("MAROON")) {
            red = 128;
            green = 0;
            blue = 0;
        }
        else if (value.equals("NAVY")) {
            red = 0;
            green = 0;
            blue = 128;
        }
        else if (value.equals("RED")) {
            red = 255;
            green = 0;
            blue = 0;
        }
        else if (value.equals("BLUE")) {
            red = 0;
            green = 0;
            blue = 255;
        }
        else if (value.equals("PURPLE")) {
            red = 128;
            green = 0;
            blue = 128;
        }
        else if (value.equals("TEAL")) {
            red = 0;
            green = 128;
            blue = 128;
        }
        else if (value.equals("FUCHSIA")) {
            red = 255;
            green = 0;
            blue = 255;
        }
        else if (value.equals("AQUA")) {
            red = 0;
            green = 255;
            blue = 255;
        }
        else if ((value.charAt(0) != '#')) {
            // Without a leading # the digits are read in pairs from index 0, with # from index 1;
            // a pair not present leaves that channel 0, so "#FF8000" gives 255, 128, 0 and "#FF"
            // gives 255, 0, 0.
            if (value.length() >= 2)
                red = parseHex(value.substring(0, 2));
            if (value.length() >= 4)
                green = parseHex(value.substring(2, 4));
            if (value.length() >= 6)
                blue = parseHex(value.substring(4, 6));
        }
        else {
            if (value.length() >= 3)
                red = parseHex(value.substring(1, 3));
            if (value.length() >= 5)
                green = parseHex(value.substring(3, 5));
            if (value.length() >= 7)
                blue = parseHex(value.substring(5, 7));
        }           
        // parseHex gives -1 for a bad digit, so a pair such as "ZZ" becomes 0 instead of reaching
        // the Color constructor, which only accepts 0 to 255.
        if (red<0) red=0;
        if (green<0) green=0;
        if (blue<0) blue=0;
        return new Color(red, green, blue);
    }
        
    /**
    * returns -1 when none...
    *
    * */
    int getInt(String s) {
    
        // A present value is read by its leading digits, so "50%" gives 50 and "abc" gives 0; only
        // a missing or valueless attribute gives -1.
        String value = getAttr(s, true);
        if(value==null) return -1;
        
        return parseDecimal(value);
    }

    /**
    * returns null when none...
    *
    * */
    String getAttr(String s) {
    
        return getAttr(s, false);
    }

    /**
    * returns null when none...
    *
    * */
    String getAttr(String s, boolean doUpper) {
    
        // Same bounded-word search as contains, but start takes each hit before stepping, so i
        // ends at the first bounded match or -1.
        String lower = s.toUpperCase();

        int start = 0;
        int i = 0;
        while(start>=0) {
            i = upper.indexOf(lower, start);
            start = i;
            if(i>=0) {
                char preceeding = i-1 >= 0 ? upper.charAt(i-1) : ' ';
                char following = i + lower.length() < upper.length() ? upper.charAt(i + lower.length()) : ' ';
                if (isDelimiter(preceeding) && isDelimiter(following))
                    break;
                else
                    start++;
            }
        }
        if(i<0) return null;

        // find first delimiter after attribute name ("contains")
        int cursor = i + lower.length();
        // find start of attr value... there may be = or "
        boolean foundEquals = false;
        // Walks the delimiters after the name, noting an = and stopping just past the first quote;
        // in width=100 height="20", for height the cursor stops on the 2 with the quote noted.
        boolean foundQuote = false;
        while(cursor<source.length() && !foundQuote) {
            char currentChar = source.charAt(cursor);
            if(!isDelimiter(currentChar))
                break;
            if (currentChar=='=')
                foundEquals =true;
            if ((currentChar=='"')||(currentChar=='\''))
                foundQuote = true;
            cursor++;
        }

        // A name with no = after it, such as a bare nowrap, or one whose delimiters run to the end
        // of the text has no value.
        if(cursor>=source.length() || !foundEquals)         // can't find next delimiter before eos
            return null;

        int tagStart = cursor;
        // find the next delimiter
        if(foundQuote) {
            // A quoted value ends at the same quote character that opened it, or at the end of the
            // text when unclosed, giving 20 in the example above.
            while(cursor<source.length()) {
                char currentChar = source.charAt(cursor);
                if(currentChar == source.charAt(tagStart - 1))     //  closing quote
                    break;
                cursor++;
            }
        }else {
            // An unquoted value runs to the next whitespace, so width=100 gives 100; = and quotes
            // inside it are kept.
            while(cursor<source.length()) {
                char currentChar = source.charAt(cursor);
                if(currentChar == ' ' || currentChar == '\t' || currentChar == '\n' || currentChar == '\r')     //  whitespace ends the value
                    break;
                cursor++;
            }
        }
        if(cursor>source.length())
            return null;

        String tag;
        if(doUpper)
            tag = upper.substring(tagStart, cursor);         // return the uppercase string
        else
            tag = source.substring(tagStart, cursor);      //return the string as in the source..
        return tag;
    }

    /**
    * parses a hexadecimal String
    * @return integer representation, or -1 on an invalid digit
    * */
    static int parseHex(String s) {
    
        String param = s.trim();
        
        // Digits are read from the right with j as the place value, e.g. "1F" gives 15 plus 1
        // times 16, which is 31; an empty string gives 0.
        int i = param.length()-1;
        int j = 1;
        int count = 0;
        
        while(i>=0) {
            char c = param.charAt(i);
            if(c>='0' && c<='9') 
                count += (((int)(c -'0'))*j);
            else if (c>='a' && c<='f')
                count += (((int)(c -'a'+10))*j);
            else if (c>='A' && c<='F')
                count += (((int)(c -'A'+10))*j);
            else
                return -1;
            i--;
            j = j*16;
        }
        return count;
    } 
    
    /**
    * parses the leading decimal digits of a String
    * @return integer representation
    * */
    static int parseDecimal(String s) {
    
        String param = s.trim();
        
        // Stops at the first non-digit after trimming, e.g. "12px" gives 12 and "px" gives 0.
        int i = 0;
        int count = 0;
        
        while(i<param.length()) {
            char c = param.charAt(i);
            if(c<'0' || c>'9') 
                break;
            count = count*10;   
            count += c -'0';
            i++;
        }
        return count;
    } 
    
    /**
     * = and the quotes count as delimiters so a name directly followed by =value still matches as
     * a whole word.
     */
    private boolean isDelimiter(char c) {
    
        if(c==' ' || c=='\t' || c=='\n' || c=='\r' || c=='=' || c=='"' || c=='\'')
            return true;
        else
            return false;
    }
}
