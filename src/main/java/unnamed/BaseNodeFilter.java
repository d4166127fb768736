package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.function.Predicate;

/**
 * Stateless predicate with no fields, so a single instance can be reused across calls.
 */
public final class BaseNodeFilter implements Predicate {
    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // True for a node with children; an argument that is not a BaseNode throws
        // ClassCastException.
        BaseNode node = (BaseNode) obj;
        return node != null && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }
}
