package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Predicate;

/**
 * Composition goes through the Predicate defaults. test casts each element to FirstNode and
 * throws ClassCastException otherwise; it holds for a group that has children.
 */
public final class FirstNodePredicate implements Predicate {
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
    public final boolean test(Object o) {
        FirstNode node = (FirstNode) o;
        return node != null && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }
}
