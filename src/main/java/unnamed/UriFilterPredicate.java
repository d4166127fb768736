/*
 * androidx Predicate whose test yields false for any argument, null among them, without inspecting
 * it; and, negate and or go to PredicateDefaults with this as the receiver.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * androidx Predicate over Uri that IntentSanitizer.Builder starts with: it allows none.
 */
public final class UriFilterPredicate implements Predicate {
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
