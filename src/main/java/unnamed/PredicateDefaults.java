/*
 * Static bodies for androidx Predicate's default methods. and and or reject a null other
 * immediately rather than when tested.
 */
package unnamed;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * Bodies of androidx Predicate's default methods, for the predicates here that spell them out.
 */
public final class PredicateDefaults {
    public static Predicate and(Predicate self, Predicate other) {
        Objects.requireNonNull(other);
        return new CombinedPredicate(self, other);
    }

    public static boolean testBoth(Predicate first, Predicate second, Object object) {
        // Short-circuits: second is not tested when first fails.
        return first.test(object) && second.test(object);
    }

    public static Predicate negate(Predicate self) {
        return object -> !self.test(object);
    }

    public static Predicate or(Predicate self, Predicate other) {
        Objects.requireNonNull(other);
        // Short-circuits: other is not tested when self passes.
        return object -> self.test(object) || other.test(object);
    }

    public static boolean isNonNull(Object object) {
        return object != null;
    }
}
