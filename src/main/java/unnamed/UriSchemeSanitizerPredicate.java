package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriSchemeSanitizerPredicate implements Predicate {
    /**
     * The authority is fixed at construction and compared with that of every Uri that is tested.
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
        return this.scheme.equals(((Uri) object).getAuthority());
    }
}
