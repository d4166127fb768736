package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * Predicate over Uri values that compares their authority with a fixed expected string, as
 * IntentSanitizer.Builder's authority filters do.
 */
public final class UriStringPredicate implements Predicate {
    public final String expected;

    public UriStringPredicate(String expected) {
        this.expected = expected;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast fails with ClassCastException for any non-Uri argument.
        return this.expected.equals(((Uri) obj).getAuthority());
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
