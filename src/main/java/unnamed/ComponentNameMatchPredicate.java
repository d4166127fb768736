/*
 * Matches a tested object against one ComponentName fixed at construction. test casts the object
 * to ComponentName and returns componentName.equals on it, so a non-ComponentName throws
 * ClassCastException and null yields false. Composition goes through PredicateDefaults.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNameMatchPredicate implements Predicate {

    public final ComponentName componentName;

    public ComponentNameMatchPredicate(final ComponentName componentName) {
        this.componentName = componentName;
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
    public Predicate or(Predicate or) {
        return PredicateDefaults.or(this, or);
    }

    @Override
    public final boolean test(Object o) {
        return componentName.equals(((ComponentName) o));
    }
}
