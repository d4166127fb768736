/*
 * A predicate that accepts a node only when it is a SecondNode. test casts to BaseNode first, so a
 * non-node throws ClassCastException, while null passes the cast and yields false. Composition
 * uses the java.util.function defaults.
 */
package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Predicate;

public final class ForwardNodeTypePredicate implements Predicate {
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object object) {
        return ((BaseNode) object) instanceof SecondNode;
    }
}
