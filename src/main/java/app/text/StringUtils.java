/*
 * Wraps String.regionMatches, taking the offsets and the length before the two strings and the
 * case flag.
 */
package app.text;

public final class StringUtils {
    /**
     * Compares length characters of a from thisOffset with b from otherOffset; a region outside
     * either string does not match.
     */
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String a, String b, boolean ignoreCase) {
        // With offsets 1 and 0 and length 3, "xAbc" matches "abc" when ignoreCase is true and does
        // not when it is false; a null a throws NullPointerException.
        return a.regionMatches(ignoreCase, thisOffset, b, otherOffset, length);
    }
}
