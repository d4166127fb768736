/*
 * androidx Predicate whose test accepts every argument, null or of any type, without reading it;
 * composition through and, negate and or is left to PredicateDefaults.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

/**
 * androidx Predicate over ComponentName that IntentSanitizer.Builder.allowAnyComponent sets: it
 * allows every component.
 */
public final class ComponentNameFilter implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Constant result: no package or class name is checked, so nothing narrows the match.
        return true;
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
