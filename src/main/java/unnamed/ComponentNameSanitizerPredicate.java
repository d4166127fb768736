/*
 * A predicate whose test returns false for every object, null included, without casting or
 * inspecting it. and, or and negate pass this to PredicateDefaults to build the composed
 * predicate.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNameSanitizerPredicate implements Predicate {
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
        // IntentSanitizer.Builder starts with this filter: it allows no component.
        return false;
    }
}
