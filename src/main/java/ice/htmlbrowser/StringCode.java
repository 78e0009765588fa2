package ice.htmlbrowser;

////////////////////////////////////////////////////////////////////////
// Hold a string and its associated numeric code
//

class StringCode {
    /**
     * The code is boxed once in the constructor so it can be stored in collections.
     */
    String s;
    Integer n;

    StringCode(String s, int n) {
        this.s = s;
        this.n = new Integer(n);
    }
}
