/*
 * Predicate that accepts a SecondNode when isEnabled is true and isStatusDisabled is false; and,
 * negate and or use the interface defaults.
 */
package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Predicate;

/**
 * java.util.function Predicate over SecondNode: enabled and not disabled (as
 * ForwardNodeAdapter.isSelectableNode).
 */
public final class SecondNodeFilter implements Predicate {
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
        SecondNode node = (SecondNode) obj;
        // An enabled node whose status is disabled is rejected, and a null argument throws
        // NullPointerException at isEnabled.
        return node.isEnabled() && !node.isStatusDisabled();
    }
}
