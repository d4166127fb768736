/*
 * Parses the whole string, from index 0 to its length, as an unsigned long in the given radix.
 */
package unnamed;

public final class UnsignedLongRadixParser {

    public static long parseUnsignedLongRadix(String s, int radix) {
        return Long.parseUnsignedLong(s, 0, s.length(), radix);
    }
}
