/*
 * Accepts an object only if it is an instance of the captured class and the nested predicate
 * accepts it after casting. and, or and negate delegate to PredicateDefaults with this predicate.
 */
package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate of IntentSanitizer.Builder.allowExtra(key, clazz, condition): the object is of the
 * captured Class and meets the nested condition.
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
        // isInstance runs first and rejects null, so the condition never sees a value of the wrong
        // type. For example, with type Uri, a String fails without the condition being called.
        return this.type.isInstance(obj) && this.condition.test(this.type.cast(obj));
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
