/*
 * Stateless Predicate over FirstNode; and, negate and or fall back to Predicate's defaults.
 */
package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode values: a group of type 0 that has children (as
 * ForwardNodeAdapter.isGroupWithChildren).
 */
public final class ForwardNodePredicate implements Predicate {

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object node) {
        FirstNode firstNode = (FirstNode) node;
        // The checks short-circuit in order, so a null node or null child list gives false before
        // isEmpty runs. A non-FirstNode argument throws ClassCastException.
        return firstNode != null && firstNode.getType() == 0 && firstNode.getChildNode() != null && !firstNode.getChildNode().isEmpty();
    }
}
