/*
 * A predicate built from two other predicates. test hands both of them, plus the object being
 * tested, to PredicateDefaults.testBoth, which gives the verdict. and, or and negate also delegate
 * to PredicateDefaults and pass this as the base.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {

    public final Predicate first;
    public final Predicate second;

    public CombinedPredicate(final Predicate first, final Predicate second) {
        this.first = first;
        this.second = second;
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
    public final boolean test(Object object) {
        return PredicateDefaults.testBoth(this.first, this.second, object);
    }
}
