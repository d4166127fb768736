/*
 * Package-name matcher: test casts its argument to ComponentName and compares its package name
 * with value. and, negate and or are built by PredicateDefaults.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

/**
 * Predicate of IntentSanitizer.Builder.allowComponentWithPackage: the ComponentName's package equals
 * the stored value.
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
        // A null package name gives false. A null value or null argument throws
        // NullPointerException, and a non-ComponentName argument throws ClassCastException.
        return value.equals(((ComponentName) componentName).getPackageName());
    }
}
