package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemeSanitizerPredicate implements Predicate {
    /**
     * The scheme is fixed at construction and passed along with every Uri that is tested.
     */
    public final String scheme;

    public UriSchemeSanitizerPredicate(final String scheme) {
        this.scheme = scheme;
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
        return IntentSanitizer.Builder.d(this.scheme, (Uri) object);
    }
}
