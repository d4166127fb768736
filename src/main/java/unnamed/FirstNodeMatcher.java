/*
 * Picks out FirstNode groups of type 0 that hold at least one child. FirstNodeFilter applies the
 * opposite type test, so together the two split the non-empty groups.
 */
package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode elements: a group of type 0 that has children.
 */
public final class FirstNodeMatcher implements Predicate {
    @Override
    public final boolean test(Object obj) {
        FirstNode node = (FirstNode) obj;
        // A null node, a null child list or an empty child list each test false without throwing.
        // For example, a type 0 node with two children passes.
        return node != null && node.getType() == 0 && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    /**
     * The negation also accepts null nodes and childless groups, not only groups whose type is
     * nonzero.
     */
    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
