package unnamed;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

/**
 * Adapts the platform codePoints stream to the desugared IntStream type.
 */
public final class CharSequenceCodePoints {
    public static IntStream codePointStream(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.codePoints());
    }
}
