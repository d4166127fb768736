/*
 * Predicate matching a Uri whose authority equals value. test reads getAuthority, and and, negate
 * and or are built by PredicateDefaults.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * Predicate of IntentSanitizer.Builder's authority filters: the Uri's authority equals the stored
 * value.
 */
public final class UriSchemePredicate implements Predicate {

    public final String value;

    public UriSchemePredicate(String value) {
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
    public final boolean test(Object uri) {
        // A Uri without an authority yields null, for which equals returns false. A non-Uri
        // argument throws ClassCastException.
        return value.equals(((Uri) uri).getAuthority());
    }
}
