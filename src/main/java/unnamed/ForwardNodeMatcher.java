/*
 * Tests BaseNode entries only for a non-empty child list, with no type check, so any kind of node
 * with children passes.
 */
package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.function.Predicate;

/**
 * Predicate over BaseNode elements that have children (as ForwardNodeAdapter.hasChildren).
 */
public final class ForwardNodeMatcher implements Predicate {
    @Override
    public final boolean test(Object obj) {
        BaseNode node = (BaseNode) obj;
        // A null node, a null child list or an empty child list each test false, so the checks
        // never throw on a null element.
        return node != null && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    /**
     * The negation accepts null nodes and childless nodes alike.
     */
    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
