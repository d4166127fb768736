package unnamed;

import java.util.stream.IntStream;

/**
 * Returns the platform codePoints stream of the sequence.
 */
public final class CharSequenceCodePoints {
    public static IntStream codePointStream(CharSequence charSequence) {
        return charSequence.codePoints();
    }
}
