package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * androidx Predicate over ComponentName that defers to IntentSanitizer.Builder.a.
 */
public final class ComponentNameFilter implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Non-ComponentName input throws ClassCastException.
        return IntentSanitizer.Builder.a((ComponentName) obj);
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
