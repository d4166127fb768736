package unnamed;

import java.util.stream.IntStream;

/**
 * Returns the platform chars stream of the sequence.
 */
public final class CharSequenceChars {
    public static IntStream charStream(CharSequence charSequence) {
        return charSequence.chars();
    }
}
