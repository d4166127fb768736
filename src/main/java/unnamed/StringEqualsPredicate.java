/*
 * Predicate that is true when the argument equals the stored string; its combinators come from
 * PredicateDefaults.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {

    public final String value;

    public StringEqualsPredicate(String value) {
        this.value = value;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object other) {
        // A null argument gives false. A non-String argument throws ClassCastException at the
        // cast, before equals runs.
        return value.equals((String) other);
    }
}
