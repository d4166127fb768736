/*
 * androidx Predicate bound to one UriMatcher: each test converts the matcher with
 * UriMatcherCompat.asPredicate and applies the result to the Uri, while and, negate and or go
 * through PredicateDefaults.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatchPredicate implements Predicate {
    /**
     * The constructor stores the caller's matcher itself, so rules added to it later affect later
     * tests.
     */
    public final UriMatcher matcher;

    public UriMatchPredicate(UriMatcher uriMatcher) {
        this.matcher = uriMatcher;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Non-Uri input throws ClassCastException; the match itself is decided by
        // UriMatcherCompat.asPredicate.
        return UriMatcherCompat.asPredicate(this.matcher).test((Uri) obj);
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
