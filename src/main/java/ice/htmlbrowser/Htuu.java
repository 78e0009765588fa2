package ice.htmlbrowser;

/*
 * Base64 for the HTTP Basic Authorization header.
 */
class Htuu {
    static String encode(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }
}
