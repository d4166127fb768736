package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate that checks an object through IntentSanitizer.Builder.e with a captured Class and a
 * nested condition.
 */
public final class TypedUriPredicate implements Predicate {
    public final Class type;
    public final Predicate condition;

    public TypedUriPredicate(Class type, Predicate condition) {
        this.type = type;
        this.condition = condition;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The object is passed uncast together with the type and the condition.
        return IntentSanitizer.Builder.e(this.type, this.condition, obj);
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
