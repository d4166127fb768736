/*
 * androidx Predicate whose test answers false for any argument, null included, without looking at
 * it; and, negate and or pass this instance to PredicateDefaults.
 */
package unnamed;

import androidx.core.util.Predicate;

/**
 * androidx Predicate over extra values that allows none (an IntentSanitizer.Builder.allowExtra
 * filter).
 */
public final class ExtraFilterPredicate implements Predicate {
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
