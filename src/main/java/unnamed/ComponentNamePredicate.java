package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate that passes the stored value and a ComponentName to IntentSanitizer.Builder.c.
 */
public final class ComponentNamePredicate implements Predicate {

    public final String value;

    public ComponentNamePredicate(String value) {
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
    public final boolean test(Object componentName) {
        // Throws ClassCastException if the input is not a ComponentName.
        return IntentSanitizer.Builder.c(value, (ComponentName) componentName);
    }
}
