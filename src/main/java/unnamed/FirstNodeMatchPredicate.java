/*
 * Predicate that holds for a FirstNode whose type is 0 and whose child list is non-null and
 * non-empty; and, negate and or use the interface defaults.
 */
package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode: a group of type 0 that has children (as
 * ForwardNodeAdapter.isGroupWithChildren).
 */
public final class FirstNodeMatchPredicate implements Predicate {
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
    public final boolean test(Object obj) {
        FirstNode node = (FirstNode) obj;
        // The order of the checks matters: a null node or a null child list returns false before
        // isEmpty could throw, and type 0 with an empty list also gives false.
        return node != null && node.getType() == 0 && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }
}
