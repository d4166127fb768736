package unnamed;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * androidx Predicate over ClipData that defers to IntentSanitizer.Builder.q.
 */
public final class ClipDataFilterPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Non-ClipData input throws ClassCastException.
        return IntentSanitizer.Builder.q((ClipData) obj);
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
