/*
 * Adapts a java.util.function.Predicate to androidx's Predicate: test casts its input to
 * ClipData.Item and returns the wrapped predicate's answer, while and, negate and or go through
 * PredicateDefaults.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate {
    /**
     * Stored without a null check, so a null predicate fails only once test runs.
     */
    public final java.util.function.Predicate predicate;

    public ClipItemPredicate(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-Item argument throws ClassCastException before the wrapped predicate runs, and
        // null is handed to it unchanged.
        return this.predicate.test((ClipData.Item) obj);
    }
}
