/*
 * androidx Predicate whose test rejects every argument, null and non-ClipData values included,
 * because it never reads the argument; the and, negate and or methods hand this instance to
 * PredicateDefaults.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

/**
 * androidx Predicate over ClipData that IntentSanitizer.Builder starts with: it allows none.
 */
public final class ClipDataFilterPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return false;
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
}
