/*
 * A predicate whose test returns true for any object, null included, without looking at it. and,
 * or and negate pass this to PredicateDefaults, which composes the result.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate or) {
        return PredicateDefaults.or(this, or);
    }

    @Override
    public final boolean test(Object object) {
        // The filter IntentSanitizer.Builder.allowExtra(key, clazz) adds: it allows every value.
        return true;
    }
}
