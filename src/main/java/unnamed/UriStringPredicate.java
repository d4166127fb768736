package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate over Uri values that compares them against a fixed expected string through
 * IntentSanitizer.Builder.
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
        return IntentSanitizer.Builder.n(this.expected, (Uri) obj);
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
